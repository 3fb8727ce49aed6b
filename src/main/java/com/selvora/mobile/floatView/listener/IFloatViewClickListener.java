package com.selvora.mobile.floatView.listener;

import android.view.View;

public interface IFloatViewClickListener {
	/** gravity: the ball's side, Constants.HANDLER_POSITION_LEFT or _RIGHT. */
	void onFloatViewClick(View floatView, int gravity);
}

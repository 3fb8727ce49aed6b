package com.selvora.mobile.floatView.listener;

import android.view.View;

public interface IFloatViewClickListener {
    /**
     * @param floatView the ball that was tapped
     * @param gravity   Constants.HANDLER_POSITION_LEFT or HANDLER_POSITION_RIGHT, its side
     */
    void onFloatViewClick(View floatView, int gravity);
}

/*
 * Mirrors PopupWindow's setAnimationStyle and showAtLocation, so a popup subclass satisfies it
 * directly and the click listener can show a menu without knowing whether it ends up as a popup or
 * a dialog.
 */
package com.selvora.mobile.floatView;

import android.view.View;

public interface IMenu {
	void setAnimationStyle(int animationStyle);

	void showAtLocation(View parent, int gravity, int x, int y);
}

/*
 * On a ball tap it takes the left or right menu from the subclass according to the ball's side,
 * gives it that side's animation and shows it at the top of the parent, offset by the ball's width
 * and at the ball's Y. As a dismiss listener it sends HANDLER_POPDISMISS to the handler it was
 * given.
 */
package com.selvora.mobile.floatView.listener;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.selvora.game.sdk.YJState;
import com.selvora.mobile.floatView.IFloatView;
import com.selvora.mobile.floatView.IMenu;
import com.selvora.mobile.utils.Constants;
import com.selvora.sdk.YJSDKActionListener;

/** Opens the left or right menu beside the ball. */
public abstract class YJFloatMenuOnClickListener implements IFloatViewClickListener, PopupWindow.OnDismissListener {
	protected final Context mContext;
	protected final Handler mHandler;
	protected final IFloatView mFloatView;
	protected final View mParentView;
	protected YJSDKActionListener mActionListener;

	public YJFloatMenuOnClickListener(Context context, Handler handler, IFloatView floatView, View parentView) {
		mContext = context;
		mHandler = handler;
		mFloatView = floatView;
		mParentView = parentView;
	}

	public void setActionListener(YJSDKActionListener actionListener) {
		mActionListener = actionListener;
	}

	protected abstract IMenu getLeftMenu();

	protected abstract IMenu getRightMenu();

	protected abstract int getMenuAnim(int floatGravity);

	public boolean isSupportDialogMode() {
		return false;
	}

	/** 100 shows the menu as a popup, 101 as a dialog. */
	protected int getShowMode() {
		// Dialog mode is possible only when a subclass supports it; then the theme chooses,
		// otherwise the mode is 100.
		return isSupportDialogMode() ? YJState.get().getTheme().getFloatViewMenuMode() : 100;
	}

	public boolean isAutoClose() {
		// Menus auto-close only in popup mode.
		return getShowMode() == 100;
	}

	@Override
	public void onFloatViewClick(View floatView, int gravity) {
		boolean left = gravity == Constants.HANDLER_POSITION_LEFT;
		int menuGravity = left ? Constants.HANDLER_POPSHOW_LEFT : Constants.HANDLER_POPSHOW_RIGHT;
		IMenu menu = left ? getLeftMenu() : getRightMenu();
		menu.setAnimationStyle(getMenuAnim(menuGravity));
		// A 120 px wide ball at y 300 on the left shows the menu at TOP|LEFT, 120 px in and 300 px
		// down, just beside it; on the right the 120 px counts from the right edge.
		menu.showAtLocation(mParentView, Gravity.TOP | (left ? Gravity.LEFT : Gravity.RIGHT),
				floatView.getWidth(), (int) floatView.getY());
	}

	/** The ball docks again once the menu is gone. */
	@Override
	public void onDismiss() {
		mHandler.sendEmptyMessage(Constants.HANDLER_POPDISMISS);
	}
}

/*
 * Lists what the SDK asks of its UI beyond IUI: the float view with its red point and menu items,
 * and a few dialogs.
 */
package com.selvora.sdk;

import android.app.Activity;
import android.content.DialogInterface;

import com.selvora.game.sdk.base.IUI;

/** The screens, the float view and the dialogs. */
public interface YJSDKUI extends IUI {
	/** The listener added last owns the screens' actions. */
	void addActionListener(String name, YJSDKActionListener listener);

	void showFloatView(Activity activity);

	void removeFloatView();

	void setFloatViewVisible(boolean visible);

	/**
	 * YJSDK passes updateMenuItems' result here.
	 */
	void setFloatViewRedPoint(boolean show);

	void setFloatViewMenuVisible(int menuId, boolean visible);

	void updateFloatViewMenuStatus(int menuId, boolean showTip);

	void updateFloatViewMenuTipNum(int menuId, int number);

	void showExclusiveGiftDialog(Activity activity, String message);

	void showCustomerServiceDialog(Activity activity);

	/**
	 * YJSDK passes the logged-in account and password here with a null dismiss listener.
	 */
	void showAccountDialog(Activity activity, String account, String password, DialogInterface.OnDismissListener dismissListener);
}

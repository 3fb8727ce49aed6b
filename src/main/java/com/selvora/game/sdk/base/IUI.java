/*
 * Declares one entry point per SDK screen, each given the activity to show it over; bind phone and
 * real name also take a button code, and the exit dialog takes a Runnable named onConfirm.
 */
package com.selvora.game.sdk.base;

import android.app.Activity;
import android.os.Bundle;

/** The SDK's screens. */
public interface IUI {
	void showToast(Activity activity, String msg);

	void showLogin(Activity activity);

	void showRegister(Activity activity);

	void showWelcome(Activity activity, String account);

	void showBindPhone(Activity activity, int button);

	/** extra: more arguments for the screen, or null. */
	void showRealNameFragment(Activity activity, int button, boolean cancelable, Bundle extra);

	void showMessages(Activity activity);

	void showExitDialog(Activity activity, Runnable onConfirm);
}

/*
 * Turns a screen's action code into an SDK request or a UI screen, resolving the activity from the
 * container first; codes not listed are ignored.
 */
package com.selvora.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.selvora.game.sdk.base.ActionCode;
import com.selvora.game.sdk.base.IActionContainer;
import com.selvora.game.sdk.base.IConnector;
import com.selvora.game.sdk.base.IPresenter;
import com.selvora.mobile.utils.YJSharePreferences;

/** Carries out the screens' actions. */
public class YJSDKActionListener {
	private final YJSDK sdk;
	private final YJSDKUI ui;

	public YJSDKActionListener(YJSDK sdk, IPresenter presenter, IConnector connector, YJSDKUI ui) {
		this.sdk = sdk;
		this.ui = ui;
	}

	public void handleAction(int action, IActionContainer containerInterface, Bundle bundle) {
		Activity activity = sdk.getActivity(containerInterface);
		switch (action) {
			case ActionCode.ACTION_REQ_HISTORY_ACCOUNT:
				sdk.reqHistoryAccount(activity, containerInterface);
				break;
			case ActionCode.ACTION_LOGIN:
				sdk.login(activity, bundle, containerInterface);
				break;
			case ActionCode.ACTION_SHOW_REGISTER:
				ui.showRegister(activity);
				break;
			case ActionCode.ACTION_REGISTER:
				sdk.register(activity, bundle, containerInterface);
				break;
			case ActionCode.ACTION_SHOW_CUSTOMER_SERVICE:
				ui.showCustomerServiceDialog(activity);
				break;
			case 101:
				// Clears the account red point for good, then opens bind phone with the button the
				// bundle names, or -2 when it names none; the bundle must not be null here.
				YJSharePreferences.setShowMyAccountRedP(activity, false);
				ui.showBindPhone(activity, bundle.getInt("IActionContainer.button", -2));
				break;
			case ActionCode.ACTION_SUBMIT_BIND_PHONE:
				// Bind phone and real name share updateStatus, which answers the screen under the
				// same action.
				sdk.updateStatus("/api/bind_phone.php", bundle, action, containerInterface);
				break;
			case 103:
				// Closes the calling screen and logs out, which clears the user and tells the
				// game, then shows login again.
				containerInterface.close();
				sdk.logout();
				sdk.login(activity);
				break;
			case ActionCode.ACTION_SUBMIT_REAL_NAME:
				sdk.updateStatus("/api/real_name.php", bundle, action, containerInterface);
				break;
			case ActionCode.ACTION_SHOW_MESSAGES:
				ui.showMessages(activity);
				break;
			case 204:
				sdk.reqMessages(containerInterface);
				break;
			case ActionCode.ACTION_READ_MESSAGE:
				sdk.readMessage(bundle, containerInterface);
				break;
		}
	}
}

package com.selvora.game.sdk;

import com.selvora.game.sdk.net.model.AccountInfo;

/** The game hears the player log in and out. */
public interface YJSDKListener {
	void onLoginSuccess(AccountInfo user);

	void onLogout();
}

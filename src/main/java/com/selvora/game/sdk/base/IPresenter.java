package com.selvora.game.sdk.base;

import android.os.Bundle;

import com.selvora.game.sdk.net.model.AccountInfo;

public interface IPresenter {
	/** The player logged in, or null. */
	AccountInfo getUserInfo();

	boolean userRealNameVerified();

	Bundle getExtra();

	int getGameId();
}

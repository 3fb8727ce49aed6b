/*
 * Holds the session state the SDK and themes share: a fixed game id, the logged-in user (null
 * before login and after reset), and one extra Bundle handed out as the same object each time.
 */
package com.selvora.sdk;

import android.os.Bundle;

import com.selvora.game.sdk.base.IPresenter;
import com.selvora.game.sdk.net.model.AccountInfo;

/** The game, the player logged in and the session's extra bundle. */
class YJPresenter implements IPresenter {
	private final int gameId;
	private final Bundle extra = new Bundle();
	private AccountInfo userInfo;

	YJPresenter(int gameId) {
		this.gameId = gameId;
	}

	@Override
	public AccountInfo getUserInfo() {
		return userInfo;
	}

	void setUserInfo(AccountInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public boolean userRealNameVerified() {
		// Reads the current user, so a player must be logged in; a real name value of 1 counts as
		// verified.
		return userInfo.getRealName() == 1;
	}

	@Override
	public Bundle getExtra() {
		return extra;
	}

	@Override
	public int getGameId() {
		return gameId;
	}
}

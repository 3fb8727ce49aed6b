/*
 * Wires a game activity to the SDK: on create it builds params from GAME_ID, the intent's "server"
 * extra and itself as listener, passes them to init, then calls login. Resume and pause are
 * forwarded to the user object's activity listener, and each login or logout callback appends a
 * line to heard.
 */
package com.selvora.example;

import android.app.Activity;
import android.os.Bundle;

import com.selvora.game.sdk.YJSDKListener;
import com.selvora.game.sdk.YJSDKParams;
import com.selvora.game.sdk.net.model.AccountInfo;
import com.selvora.sdk.HXWxgzhUser;

import java.util.ArrayList;
import java.util.List;

/** A game's main activity: it starts the channel with the server in its intent's "server" extra. */
public class GameActivity extends Activity implements YJSDKListener {
	public static final int GAME_ID = 1001;
	public final HXWxgzhUser user = new HXWxgzhUser();
	public final List<String> heard = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init runs before login so the user object already holds the game id, server and
		// listener; a missing extra gives a null server.
		user.init(this, new YJSDKParams(GAME_ID, getIntent().getStringExtra("server"), this));
		user.login();
	}

	@Override
	protected void onResume() {
		super.onResume();
		user.getActivityListener().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		user.getActivityListener().onPause();
	}

	@Override
	public void onLoginSuccess(AccountInfo account) {
		// Entries are appended in arrival order, so heard reads as the sequence of logins and
		// logouts.
		heard.add("login " + account.getAccount());
	}

	@Override
	public void onLogout() {
		heard.add("logout");
	}
}

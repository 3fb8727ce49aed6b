/*
 * Bundles what init needs: the game id, the server domain and the listener that hears login and
 * logout.
 */
package com.selvora.game.sdk;

public class YJSDKParams {
	public final int gameId;
	public final String domain;
	public final YJSDKListener listener;

	public YJSDKParams(int gameId, String domain, YJSDKListener listener) {
		this.gameId = gameId;
		this.domain = domain;
		this.listener = listener;
	}
}

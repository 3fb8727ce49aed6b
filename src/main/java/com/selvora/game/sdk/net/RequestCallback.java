package com.selvora.game.sdk.net;

public interface RequestCallback {
	/** The request's result, or null and the error it threw. */
	void onResult(Object result, Exception error);
}

package com.selvora.game.sdk.base;

import com.selvora.game.sdk.net.RequestCallback;

public interface IConnector {
	/** Runs the request off the main thread; the callback gets its answer on the main thread. */
	<T> void doRequest(String flag, IRequest<T> request, RequestCallback callback);

	interface IRequest<T> {
		T execute() throws Exception;
	}
}

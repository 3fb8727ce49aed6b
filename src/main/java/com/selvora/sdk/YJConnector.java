/*
 * Runs each request off the main thread and hands its outcome back on the main thread.
 */
package com.selvora.sdk;

import android.os.Handler;
import android.os.Looper;

import com.selvora.common.Log;
import com.selvora.game.sdk.base.IConnector;
import com.selvora.game.sdk.net.RequestCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class YJConnector implements IConnector {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newCachedThreadPool();

	@Override
	public <T> void doRequest(String flag, IRequest<T> request, RequestCallback callback) {
		// A cached pool gives each concurrent request its own thread.
		executor.execute(() -> {
			Object result = null;
			Exception error = null;
			try {
				result = request.execute();
			} catch (Exception e) {
				Log.i(flag, e.toString());
				error = e;
			}
			// Copied into final locals so the posted lambda can capture them.
			Object done = result;
			Exception failed = error;
			// The callback always runs on the main looper, with a null result when execute threw;
			// the error is logged under the flag first.
			mainHandler.post(() -> callback.onResult(done, failed));
		});
	}
}

package com.selvora.game.sdk.net;

public interface RequestCallback {
    /**
     * Runs on the main thread with the request's result, or with null and the error it threw.
     */
    void onResult(Object result, Exception error);
}

package com.selvora.game.sdk;

public class YJSDKParams {
    private final int gameId;
    private final String domain;
    private final YJSDKListener listener;

    /**
     * @param domain the server address, such as http://127.0.0.1:8080
     */
    public YJSDKParams(int gameId, String domain, YJSDKListener listener) {
        this.gameId = gameId;
        this.domain = domain;
        this.listener = listener;
    }

    public int getGameId() {
        return gameId;
    }

    public String getDomain() {
        return domain;
    }

    public YJSDKListener getListener() {
        return listener;
    }
}

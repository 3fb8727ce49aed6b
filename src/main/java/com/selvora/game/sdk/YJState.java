package com.selvora.game.sdk;

import com.selvora.theme.ThemeController;

/**
 * What init sets for the whole process: the server address and the current theme.
 */
public class YJState {
    private static final YJState instance = new YJState();
    private String domain;
    private ThemeController theme;

    public static YJState get() {
        return instance;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public ThemeController getTheme() {
        return theme;
    }

    public void setTheme(ThemeController theme) {
        this.theme = theme;
    }
}

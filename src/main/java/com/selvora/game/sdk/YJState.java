/*
 * Holds the server domain and the theme in one process-wide instance; both stay null until set, so
 * any getTheme caller must run after the theme is set.
 */
package com.selvora.game.sdk;

import com.selvora.theme.ThemeController;

/** The server address and the theme that init set. */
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

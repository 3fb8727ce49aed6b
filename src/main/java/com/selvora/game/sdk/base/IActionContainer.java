package com.selvora.game.sdk.base;

/** A screen that sends actions and hears their results. */
public interface IActionContainer {
	void notifyDataChanged(int messageType, Object msgObj);

	void close();
}

package com.selvora.game.sdk.base;

/** Hears the game's main activity resume and pause. */
public interface IActivityListener {
	void onResume();

	void onPause();
}

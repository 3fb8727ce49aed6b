package com.selvora.game.sdk.base;

/**
 * The game forwards its main activity's onResume and onPause here.
 */
public interface IActivityListener {
    void onResume();

    void onPause();
}

/*
 * Gives the game a small facade. Each call goes to the SDK that getOwnerSDK returns and uses the
 * main activity stored by init, so init must run first.
 */
package com.selvora.sdk;

import android.app.Activity;

import com.selvora.game.sdk.YJSDKParams;
import com.selvora.game.sdk.YJUserExtraData;
import com.selvora.game.sdk.base.IActivityListener;

import java.util.Arrays;

/** The user component the game creates and calls. */
public abstract class YJSDKUser {
	public abstract IActivityListener getActivityListener();

	protected abstract String[] getSupportMethods();

	protected abstract YJSDK getOwnerSDK();

	public boolean isSupportMethod(String methodName) {
		// Matches the name exactly, case included, against the supported names.
		return Arrays.asList(getSupportMethods()).contains(methodName);
	}

	public void init(Activity activity, YJSDKParams params) {
		getOwnerSDK().init(activity, params);
	}

	public void login() {
		getOwnerSDK().login(getOwnerSDK().getMainActivity());
	}

	public void logout() {
		getOwnerSDK().logout();
	}

	public void exit() {
		getOwnerSDK().exit(getOwnerSDK().getMainActivity());
	}

	public void submitExtraData(YJUserExtraData data) {
		// A null data sends nothing.
		getOwnerSDK().submitExtraData(getOwnerSDK().getMainActivity(), data);
	}
}

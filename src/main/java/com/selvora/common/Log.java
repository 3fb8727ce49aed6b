/*
 * Wraps android.util.Log: errors go under the fixed tag YJSDK, info lines under the caller's tag.
 */
package com.selvora.common;

public class Log {
	private static final String TAG = "YJSDK";

	public static void e(String msg) {
		android.util.Log.e(TAG, msg);
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}

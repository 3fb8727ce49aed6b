/*
 * Wraps one shared Gson for JSON conversion and reads the app's manifest meta-data.
 */
package com.selvora.mobile.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class Utils {
	private static final Gson GSON = new Gson();

	public static <T> T fromJson(String json, Type type) {
		return GSON.fromJson(json, type);
	}

	public static String toJson(Object src) {
		return GSON.toJson(src);
	}

	public static Bundle getMetaData(Context context) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Callers always get a Bundle: an empty one when the app has no meta-data or its
			// package can't be found.
			return metaData == null ? new Bundle() : metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}

	public static int getIntFromMetaData(Context context, String key) {
		// A missing key gives 0.
		return getMetaData(context).getInt(key);
	}
}

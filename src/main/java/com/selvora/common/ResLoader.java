/*
 * Looks up resource ids by name and type in the context's own package through getIdentifier, which
 * yields 0 for a name not found rather than failing. getString chains the lookup into
 * Context.getString, which throws when that id is 0.
 */
package com.selvora.common;

import android.content.Context;

/** Finds the SDK's resources by name. */
public class ResLoader {
	private final Context context;

	private ResLoader(Context context) {
		this.context = context;
	}

	/**
	 * Builds a new loader on each call; it holds nothing but the context.
	 */
	public static ResLoader get(Context context) {
		return new ResLoader(context);
	}

	public static String getString(Context context, String name) {
		return context.getString(get(context).string(name));
	}

	private int find(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int layout(String name) {
		return find(name, "layout");
	}

	public int id(String name) {
		return find(name, "id");
	}

	public int drawable(String name) {
		return find(name, "drawable");
	}

	public int style(String name) {
		return find(name, "style");
	}

	public int string(String name) {
		return find(name, "string");
	}
}

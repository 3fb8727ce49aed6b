/*
 * Reads the screen size, captures a dialog's window into a bitmap and saves a bitmap as a PNG file
 * in the app's pictures folder.
 */
package com.selvora.mobile.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.selvora.common.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenUtils {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The bitmap takes the decor view's current size, so the dialog must already be laid out; a
	 * zero width or height makes createBitmap throw.
	 */
	public static Bitmap snapShotDialog(Context context, Dialog dialog) {
		View view = dialog.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Writes a PNG into the pictures folder; returns its file, or null. */
	public static File saveBitmap(Context context, Bitmap bitmap) {
		// The name is snap_ followed by the current time in milliseconds, so each snapshot gets
		// its own file.
		File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				"snap_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			return file;
		} catch (IOException e) {
			Log.e("saveBitmap: " + e);
			return null;
		}
	}
}

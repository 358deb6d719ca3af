/*
 * Writes a bitmap to a JPEG file in the app's private files directory and gives its absolute path
 * to the caller.
 */
package com.dratevex.ResumeArtifact.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

	/**
	 * Saves the bitmap as a JPEG under the app's files and returns its path, or null on failure.
	 */
	public static String saveFile(Context context, String fileName, Bitmap bitmap) {
		// A file that already has this name is overwritten; quality 100 means the least
		// compression.
		File file = new File(context.getFilesDir(), fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getAbsolutePath();
	}
}

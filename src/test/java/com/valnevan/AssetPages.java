/*
 * Opens the asset after stripping the URL prefix and reads it whole: the \A delimiter makes the
 * entire stream one token.
 */
package com.valnevan;

import android.content.Context;

import java.io.IOException;
import java.util.Scanner;

/** Test helper: the text of a bundled page named by its file:///android_asset/ URL. */
public class AssetPages {
	public static String text(Context context, String url) throws IOException {
		return new Scanner(context.getAssets().open(url.replace("file:///android_asset/", "")), "UTF-8").useDelimiter("\\A").next();
	}
}

/*
 * Stand-in for the UnionPay payment plug-in's resource manager (com.unionpay.uppay.util.ResourceManager):
 * its image loader reads a picture from the app's assets.
 */
package com.unionpay.uppay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceManager {
	private static ResourceManager instance = null;
	public final ImageLoader imageLoader = new ImageLoader();

	public static synchronized ResourceManager getInstance(Context context) {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public static final class ImageLoader {
		// null when the file is missing or not a picture
		public BitmapDrawable loadDrawable(Context context, String fileName) {
			if (fileName == null) {
				return null;
			}
			try (InputStream in = context.getAssets().open(fileName)) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				return (bitmap == null) ? null : new BitmapDrawable(context.getResources(), bitmap);
			} catch (IOException e) {
				return null;
			}
		}
	}
}

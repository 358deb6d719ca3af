/*
 * Application subclass that stores itself in a static field during onCreate, so helpers such as
 * CityUtil can get a context. getInstance returns null before that point.
 */
package com.dratevex.ResumeArtifact.ui.base;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The manifest's application: reachable from code without a context, and sets up the image
 * loader once.
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The check keeps a second init from running if the loader was already set up in this
		// process.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}
}

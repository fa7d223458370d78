package com.obrador.xinyulib.utils;

import android.view.View;

import com.obrador.xinyulib.R;

public class LoadingAnimUtil {

	public static void initloadingGIF(GifView loading) {
		loading.setVisibility(GifView.VISIBLE);
		loading.setGifResource(R.mipmap.loadinggif);
		loading.play();
	}

	/**
	 * Does nothing for null or a view that isn't playing; otherwise pauses and hides it.
	 */
	public static void stop(GifView loading) {
		if (loading != null && true == loading.isPlaying()) {
			loading.pause();
			loading.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the transparent coating that blocks the page and starts the loading GIF on it.
	 */
	public static void transCoatingStartGIF(GifView loading, View transCoating) {
		if (transCoating != null) {
			transCoating.setVisibility(View.VISIBLE);
		}
		initloadingGIF(loading);
	}

	/**
	 * Stops the loading GIF and hides the coating, giving the page back to touches.
	 */
	public static void transCoatingStopGIF(GifView loading, View transCoating) {
		stop(loading);
		if (transCoating != null) {
			transCoating.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows and plays the sound-wave GIF used while listening to the user.
	 */
	public static void initsoundGIF(GifView loading) {
		loading.setVisibility(View.VISIBLE);
		loading.setGifResource(R.mipmap.soundgif);
		loading.play();
	}

	public static void stopsoundGif(GifView loading) {
		stop(loading);
	}

}

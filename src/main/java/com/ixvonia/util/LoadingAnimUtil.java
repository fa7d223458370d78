package com.ixvonia.util;

import android.view.View;

import com.ninestars.android.R;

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

}

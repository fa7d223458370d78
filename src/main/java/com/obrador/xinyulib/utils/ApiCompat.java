/*
 * Collects one-line static forwarders to platform methods on Context, View and the notification
 * and audio classes, each overload typed to one concrete activity or tab class. No method checks
 * the SDK level or its arguments, so callers must only reach these where the platform methods
 * exist. Results and exceptions pass straight through to the caller.
 */
package com.obrador.xinyulib.utils;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.obrador.xinyulib.compontent.aty.AIAty;
import com.obrador.xinyulib.pages.account.EditUserInfo;
import com.obrador.xinyulib.pages.account.SettingAty;
import com.obrador.xinyulib.pages.bookloadmore.BookLoadMoreAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.player.PlayerAty;

public final class ApiCompat {

    /**
     * Resolves the color through the activity's theme-aware getColor, so colorRes must be a color
     * resource id.
     */
    public static int getColor(StartActivity startActivity, int colorRes) {
        return startActivity.getColor(colorRes);
    }

    /**
     * Only builds the channel; it still has to be registered with the NotificationManager before
     * notifications can post to channelId.
     */
    public static NotificationChannel createNotificationChannel(String channelId, CharSequence channelNme,
                                                                int importance) {
        return new NotificationChannel(channelId,channelNme,importance);

    }

    /**
     * Returns an unbuilt builder so callers can add attributes and listeners before build();
     * durationHint is one of the AudioManager AUDIOFOCUS_GAIN constants.
     */
    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int durationHint) {
        return new AudioFocusRequest.Builder(durationHint);
    }

    public static void noop() {

    }

    /**
     * The result arrives later in the activity's onRequestPermissionsResult, matched by
     * requestCode.
     */
    public static void requestPermissions(@SuppressLint("UnknownNullness") EditUserInfo activity,
                                          @SuppressLint("UnknownNullness") String[] permissions,
                                          @SuppressLint("UnknownNullness") int requestCode) {
        activity.requestPermissions(permissions,requestCode);
    }

    /**
     * This overload and the next only forward to View.setOnScrollChangeListener; the next one
     * takes the Material TabLayout instead.
     */
    public static void setOnScrollChangeListener(@SuppressLint("UnknownNullness") SlidingTabLayout tabLayout,
                                                 @SuppressLint("UnknownNullness") View.OnScrollChangeListener listener) {
        tabLayout.setOnScrollChangeListener(listener);
    }

    public static void setOnScrollChangeListener(@SuppressLint("UnknownNullness") TabLayout tabLayout,
                                                 @SuppressLint("UnknownNullness") View.OnScrollChangeListener listener) {
       tabLayout.setOnScrollChangeListener(listener);
    }

    /**
     * Each overload forwards to Context.startForegroundService; the started service must call
     * startForeground soon after or the system stops it with an error. The returned ComponentName
     * names the service, or is null when none matches the intent.
     */
    public static ComponentName startForegroundService(@SuppressLint("UnknownNullness") AIAty aiAty,
                                                        @SuppressLint("UnknownNullness") Intent intent) {
        return aiAty.startForegroundService(intent);
    }

    public static ComponentName startForegroundService(@SuppressLint("UnknownNullness") SettingAty settingAty,
                                                        @SuppressLint("UnknownNullness") Intent intent) {
        return settingAty.startForegroundService(intent);
    }

    public static ComponentName startForegroundService(@SuppressLint("UnknownNullness") BookLoadMoreAty bookLoadMoreAty,
                                                        @SuppressLint("UnknownNullness") Intent intent) {
        return bookLoadMoreAty.startForegroundService(intent);
    }

    public static ComponentName startForegroundService(@SuppressLint("UnknownNullness") StartActivity startActivity,
                                                        @SuppressLint("UnknownNullness") Intent intent) {
        return startActivity.startForegroundService(intent);
    }

    public static ComponentName startForegroundService(@SuppressLint("UnknownNullness") PlayerAty playerAty,
                                                        @SuppressLint("UnknownNullness") Intent intent) {
        return playerAty.startForegroundService(intent);
    }
}

/*
 * Turns media-button key events and notification button broadcasts into MusicPlayManager calls.
 * Media keys are acted on only when pressed down. Other actions are matched against the
 * MusicService NOTIFY_ constants and the audio-becoming-noisy broadcast.
 */
package com.obrador.xinyulib.pages.musicPlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import java.util.Objects;

public class PlayerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Objects.equals(intent.getAction(), Intent.ACTION_MEDIA_BUTTON)) {
            if (intent.getExtras() == null) return;
            KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null) {
                return;
            }

            // Ignoring key-up means each press toggles once instead of twice.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) return;

            switch (keyEvent.getKeyCode()) {
                // The headset hook and the play/pause key both toggle, whatever the current state.
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    MusicPlayManager.getInstance().playOfPause();
                    break;
                // Dedicated play and pause keys toggle only when playback is in the other state.
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    if (!MusicPlayManager.getInstance().isPlaying()) MusicPlayManager.getInstance().playOfPause();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (MusicPlayManager.getInstance().isPlaying()) MusicPlayManager.getInstance().playOfPause();//暂停播放
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    MusicPlayManager.getInstance().stop();//停止播放
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    MusicPlayManager.getInstance().next();//下一首
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    MusicPlayManager.getInstance().last();//上一首
                    break;
                default:
                    break;
            }
        } else if (Objects.requireNonNull(intent.getAction()).equals(MusicService.NOTIFY_PLAY)) {
            // The play button toggles without checking state; MusicService shows it only while
            // paused, so pressing it resumes.
            MusicPlayManager.getInstance().playOfPause();
        } else if (intent.getAction().equals(MusicService.NOTIFY_PAUSE) || (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY) && MusicPlayManager.getInstance().isPlaying())) {
            MusicPlayManager.getInstance().playOfPause();
        } else if (intent.getAction().equals(MusicService.NOTIFY_NEXT)) {
            MusicPlayManager.getInstance().next();
        } else if (intent.getAction().equals(MusicService.NOTIFY_CLOSE)) {
            MusicPlayManager.getInstance().stop();
        } else if (intent.getAction().equals(MusicService.NOTIFY_PREVIOUS)) {
            MusicPlayManager.getInstance().last();
        }
    }
}

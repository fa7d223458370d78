package com.obrador.xinyulib.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Streams synthesized speech (16 kHz, mono, 16-bit PCM, the synthesizer's default output) through
 * an AudioTrack. Chunks given to setAudioData are queued and written by a worker thread while
 * playing. Once the sender has marked the end with isFinishSend(true) and the queue has run dry,
 * playback stops and the callback's playOver is called (from the worker thread).
 */
public class AudioPlayer {

    private static final int SAMPLE_RATE = 16000;

    private final AudioPlayerCallback callback;
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private final Object lock = new Object();
    private final AudioTrack audioTrack;

    private volatile boolean playing;
    private volatile boolean finishSend;
    private volatile boolean released;

    public AudioPlayer(AudioPlayerCallback callback) {
        this.callback = callback;
        int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, SAMPLE_RATE) * 2, AudioTrack.MODE_STREAM);
        Thread worker = new Thread(this::writeLoop, "AudioPlayer");
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Queues one chunk of PCM data for playback.
     */
    public void setAudioData(byte[] data) {
        queue.offer(data);
    }

    /**
     * Marks whether the sender has delivered its last chunk; when true, playback ends once the
     * queue is empty.
     */
    public void isFinishSend(boolean finish) {
        finishSend = finish;
    }

    /**
     * Starts, or resumes after pause, writing queued data to the speaker.
     */
    public void play() {
        if (released || playing) {
            return;
        }
        finishSend = false;
        audioTrack.play();
        playing = true;
        if (callback != null) {
            callback.playStart();
        }
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Holds playback; queued data stays for the next play.
     */
    public void pause() {
        playing = false;
        if (!released) {
            audioTrack.pause();
        }
    }

    /**
     * Stops at once and drops everything still queued or buffered.
     */
    public void stop() {
        playing = false;
        finishSend = false;
        queue.clear();
        if (!released) {
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.stop();
        }
    }

    /**
     * Ends the worker and frees the AudioTrack; the player can't be used afterwards.
     */
    public void releaseAudioTrack() {
        released = true;
        playing = false;
        queue.clear();
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    private void writeLoop() {
        while (!released) {
            if (!playing) {
                synchronized (lock) {
                    try {
                        if (!playing && !released) {
                            lock.wait(200);
                        }
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                continue;
            }
            byte[] data;
            try {
                data = queue.poll(20, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                break;
            }
            if (data != null) {
                if (!released) {
                    // A paused track still takes data into its buffer and plays it on resume.
                    audioTrack.write(data, 0, data.length);
                }
                continue;
            }
            if (finishSend && queue.isEmpty() && playing) {
                playing = false;
                finishSend = false;
                // In stream mode stop() lets the data already written finish playing.
                audioTrack.stop();
                if (callback != null) {
                    callback.playOver();
                }
            }
        }
        audioTrack.release();
    }
}

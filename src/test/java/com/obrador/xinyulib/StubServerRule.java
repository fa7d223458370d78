package com.obrador.xinyulib;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

import stubserver.StubServer;

/**
 * Starts the server stand-in (stubs/server) for a run, and lets Robolectric's MediaPlayer know each
 * source's length by reading the WAV header of what it is given (the server's audio, or a downloaded
 * file), as a real decoder would.
 */
public final class StubServerRule {

    private StubServerRule() {
    }

    public static void start() {
        StubServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationOf(source), 100));
    }

    /** Milliseconds of a WAV source; -1 (unknown length, as for a stream) when it isn't one. */
    static int durationOf(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String where = (String) field.get(source);
            try (InputStream in = where.startsWith("http") ? new URL(where).openStream()
                    : new FileInputStream(new File(where.replaceFirst("^file://", "")))) {
                byte[] header = new byte[44];
                new DataInputStream(in).readFully(header);
                if (header[0] != 'R' || header[8] != 'W') return -1;
                int byteRate = le(header, 28);
                int dataSize = le(header, 40);
                return (int) (dataSize * 1000L / byteRate);
            }
        } catch (Exception e) {
            return -1;
        }
    }

    private static int le(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }
}

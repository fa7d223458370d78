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
 * source's length by reading the header of what it is given (a WAV: the server's audio or a downloaded
 * file; an MP4: the server's video), as a real decoder would.
 */
public final class StubServerRule {

    private StubServerRule() {
    }

    public static void start() {
        StubServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationOf(source), 100));
    }

    /** Milliseconds of a WAV or MP4 source; -1 (unknown length, as for a stream) when it is neither. */
    static int durationOf(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String where = (String) field.get(source);
            try (InputStream in = where.startsWith("http") ? new URL(where).openStream()
                    : new FileInputStream(new File(where.replaceFirst("^file://", "")))) {
                byte[] header = new byte[64];
                new DataInputStream(in).readFully(header);
                if (new String(header, 36, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("mvhd")) {
                    return (int) (be(header, 56) * 1000L / be(header, 52)); // MP4 (ftyp, moov): duration / timescale
                }
                if (header[0] != 'R' || header[8] != 'W') return -1;
                int byteRate = le(header, 28);
                int dataSize = le(header, 40);
                return (int) (dataSize * 1000L / byteRate);
            }
        } catch (Exception e) {
            return -1;
        }
    }

    private static int be(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
    }

    private static int le(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }
}

/*
 * Stand-in for the app's media and cover hosts: the files the server makes itself. Chapter, summary,
 * music and big-volume audio are generated WAV tones (mono, 16-bit), videos a small MP4-typed file,
 * an ebook a one-page PDF, and every cover, banner or icon a solid-colour PNG chosen by a hash of its
 * path. Pure Java (java.util.zip for the PNG), nothing read from disk.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Media {
    public static final String HOST = "media.library-app.example";
    public static final String BASE = "https://" + HOST;
    /** Every chapter's audio lasts this long; 16 kHz 16-bit mono makes it about 256 KB. */
    public static final int CHAPTER_SECONDS = 8;
    /** A music track lasts longer than the app's 30 s preview for listeners without music rights. */
    public static final int MUSIC_SECONDS = 40;
    static final int RATE = 16000;

    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Media() {
    }

    // ---------------- addresses (for the APIs) ----------------

    /**
     * Chapter files are named .mp3 as the service's are: the app names a downloaded chapter by turning "mp3" in
     * the file name into "xy". The bytes stay a WAV tone; players tell the format by the content.
     */
    public static String audioUrl(String bookid, String cid) {
        return BASE + "/audio/" + bookid + "/" + cid + ".mp3";
    }

    public static String bigAudioUrl(String bookid, String cid) {
        return BASE + "/audio/" + bookid + "/" + cid + ".mp3?big=1";
    }

    public static String summaryUrl(String bookid) {
        return BASE + "/summary/" + bookid + ".wav";
    }

    public static String musicUrl(String trackId) {
        return BASE + "/music/" + trackId + ".wav";
    }

    public static String videoUrl(String videoId) {
        return BASE + "/video/" + videoId + ".mp4";
    }

    public static String ebookUrl(String bookid) {
        return BASE + "/ebook/" + bookid + ".pdf";
    }

    /** Length in bytes of a chapter's WAV (the chapter list's "size"). */
    public static int chapterSize() {
        return 44 + CHAPTER_SECONDS * RATE * 2;
    }

    // ---------------- serving ----------------

    /** Answers a request on the media host; null when the path names nothing. */
    static StubServer.Reply handle(Store store, StubServer.Request r) {
        String[] p = r.path.split("/");
        // "", kind, ...
        if (p.length < 3) return null;
        String kind = p[1];
        String last = p[p.length - 1];
        String id = last.contains(".") ? last.substring(0, last.lastIndexOf('.')) : last;
        switch (kind) {
            case "audio": {
                if (p.length < 4) return null;
                String bookid = p[2];
                if (store.chapter(bookid, id) == null) return null;
                boolean big = "1".equals(r.get("big"));
                return StubServer.Reply.bytes("audio/wav", cached("a/" + bookid + "/" + id + big,
                        () -> wav(CHAPTER_SECONDS, toneFor(bookid + "/" + id), big ? 0.85 : 0.3)));
            }
            case "summary":
                if (store.book(id) == null) return null;
                return StubServer.Reply.bytes("audio/wav", cached("s/" + id, () -> wav(4, toneFor("summary" + id), 0.3)));
            case "music":
                if (store.musicTrack(id) == null) return null;
                return StubServer.Reply.bytes("audio/wav", cached("m/" + id, () -> wav(MUSIC_SECONDS, toneFor("music" + id), 0.3)));
            case "video": {
                int seconds = 0;
                for (Object v : store.data("videos").getJSONArray("videos")) {
                    com.alibaba.fastjson.JSONObject video = (com.alibaba.fastjson.JSONObject) v;
                    if (id.equals(video.getString("videoId"))) seconds = video.getIntValue("videoDuration");
                }
                if (seconds == 0) return null;
                int length = seconds;
                return StubServer.Reply.bytes("video/mp4", cached("v/" + id, () -> video(id, length)));
            }
            case "ebook": {
                com.alibaba.fastjson.JSONObject book = store.book(id);
                if (book == null || book.getIntValue("ebook") != 1) return null;
                return StubServer.Reply.bytes("application/pdf", cached("e/" + id, () -> pdf("Ebook " + id)));
            }
            default:
                return null;
        }
    }

    /** A cover, banner or icon for any image address: a solid colour taken from the path. */
    static StubServer.Reply image(StubServer.Request r) {
        String path = r.host + r.path;
        boolean wide = r.path.contains("/slide") || r.path.contains("/ad/") || r.path.contains("/banner");
        return StubServer.Reply.bytes("image/png", cached("i/" + path + wide,
                () -> png(wide ? 360 : 120, wide ? 150 : 160, colourFor(path))));
    }

    private interface Maker {
        byte[] make();
    }

    private static byte[] cached(String key, Maker maker) {
        byte[] b = CACHE.get(key);
        if (b == null) {
            b = maker.make();
            if (CACHE.size() > 200) CACHE.clear();
            CACHE.put(key, b);
        }
        return b;
    }

    // ---------------- audio ----------------

    /** A pitch between 220 and 660 Hz, fixed for a name, so chapters sound different. */
    static double toneFor(String name) {
        return 220 + Math.floorMod(name.hashCode(), 441);
    }

    /** PCM WAV: 44-byte header, a sine tone with 50 ms fades at both ends. */
    static byte[] wav(int seconds, double hz, double volume) {
        int samples = seconds * RATE;
        int dataSize = samples * 2;
        byte[] out = new byte[44 + dataSize];
        putAscii(out, 0, "RIFF");
        putLe(out, 4, 36 + dataSize, 4);
        putAscii(out, 8, "WAVE");
        putAscii(out, 12, "fmt ");
        putLe(out, 16, 16, 4);
        putLe(out, 20, 1, 2);          // PCM
        putLe(out, 22, 1, 2);          // mono
        putLe(out, 24, RATE, 4);
        putLe(out, 28, RATE * 2, 4);   // byte rate
        putLe(out, 32, 2, 2);          // block align
        putLe(out, 34, 16, 2);         // bits
        putAscii(out, 36, "data");
        putLe(out, 40, dataSize, 4);
        int fade = RATE / 20;
        for (int i = 0; i < samples; i++) {
            double env = Math.min(1, Math.min(i, samples - 1 - i) / (double) fade);
            int v = (int) (Math.sin(2 * Math.PI * hz * i / RATE) * volume * env * 32767);
            putLe(out, 44 + i * 2, v, 2);
        }
        return out;
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    private static void putLe(byte[] b, int at, int v, int n) {
        for (int i = 0; i < n; i++) b[at + i] = (byte) (v >> (8 * i));
    }

    // ---------------- video and ebook ----------------

    /**
     * An MP4-typed file: an ftyp box, a moov box whose mvhd gives the video's length (timescale 1000),
     * and a small mdat, enough for a player to fetch and time.
     */
    static byte[] video(String id, int seconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        out.write(ftyp, 0, ftyp.length);
        byte[] moov = new byte[8 + 108];
        putBe(moov, 0, moov.length);
        System.arraycopy(new byte[]{'m', 'o', 'o', 'v', 0, 0, 0, 108, 'm', 'v', 'h', 'd'}, 0, moov, 4, 12);
        putBe(moov, 8 + 20, 1000);              // timescale: milliseconds
        putBe(moov, 8 + 24, seconds * 1000);    // duration
        putBe(moov, 8 + 28, 0x00010000);        // rate 1.0
        moov[8 + 32] = 1;                       // volume 1.0
        out.write(moov, 0, moov.length);
        int size = 8 + 32 * 1024;
        byte[] mdat = new byte[size];
        putBe(mdat, 0, size);
        mdat[4] = 'm';
        mdat[5] = 'd';
        mdat[6] = 'a';
        mdat[7] = 't';
        for (int i = 8; i < size; i++) mdat[i] = (byte) (i * 31 + id.hashCode());
        out.write(mdat, 0, mdat.length);
        return out.toByteArray();
    }

    /** A one-page PDF with one line of text. */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 40 760 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------- PNG ----------------

    /** A soft colour for a path: hue from its hash, kept light enough to read text over. */
    static int colourFor(String path) {
        int h = path.hashCode();
        int r = 90 + Math.floorMod(h, 140);
        int g = 90 + Math.floorMod(h >> 8, 140);
        int b = 90 + Math.floorMod(h >> 16, 140);
        return (r << 16) | (g << 8) | b;
    }

    /** An RGB PNG of one colour. */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, at = 0; y < height; y++) {
            raw[at++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[at++] = (byte) (rgb >> 16);
                raw[at++] = (byte) (rgb >> 8);
                raw[at++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) z.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] signature = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        out.write(signature, 0, signature.length);
        byte[] ihdr = new byte[13];
        putBe(ihdr, 0, width);
        putBe(ihdr, 4, height);
        ihdr[8] = 8;  // bit depth
        ihdr[9] = 2;  // truecolour
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putBe(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putBe(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void putBe(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}

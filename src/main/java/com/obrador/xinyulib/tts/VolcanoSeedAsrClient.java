/*
 * Streams 16 kHz, 16-bit mono PCM to a speech-recognition WebSocket and delivers partial and final
 * transcripts on the main thread. start moves the client from IDLE to CONNECTING and opens a
 * socket on a shared OkHttp client. onOpen sends the gzip JSON config packet and switches to
 * STREAMING; sendAudio then frames each chunk with a rising sequence number, and finish sends a
 * negative-sequence closing packet. Incoming frames go through parseResponse, which posts
 * onPartial, onFinal or onError via mainHandler. State, sequence and socket are shared between
 * caller and OkHttp threads under stateLock, and nothing returns the state to IDLE.
 */
package com.obrador.xinyulib.tts;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 火山引擎流式 ASR(语音识别) WebSocket 客户端。
 * <p>
 * 协议:二进制帧(4 字节 header + payload,整型为大端 int32)。
 * 第一包:Full client request + JSON 配置(gzip 压缩:format=pcm, codec=raw, rate=16000, bits=16, channel=1)。
 * 之后逐包发送 16kHz、16bit、单声道的 PCM 二进制音频(gzip 压缩),最后一包 flags=3。
 * <p>
 * 鉴权使用 X-Api-Key,资源 ID = volc.seedasr.sauc.duration。
 */
public class VolcanoSeedAsrClient {

    private static final String TAG = "VolcanoSeedAsrClient";
    /**
     * 流式语音识别 WebSocket 地址。
     */
    private static final String WS_URL = "wss://openspeech.bytedance.com/api/v3/sauc/bigmodel";
    /**
     * 仅使用 API Key 鉴权（握手头 X-Api-Key）。
     */
    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * 资源 ID：
     * <pre>
     * volc.seedasr.sauc.duration     → X-Api-Resource-Id
     * </pre>
     */
    public static final String RESOURCE_ID_DURATION = "volc.seedasr.sauc.duration";

    /**
     * 默认用户标识。
     */
    private static final String DEFAULT_UID = "xinyu_asr";

    /**
     * 共享的 OkHttp 客户端（懒加载）。
     */
    private static volatile OkHttpClient sharedHttpClient;

    /**
     * Every notification is posted here, so AsrCallback methods run on the main looper rather than
     * OkHttp's reader thread; cancel empties its queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String uid;
    /**
     * Guards state, seq, webSocket, callback and pendingFinish; the network sends in sendAudio,
     * finish and onOpen are made after releasing it.
     */
    private final Object stateLock = new Object();
    private WebSocket webSocket;
    /**
     * Next packet sequence number: start resets it to 1, the config packet takes 1, and each audio
     * packet takes the following value.
     */
    private int seq;
    /**
     * Read without the lock by the posted runnables, so nulling it in cancel silences anything
     * still queued or posted later.
     */
    private AsrCallback callback;
    /**
     * Moves IDLE → CONNECTING → STREAMING → FINISHING → CLOSED; nothing sets it back to IDLE, so
     * start succeeds only once per instance.
     */
    private State state = State.IDLE;
    /**
     * 在连接就绪前调用过 finish()，待打开后补发。
     */
    private boolean pendingFinish;

    public VolcanoSeedAsrClient(String uid) {
        // A null or empty uid falls back to DEFAULT_UID, which is sent as user.uid in the first
        // packet.
        this.uid = TextUtils.isEmpty(uid) ? DEFAULT_UID : uid;
    }

    /**
     * Lazily builds one OkHttpClient that every instance shares.
     */
    private static OkHttpClient httpClient() {
        // Double-checked locking: the volatile field lets this unsynchronized check see a fully
        // built client, and the second check inside the lock stops two threads from each building
        // one.
        if (sharedHttpClient == null) {
            synchronized (VolcanoSeedAsrClient.class) {
                if (sharedHttpClient == null) {
                    // 读超时为 0：流式连接不设读超时
                    sharedHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(10L, TimeUnit.SECONDS)
                            .readTimeout(0L, TimeUnit.SECONDS)
                            .writeTimeout(10L, TimeUnit.SECONDS)
                            .pingInterval(15L, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return sharedHttpClient;
    }

    /**
     * Listener for one recognition session; each method is invoked on the main thread through
     * post.
     */
    public interface AsrCallback {
        /**
         * 连接已就绪（首包已发送），可开始发送音频
         */
        void onReady();

        /**
         * 中间识别结果
         */
        void onPartial(String text);

        /**
         * 最终识别结果
         */
        void onFinal(String text);

        /**
         * Receives text for server error frames (with the code from the frame), result codes above
         * 2000, a failed first send, or a socket failure.
         */
        void onError(String message);

        /**
         * 连接关闭（仅通知一次）
         */
        void onClosed();
    }

    // ---------- 公开 API ----------

    /**
     * 建立 WebSocket 连接并回调就绪/结果。
     */
    public boolean start(AsrCallback cb) {
        synchronized (stateLock) {
            // A second start in any non-IDLE state, including after close, is rejected.
            if (state != State.IDLE) {
                return false;
            }
            this.callback = cb;
            // Resetting to 1 means the config packet sent in onOpen carries sequence 1.
            this.seq = 1;
            this.state = State.CONNECTING;
        }
        Request request = buildHandshakeRequest();
        // Returns at once; connecting is asynchronous, so true means only that the attempt began,
        // and onOpen performs the switch to STREAMING.
        httpClient().newWebSocket(request, new InnerWebSocketListener());
        return true;
    }

    /**
     * 发送一段 PCM 音频。
     */
    public void sendAudio(byte[] pcm, int len) {
        // len is the count of valid bytes from the start of pcm; null or empty chunks are ignored
        // without using a sequence number.
        if (pcm == null || len <= 0) {
            return;
        }
        byte[] packet;
        WebSocket ws;
        synchronized (stateLock) {
            // Audio sent before the socket opens or after finish is dropped silently.
            if (state != State.STREAMING || webSocket == null) {
                return;
            }
            // Building the packet and advancing seq inside the lock gives concurrent callers
            // distinct increasing numbers; e.g. after the config packet (1), three chunks get 2, 3
            // and 4.
            packet = Protocol.audioPacket(pcm, len, seq++);
            ws = webSocket;
        }
        ws.send(ByteString.of(packet));
    }

    /**
     * 发送最后一包，触发最终识别结果。
     */
    public void finish() {
        byte[] packet;
        WebSocket ws;
        synchronized (stateLock) {
            // Before the socket opens the request is remembered, and onOpen replays finish right
            // after the config packet.
            if (state == State.CONNECTING) {
                pendingFinish = true;
                return;
            }
            if (state != State.STREAMING) {
                return;
            }
            // FINISHING rejects further sendAudio and repeated finish calls while the final result
            // is awaited.
            state = State.FINISHING;
            // seq is not advanced: with next value 5 the closing packet carries -5 (bytes FF FF FF
            // FB) and flags NEG_WITH_SEQUENCE.
            packet = Protocol.lastPacket(seq);
            ws = webSocket;
        }
        if (ws != null) {
            ws.send(ByteString.of(packet));
        }
    }

    /**
     * 主动取消：不回调最终结果。
     */
    public void cancel() {
        WebSocket ws;
        synchronized (stateLock) {
            // Repeated calls do nothing; from any other state, including IDLE, it jumps straight
            // to CLOSED.
            if (state == State.CLOSED) {
                return;
            }
            state = State.CLOSED;
            ws = webSocket;
            webSocket = null;
            callback = null;
        }
        // Removes runnables posted but not yet run, so a partial or final result queued just
        // before cancel is not delivered.
        mainHandler.removeCallbacksAndMessages(null);
        if (ws != null) {
            // OkHttp's cancel drops the socket without a close handshake, unlike the close(1000)
            // in closeQuietly.
            ws.cancel();
        }
    }

    public boolean isConnected() {
        synchronized (stateLock) {
            // False during CONNECTING, because webSocket is only set in onOpen.
            return webSocket != null && state != State.CLOSED;
        }
    }

    public boolean isStreaming() {
        synchronized (stateLock) {
            return state == State.STREAMING;
        }
    }

    // ---------- 协议构建 ----------

    /**
     * 组装握手请求：
     * <pre>
     * X-Api-Key               = API_KEY
     * X-Api-Resource-Id       = 资源 ID
     * X-Api-Request-Id        = 随机 ID
     * X-Api-Connect-Id        = 同一随机 ID
     * </pre>
     */
    private Request buildHandshakeRequest() {
        // One UUID serves as both the request id and the connect id for this connection.
        String connectId = UUID.randomUUID().toString();
        return new Request.Builder()
                .url(WS_URL)
                .header("X-Api-Key", API_KEY)
                .header("X-Api-Resource-Id", RESOURCE_ID_DURATION)
                .header("X-Api-Request-Id", connectId)
                .header("X-Api-Connect-Id", connectId)
                .build();
    }

    /**
     * 构建第一包 JSON payload：开启 show_utterances 拿分句结果。
     */
    private String buildFirstPayload() {
        // If building the JSON throws, the first packet carries an empty object instead of
        // aborting the connection.
        try {
            JSONObject user = new JSONObject();
            user.put("uid", uid);

            JSONObject audio = new JSONObject();
            audio.put("format", "pcm");          // 以 PCM 音频块流式发送（非音频文件）
            audio.put("codec", "raw");           // PCM 原始数据（无编码压缩；包体由 gzip 处理）
            audio.put("rate", 16000);
            // Both rate fields carry 16000; no conversion is done, so sendAudio must receive audio
            // already in this 16 kHz, 16-bit mono layout.
            audio.put("sample_rate", 16000);
            audio.put("bits", 16);
            audio.put("channel", 1);

            JSONObject request = new JSONObject();
            request.put("model_name", "bigmodel");
            request.put("enable_itn", true);     // 数字规范化
            request.put("enable_punc", true);    // 自动标点
            request.put("enable_ddc", true);     // 语义顺滑
            request.put("show_utterances", true);
            // The speaker labels this enables are what pickMainSpeakerText filters on; without
            // them it returns empty and result.text is used.
            request.put("enable_speaker_info", true); // 说话人分离（用于过滤非主要说话人）

            JSONObject root = new JSONObject();
            root.put("user", user);
            root.put("audio", audio);
            root.put("request", request);
            return root.toString();
        } catch (Exception e) {
            Log.e(TAG, "buildFirstPayload error", e);
            return "{}";
        }
    }

    /**
     * 解析服务端响应并分发回调。
     */
    private void parseResponse(byte[] data) {
        // Frames shorter than 12 bytes (header, sequence and size) are dropped without any
        // callback.
        if (!Protocol.isValid(data)) {
            return;
        }
        int msgType = Protocol.messageType(data);
        // Bytes 4–7; for error frames this slot is reported as the error code rather than a
        // sequence.
        int sequence = Protocol.sequence(data);
        // The payload size field at bytes 8–11 is not consulted; every byte after offset 12 is
        // taken as payload.
        String jsonText = Protocol.decodePayload(data);

        // An error frame ends the session: onError is posted, then the socket is closed with code
        // 1000.
        if (msgType == Protocol.SERVER_ERROR_RESPONSE) {
            Log.e(TAG, "服务端错误: code=" + sequence + ", msg=" + jsonText);
            notifyError("服务端错误(" + sequence + "): " + jsonText);
            closeQuietly();
            return;
        }
        if (msgType == Protocol.FULL_SERVER_RESPONSE || msgType == Protocol.SERVER_ACK) {
            if (TextUtils.isEmpty(jsonText)) {
                // 空响应：负序号表示结束，否则继续保持连接
                if (sequence < 0) {
                    closeQuietly();
                }
                return;
            }
            try {
                JSONObject root = new JSONObject(jsonText);
                // A missing code defaults to 1000, so it is treated as success; only values above
                // 2000 count as errors.
                int code = root.optInt("code", 1000);
                String message = root.optString("message", "");
                JSONObject result = root.optJSONObject("result");
                String text = result == null ? "" : result.optString("text", "");

                // 按主要说话人提取文本（单人说话时不会被过滤）
                String mainText = pickMainSpeakerText(root, result);
                if (!mainText.isEmpty()) {
                    text = mainText;
                }

                Log.d(TAG, "resp seq=" + sequence + " text=" + text);

                if (code > 2000) {
                    notifyError("识别错误(" + code + "): " + message);
                    closeQuietly();
                    return;
                }

                // Final when the frame's sequence is negative or its flags are 0b0011; the final
                // text is posted once and the socket is then closed.
                if (Protocol.isFinalFlag(data)) {
                    notifyFinal(text);
                    closeQuietly();
                } else {
                    notifyPartial(text);
                }
            } catch (Exception e) {
                // Malformed JSON is only logged; the connection stays open and no callback fires.
                Log.e(TAG, "解析响应失败", e);
            }
        }
    }

    /**
     * 从 utterances 中提取主要说话人的文本。
     * <p>
     * 取第一个出现的 speaker 作为主要说话人——单人说话时只有一个 speaker（不会被过滤），
     * 多人时只保留该说话人的文本。若响应中没有 speaker 信息，返回空字符串，由调用方回退到 result.text。
     */
    private String pickMainSpeakerText(JSONObject root, JSONObject result) {
        // utterances is looked up under result first, then at the top level of the response.
        JSONArray utterances = null;
        if (result != null) {
            utterances = result.optJSONArray("utterances");
        }
        if (utterances == null) {
            utterances = root.optJSONArray("utterances");
        }
        if (utterances == null || utterances.length() == 0) {
            return "";
        }
        String main = null;
        StringBuilder sb = new StringBuilder();
        // Example: utterances [A:"hi", B:"yes", unlabelled:"x", A:" there"] give main = A and
        // return "hi there"; B's entry and the unlabelled one are skipped.
        for (int i = 0; i < utterances.length(); i++) {
            JSONObject u = utterances.optJSONObject(i);
            if (u == null) {
                continue;
            }
            String spk = u.optString("speaker", "");
            if (spk.isEmpty()) {
                // 说话人信息也可能在 additions 里
                JSONObject add = u.optJSONObject("additions");
                if (add != null) {
                    spk = add.optString("speaker", "");
                }
            }
            if (spk.isEmpty()) {
                continue;
            }
            // The first labelled utterance fixes the main speaker for this response only; each
            // response is judged afresh, so it can differ between partial results.
            if (main == null) {
                main = spk;
            }
            if (spk.equals(main)) {
                String t = u.optString("text", "");
                if (!t.isEmpty()) {
                    sb.append(t);
                }
            }
        }
        return sb.toString();
    }

    // ---------- 内部状态 / 回调派发 ----------

    private void closeQuietly() {
        WebSocket ws;
        synchronized (stateLock) {
            // Sets CLOSED unconditionally, so when the listener's onClosed arrives afterwards it
            // finds CLOSED and posts no onClosed.
            state = State.CLOSED;
            ws = webSocket;
            webSocket = null;
        }
        if (ws != null) {
            try {
                // Normal closure code 1000; any exception from close is swallowed so the close
                // paths do not throw.
                ws.close(1000, "finished");
            } catch (Exception ignored) {
                // ignore
            }
        }
    }

    /**
     * Each notifier reads callback when the runnable runs, not when it is posted, so a cancel in
     * between suppresses the call.
     */
    private void notifyReady() {
        post(new Runnable() {
            @Override
            public void run() {
                AsrCallback cb = callback;
                if (cb != null) {
                    cb.onReady();
                }
            }
        });
    }

    private void notifyPartial(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                AsrCallback cb = callback;
                if (cb != null) {
                    cb.onPartial(text);
                }
            }
        });
    }

    private void notifyFinal(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                AsrCallback cb = callback;
                if (cb != null) {
                    cb.onFinal(text);
                }
            }
        });
    }

    private void notifyError(final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                AsrCallback cb = callback;
                if (cb != null) {
                    cb.onError(msg);
                }
            }
        });
    }

    /**
     * Reached only when the socket closes while the state is not yet CLOSED, such as a
     * server-initiated close during STREAMING; closes begun by closeQuietly, cancel or onFailure
     * do not post it.
     */
    private void notifyClosed() {
        post(new Runnable() {
            @Override
            public void run() {
                AsrCallback cb = callback;
                if (cb != null) {
                    cb.onClosed();
                }
            }
        });
    }

    /**
     * Handler posts run in FIFO order, so callbacks arrive in the order their responses were
     * parsed.
     */
    private void post(Runnable r) {
        mainHandler.post(r);
    }

    // =========================================================================
    // 内部类：状态机
    // =========================================================================

    private enum State {
        IDLE, CONNECTING, STREAMING, FINISHING, CLOSED
    }

    // =========================================================================
    // WebSocket 事件监听
    // =========================================================================

    private class InnerWebSocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket ws, Response response) {
            byte[] firstPacket;
            boolean shouldFinish;
            synchronized (stateLock) {
                // If cancel ran before the socket opened, the state is no longer CONNECTING and
                // the new socket is dropped instead of adopted.
                if (state != State.CONNECTING) {
                    ws.cancel();
                    return;
                }
                webSocket = ws;
                state = State.STREAMING;
                // The config packet takes sequence 1 and leaves seq at 2; building it inside the
                // lock keeps audio packets from claiming that number.
                firstPacket = Protocol.firstPacket(buildFirstPayload(), seq++);
                shouldFinish = pendingFinish;
                pendingFinish = false;
            }
            // 首包发送失败则直接结束
            if (!ws.send(ByteString.of(firstPacket))) {
                notifyError("首包发送失败");
                closeQuietly();
                return;
            }
            // onReady is posted only after the config packet is queued, so audio the caller sends
            // in response is queued after it.
            notifyReady();
            if (shouldFinish) {
                // Runs after the lock is released; it finds STREAMING and sends the closing
                // packet, unless a failure has already changed the state.
                finish();
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Only binary frames are parsed; text frames fall to WebSocketListener's default,
            // which does nothing.
            parseResponse(bytes.toByteArray());
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.e(TAG, "websocket failure", t);
            // Failures arriving once the state is CLOSED, including after cancel or closeQuietly,
            // are not reported.
            synchronized (stateLock) {
                if (state == State.CLOSED) {
                    return;
                }
                state = State.CLOSED;
                VolcanoSeedAsrClient.this.webSocket = null;
            }
            // getMessage may be null, which String.valueOf turns into the text "null".
            String reason = t != null ? String.valueOf(t.getMessage()) : "未知错误";
            notifyError("连接失败: " + reason);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close frame so the close handshake completes and onClosed
            // follows.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            boolean needCallback = false;
            synchronized (stateLock) {
                if (state != State.CLOSED) {
                    needCallback = true;
                }
                state = State.CLOSED;
                VolcanoSeedAsrClient.this.webSocket = null;
            }
            if (needCallback) {
                notifyClosed();
            }
        }
    }

    // =========================================================================
    // 二进制协议实现
    // =========================================================================

    /**
     * 火山引擎流式语音识别二进制协议。
     * <p>
     * 4 字节 header + [序列号 4B，大端 int32] + [payload size 4B，大端 int32] + payload
     * <p>
     * Byte0: 高 4 位=protocol version(1)，低 4 位=header size(1，即 header 为 1 个 32 位字)。
     * <p>
     * MessageType: 0b0001=FULL_CLIENT / 0b0010=AUDIO_ONLY / 0b1001=FULL_SERVER / 0b1011=SERVER_ACK / 0b1111=ERROR
     * MessageFlags: 0b0001=POS_SEQUENCE / 0b0011=NEG_WITH_SEQUENCE
     * Serialization: 0b0000=NO_SERIALIZATION / 0b0001=JSON
     * Compression: 0b0001=GZIP
     */
    private static final class Protocol {

        static final byte PROTOCOL_VERSION = 0b0001;
        static final byte DEFAULT_HEADER_SIZE = 0b0001;

        static final byte FULL_CLIENT_REQUEST = 0b0001;
        static final byte AUDIO_ONLY_REQUEST = 0b0010;
        static final byte FULL_SERVER_RESPONSE = 0b1001;
        static final byte SERVER_ACK = 0b1011;
        static final byte SERVER_ERROR_RESPONSE = 0b1111;

        static final byte POS_SEQUENCE = 0b0001;
        static final byte NEG_WITH_SEQUENCE = 0b0011;

        static final byte NO_SERIALIZATION = 0b0000;
        static final byte SERIALIZATION_JSON = 0b0001;

        static final byte COMPRESSION_GZIP = 0b0001;

        /**
         * Four header bytes plus the 4-byte sequence and the 4-byte payload size; buildMessage
         * always writes both fields, and received frames are assumed to carry them.
         */
        static final int HEADER_LENGTH = 12;

        static byte[] firstPacket(String json, int sequence) {
            byte[] payload = gzip(json.getBytes(StandardCharsets.UTF_8));
            return buildMessage(
                    FULL_CLIENT_REQUEST, POS_SEQUENCE,
                    SERIALIZATION_JSON, payload, sequence);
        }

        static byte[] audioPacket(byte[] pcm, int len, int sequence) {
            byte[] payload = gzip(pcm, len);
            return buildMessage(
                    AUDIO_ONLY_REQUEST, POS_SEQUENCE,
                    NO_SERIALIZATION, payload, sequence);
        }

        /**
         * The payload is a gzip stream of zero bytes rather than an empty array, so its size field
         * is non-zero.
         */
        static byte[] lastPacket(int sequence) {
            byte[] payload = gzip(new byte[0]);
            return buildMessage(
                    AUDIO_ONLY_REQUEST, NEG_WITH_SEQUENCE,
                    NO_SERIALIZATION, payload, -sequence);
        }

        static boolean isValid(byte[] data) {
            return data != null && data.length >= HEADER_LENGTH;
        }

        static int messageType(byte[] data) {
            // Masking after the shift undoes sign extension: byte 0xF0 (-16) shifts to -1, and &
            // 0x0F gives 15, SERVER_ERROR_RESPONSE.
            return (data[1] >> 4) & 0x0F;
        }

        static int flags(byte[] data) {
            return data[1] & 0x0F;
        }

        static int sequence(byte[] data) {
            return bytesToInt(data, 4);
        }

        /**
         * Either signal marks the last response; e.g. sequence -5 counts as final even if the
         * flags read 0b0001.
         */
        static boolean isFinalFlag(byte[] data) {
            return sequence(data) < 0 || (flags(data) == NEG_WITH_SEQUENCE);
        }

        static String decodePayload(byte[] data) {
            byte[] body = Arrays.copyOfRange(data, HEADER_LENGTH, data.length);
            // Only the low nibble of byte 2 is checked; any value other than GZIP is read as
            // uncompressed UTF-8.
            int compression = data[2] & 0x0F;
            byte[] raw;
            if (compression == COMPRESSION_GZIP) {
                raw = gunzip(body);
            } else {
                raw = body;
            }
            return new String(raw, StandardCharsets.UTF_8);
        }

        private static byte[] buildMessage(byte msgType, byte flags,
                                           byte serialization, byte[] payload,
                                           int sequence) {
            // Examples: an audio packet's header is 0x11 0x21 0x01 0x00, the closing packet's
            // second byte is 0x23, and the config packet's third byte is 0x11. Compression is
            // always marked GZIP, which holds because every caller gzips its payload.
            byte b0 = (byte) ((PROTOCOL_VERSION << 4) | DEFAULT_HEADER_SIZE);
            byte b1 = (byte) ((msgType << 4) | flags);
            byte b2 = (byte) ((serialization << 4) | COMPRESSION_GZIP);
            byte b3 = 0;
            byte[] header = new byte[]{b0, b1, b2, b3};

            byte[] seqBytes = intToBytes(sequence);
            byte[] sizeBytes = intToBytes(payload.length);

            int total = 4 + seqBytes.length + sizeBytes.length + payload.length;
            byte[] packet = new byte[total];
            System.arraycopy(header, 0, packet, 0, 4);
            System.arraycopy(seqBytes, 0, packet, 4, seqBytes.length);
            System.arraycopy(sizeBytes, 0, packet, 4 + seqBytes.length,
                    sizeBytes.length);
            System.arraycopy(payload, 0, packet,
                    4 + seqBytes.length + sizeBytes.length,
                    payload.length);
            return packet;
        }

        /**
         * Big-endian: the most significant byte comes first, the layout bytesToInt reads back.
         */
        private static byte[] intToBytes(int value) {
            byte[] b = new byte[4];
            b[0] = (byte) ((value >> 24) & 0xFF);
            b[1] = (byte) ((value >> 16) & 0xFF);
            b[2] = (byte) ((value >> 8) & 0xFF);
            b[3] = (byte) (value & 0xFF);
            return b;
        }

        private static int bytesToInt(byte[] data, int offset) {
            return ((data[offset] & 0xFF) << 24)
                    | ((data[offset + 1] & 0xFF) << 16)
                    | ((data[offset + 2] & 0xFF) << 8)
                    | (data[offset + 3] & 0xFF);
        }

        static byte[] gzip(byte[] raw) {
            return gzip(raw, raw == null ? 0 : raw.length);
        }

        /**
         * A negative len means the whole array; len 0 still yields a valid empty gzip stream,
         * because the constructor writes the header and close writes the trailer. On an I/O error,
         * whatever bytes were already written are returned.
         */
        static byte[] gzip(byte[] raw, int len) {
            if (raw == null) {
                raw = new byte[0];
            }
            if (len < 0) {
                len = raw.length;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try {
                GZIPOutputStream gos = new GZIPOutputStream(buffer);
                if (len > 0) {
                    gos.write(raw, 0, len);
                }
                gos.close();
            } catch (Exception e) {
                Log.e(TAG, "gzip compress error", e);
            }
            return buffer.toByteArray();
        }

        /**
         * Reads in 4096-byte chunks until read returns -1; a corrupt stream is logged, and
         * whatever was decompressed before the error is returned for decodePayload to treat as
         * text.
         */
        static byte[] gunzip(byte[] raw) {
            if (raw == null || raw.length == 0) {
                return new byte[0];
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try {
                GZIPInputStream gis = new GZIPInputStream(
                        new ByteArrayInputStream(raw));
                byte[] chunk = new byte[4096];
                int n;
                while ((n = gis.read(chunk)) > 0) {
                    buffer.write(chunk, 0, n);
                }
                gis.close();
            } catch (Exception e) {
                Log.e(TAG, "gzip decompress error", e);
            }
            return buffer.toByteArray();
        }
    }

    // =========================================================================
    // 便捷：空实现 Adapter
    // =========================================================================

    public static class SimpleAsrCallback implements AsrCallback {
        /**
         * Every method is a no-op, so a subclass overrides only the events it needs.
         */
        @Override
        public void onReady() {
        }

        @Override
        public void onPartial(String text) {
        }

        @Override
        public void onFinal(String text) {
        }

        @Override
        public void onError(String message) {
        }

        @Override
        public void onClosed() {
        }
    }
}

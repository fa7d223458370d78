/*
 * Speaks text through the NativeNui TTS engine and an AudioPlayer, then notifies a Handler when
 * speech ends. The constructor runs init, which builds the player and the engine and initializes
 * the engine with the JSON ticket from genTicket. Only a return of 0 sets initialized, and tts
 * does nothing until it is set. tts wraps a piece of text in SSML and starts synthesis; engine
 * callbacks push audio bytes into mAudioTrack and drive play and pause. Text over 300 characters
 * is split: each END event feeds the saved remainder back into tts, and only the last piece ends
 * PlayerRecovery and sends the Handler message.
 */
package com.obrador.xinyulib.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.obrador.xinyulib.manager.PlayerRecovery;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;

public class AliSoundUtil {
    /**
     * Construction alone copies assets and initializes the engine; handler is kept by the
     * callbacks to receive end-of-speech messages.
     */
    public AliSoundUtil(Context context, Handler handler) {
        this.init(context,handler);
    }

    final String TAG = getClass().getName();

    /**
     * Set only when tts_initialize returns 0 and cleared by release; while false, tts logs and
     * returns.
     */
    boolean initialized = false;
    /**
     * Device id sent in the ticket; it stays "0" unless the stored user has a uid that passes
     * Utils.isNull.
     */
    String userId = "0";
    private PlayerRecovery soundutis;
    /**
     * Chooses the end message: 1 sends 11301, 2 sends 11302, 3 sends 11303. With the 1 set here,
     * the message is 11301.
     */
    private int soundType = 1;
    public void tts(String text) {
        if (TextUtils.isEmpty(text)) {
            Log.e(TAG, "text是空的");
            return;
        }
        if (!initialized) {
            Log.i(TAG, "tts未初始化");
            return;
        }

        // The length is counted by the engine in UTF-8 characters; past 300 only a first piece is
        // spoken now.
        if (nui_tts_instance.getUtf8CharsNum(text) > 300) {
            Log.w(TAG, "文本长度大于300，使用长文本语音合成接口");
            int length=text.length();
            int len=200;
            // Looks for the last Chinese comma, full stop, question mark or semicolon in the first
            // 200 characters. For example, if the last "。" is at 150 and the other marks come
            // earlier, maxIndex is 150, so text[0,150) is spoken and the rest starts at "。". With
            // no mark (all -1) the cut stays at 200.
            int n1=text.substring(0,len).lastIndexOf("，");
            int n2=text.substring(0,len).lastIndexOf("。");
            int n3=text.substring(0,len).lastIndexOf("？");
            int n4=text.substring(0,len).lastIndexOf("；");
            int maxIndex=Math.max(Math.max(Math.max(n1,n2),n3),n4);
            if (maxIndex>0)
                len=maxIndex;
            // The remainder waits in textitem until TTS_EVENT_END; if it is still over 300 it gets
            // split again.
            textitem=text.substring(len,length);
            text=text.substring(0,len);
        } else {
            // A null textitem marks this as the last piece, so the next END finishes the whole
            // utterance.
            textitem=null;
            Log.w(TAG, "文本长度小于300，使用短文本语音合成接口");
            nui_tts_instance.setparamTts("tts_version", "0");
        }

        String voice = "zhimiao_emo";
        int volume=50;
        int intensity=1;
        String header = "1";
        // SSML with volume 50, pitch 0, rate -30 and a gentle emotion at intensity 1. htmlEncode
        // escapes characters such as < and & so the text cannot break the markup.
        String speak="<speak volume=\"" + volume + "\" pitch=\"0\" rate=\"-30\" voice=\"" + voice + "\">\n"+
                "  <emotion category=\"gentle\" intensity=\"" + intensity + "\">\n" +
                "    <s>\n" +
                "      "+ TextUtils.htmlEncode(text) +
                "    </s>\n"+
                "  </emotion>\n"+
                "</speak>";
        nui_tts_instance.startTts(header, "", speak);
    }

    NativeNui nui_tts_instance;
    private AudioPlayer mAudioTrack;

    /**
     * 初始化`Audioplayer`对象，用于后续音频播放
     * 初始化`NativeNui`对象并且调用`tts_initialize`接口
     */
    public void init(Context context,Handler handler) {
        int ret = Initialize(context,handler);
        if (ret == 0) {
            initialized = true;
        } else {
            Log.e(TAG, "init failed");
        }
    }
    /**
     * Unspoken remainder of a long text; null means nothing is pending.
     */
    private String textitem=null;
    /**
     * Tag under which this class calls take, start and end on PlayerRecovery.
     */
    private String recovery="soundutil";
    private int Initialize(Context context,Handler handler) {
        String resPath = CommonUtils.getModelPath(context);
        // Assets are copied before the engine is initialized with resPath as the ticket's
        // workspace.
        CommonUtils.copyAssetsData(context);
        mAudioTrack = new AudioPlayer(new AudioPlayerCallback() {
            @Override
            public void playStart() {
                Log.i(TAG, "语音合成-开始播放");
            }

            @Override
            public void playOver() {
                Log.i(TAG, "语音合成-播放完成");
            }
        });
        nui_tts_instance = new NativeNui(Constants.ModeType.MODE_TTS);
        nui_tts_instance.setparamTts("font_name", "zhimiao_emo");

        // The engine's return code becomes init's result, where 0 means ready. The ticket comes
        // from genTicket.
        return nui_tts_instance.tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String task_id, int ret_code) {
                Log.i(TAG, "tts event:" + event +  " task id " + task_id + " ret " + ret_code);

                // Playback starts first; PlayerRecovery is then started only when take(recovery)
                // returns true.
                if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                    mAudioTrack.play();
                    soundutis=PlayerRecovery.getInstence();
                    if (soundutis.take(recovery))
                        soundutis.start(recovery,context);
                    Log.i(TAG, "start play");
                } else if(event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
                    Log.i(TAG, "play end");
                    // 长文本分段合成：继续合成剩余部分
                    if (textitem!=null){
                        // Re-enters tts from the callback with the remainder; tts replaces
                        // textitem each time, so the chain stops once a piece is 300 characters or
                        // fewer.
                        tts(textitem);
                    }else {
                        // soundutis is assigned on TTS_EVENT_START, so this relies on a start
                        // event having come earlier.
                        soundutis.end(recovery,context);
                        if (soundType==1)
                            handler.obtainMessage(11301).sendToTarget();
                        else if (soundType==2)
                            handler.obtainMessage(11302).sendToTarget();
                        else if(soundType==3)
                            handler.obtainMessage(11303).sendToTarget();
                    }
                    mAudioTrack.isFinishSend(true);
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
                    mAudioTrack.pause();
                    Log.i(TAG, "play pause");
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
                    mAudioTrack.play();
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                    // An error marks the data finished as END does, but sends no Handler message
                    // and does not end PlayerRecovery.
                    mAudioTrack.isFinishSend(true);
                    String log = nui_tts_instance.getparamTts("error_msg");
                    Log.e(TAG, "TTS_EVENT_ERROR error_code:" + ret_code + " errmsg:" + log);
                }
            }

            @Override
            public void onTtsDataCallback(String info, int info_len, byte[] data) {
                if (info.length() > 0) {
                    Log.i(TAG, "info: " + info);
                }
                if (data.length > 0) {
                    // 把音频写入播放队列
                    mAudioTrack.setAudioData(data);
                    Log.i(TAG, "write:" + data.length);
                }
            }

            @Override
            public void onTtsVolCallback(int vol) {
                Log.i(TAG, "tts vol " + vol);
            }
        }, genTicket(resPath,"YOUR_TOKEN",context), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
    }

    /**
     * 播放结束，及时调用以确保释放音频播放资源
     */
    public void release() {
        // The null checks let release run even if init never built these objects; afterwards tts
        // refuses until init runs again.
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.releaseAudioTrack();
        }
        if (nui_tts_instance != null) {
            nui_tts_instance.tts_release();
        }
        initialized = false;
    }


    /**
     * 合成暂停
     */
    public void pause() {
        // Pauses synthesis and playback together; stop below instead cancels synthesis with
        // cancelTts("") and stops the player.
        if (nui_tts_instance != null) {
            nui_tts_instance.pauseTts();
        }
        if (mAudioTrack != null) {
            mAudioTrack.pause();
        }
    }


    /**
     * 合成停止
     */
    public void stop() {
        if (nui_tts_instance != null) {
            nui_tts_instance.cancelTts("");
        }
        if (mAudioTrack != null) {
            mAudioTrack.stop();
        }
    }


    /**
     * Builds the JSON ticket passed to tts_initialize: app key, token, device id, service url,
     * workspace path and mode_type "2". Only JSONException is caught, and it yields "". Any other
     * exception, such as a null UserInfo, propagates to init.
     */
    private String genTicket(String resPath, String token,Context context) {
        String str = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("app_key", "YOUR_APP_KEY");
            obj.put("token", token);
            UserInfoDao userInfoDao = new UserInfoDao(context);
            UserInfo userInfo=userInfoDao.getUserInfo();
            if (!Utils.isNull(userInfo.getUid()))
                userId=userInfo.getUid();
            obj.put("device_id", userId);
            obj.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            obj.put("workspace", resPath);
            obj.put("mode_type", "2");
            str = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;

    }
}

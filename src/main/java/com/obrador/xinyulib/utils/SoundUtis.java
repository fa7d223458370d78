/*
 * Wraps a native text-to-speech engine and a stream media player behind one object that reports
 * playback completion through a Handler. init reads the user's ids and reuses a cached access
 * token or fetches a new one over HTTP. Initialize then builds the TTS engine and its AudioPlayer,
 * and the outcome reaches the OnInitCallback at most once. speak cuts long text into chunks, wraps
 * each chunk in SSML and starts synthesis; the engine callback feeds audio into the AudioPlayer
 * and speaks the remainder on each end event. Both playback paths call PlayerRecovery.end and post
 * a message chosen by soundType; stop tears everything down, while pause only cancels and stops.
 */
package com.obrador.xinyulib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.PlayerRecovery;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;

import tv.danmaku.ijk.media.exo.IjkExoMediaPlayer;

public class SoundUtis {
  final String TAG = getClass().getName();
  private AudioPlayer mAudioTrack;
  NativeNui nui_tts_instance;
  private IjkExoMediaPlayer player;
  private SpeakOver sSpeakOver;
  Context context;
  Handler handler;
  boolean initialized = false;
  private String userId;
  private String aid;
  private SharedPreferences sp;
  private String token;
  /**
   * Selects the message the completion handlers post: 1, 2 or 3 map to 11301, 11302 or 11303, and
   * any other value posts nothing.
   */
  private int soundType = 1;
  private long tokenTime;

  public int getSoundType() {
    return soundType;
  }

  public void setSoundType(int soundType) {
    this.soundType = soundType;
  }

  private SoundUtis.OnInitCallback onInitCallback;
  /**
   * Text left over after speak cuts a long input; the TTS end event speaks it next, and null means
   * nothing is pending.
   */
  private String textitem = null;
  /**
   * Set by the first notifyInit, so the init callback fires at most once per instance even if init
   * runs again.
   */
  private boolean inited;

  public void setSpeakOverInterface(SpeakOver sSpeakOver) {
    this.sSpeakOver = sSpeakOver;
  }

  /**
   * Key passed to every PlayerRecovery take, start and end call made by this object.
   */
  private String recovery = "soundutil";

  /**
   * These defaults stay in use until init reads the stored user info.
   */
  public SoundUtis() {
    userId = "0";
    aid = "60";
  }

  /**
   * Must run before speak, because speak's retry path posts to the handler stored here. uid
   * replaces the default only when Utils.isNull rejects it, but aid is always overwritten with the
   * stored value.
   */
  public void init(Context context, Handler handler) {
    this.context = context;
    this.handler = handler;
    UserInfo userInfo = new UserInfoDao(context).getUserInfo();
    if (!Utils.isNull(userInfo.getUid())) {
      userId = userInfo.getUid();
    }
    aid = userInfo.getAid();
    sp = context.getSharedPreferences("Ali", Context.MODE_PRIVATE);
    token = sp.getString("token", "");
    tokenTime = sp.getLong("time", 0);
    // A new token is fetched when none is cached or it was saved more than 43200000 ms (12 hours)
    // ago; a token saved 13 hours earlier fails the check and triggers a request.
    if (Utils.isNull(token) || System.currentTimeMillis() - tokenTime > 43200000) {//重新获取token
      OkGo.get(URLManager.getAliToken(aid, userId))
          .execute(
              new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                  JSONObject jsonObject = JSONObject.parseObject(response.body());
                  // Only a body whose code is 1 counts; its t field becomes the token and is saved
                  // with the current time so later inits can reuse it. Any other body, or a failed
                  // request, reports failure without building the engine.
                  if (jsonObject.containsKey("code")) {
                    if (jsonObject.getIntValue("code") == 1) {
                      token = jsonObject.getString("t");
                      sp.edit()
                          .putString("token", token)
                          .putLong("time", System.currentTimeMillis())
                          .apply();
                      // Only an engine init code of 0 is treated as success and marks this object
                      // ready for speak.
                      if (Initialize() == 0) {
                        initialized = true;
                        notifyInit(true);
                      } else {
                        notifyInit(false);
                      }
                    } else {
                      notifyInit(false);
                    }
                  } else {
                    notifyInit(false);
                  }
                }

                @Override
                public void onError(Response<String> response) {
                  super.onError(response);
                  notifyInit(false);
                }
              });
    } else {
      // A still-fresh cached token builds the engine at once, with no network call.
      if (Initialize() == 0) {
        initialized = true;
        notifyInit(true);
      } else {
        notifyInit(false);
      }
    }
  }

  /**
   * Shared PlayerRecovery instance, assigned lazily by playerSummary or by the TTS start event,
   * which is why stop and pause check it for null.
   */
  private PlayerRecovery soundutis;

  /**
   * Plays a remote url through one lazily created media player. The listeners are attached only
   * when the player is built, so they keep the context and handler from that first call. Each call
   * resets the player before setting the new source, which drops any earlier clip.
   */
  public void playerSummary(String url, final Context context, final Handler handler) {
    this.context = context;
    this.handler = handler;
    if (player == null) {
      player = new IjkExoMediaPlayer(context);
      soundutis = PlayerRecovery.getInstence();
      player.setOnCompletionListener(
          iMediaPlayer -> {
            soundutis.end(recovery, context);
            if (soundType == 1) {
              handler.obtainMessage(11301).sendToTarget();
            } else if (soundType == 2) {
              handler.obtainMessage(11302).sendToTarget();
            } else if (soundType == 3) {
              handler.obtainMessage(11303).sendToTarget();
            }
          });
      player.setOnErrorListener(
          (mediaPlayer, i, i1) -> {
            soundutis.end(recovery, context);
            if (soundType == 1) {
              handler.obtainMessage(11301).sendToTarget();
            } else if (soundType == 2) {
              handler.obtainMessage(11302).sendToTarget();
            } else if (soundType == 3) {
              handler.obtainMessage(11303).sendToTarget();
            }
            return false;
          });
    }
    player.reset();
    player.setDataSource(url);
    player.prepareAsync();
    player.start();
  }

  /**
   * Counts delayed retries made while the engine is still initializing.
   */
  private int retryCount = 0;

  public void speak(Context context, String speakText) {
    this.context = context;
    final String finalSpeakText = speakText;
    if (TextUtils.isEmpty(speakText)) {
      return;
    }
    // While the engine is not ready, the call reposts itself every 150 ms up to 4 times (about 600
    // ms). After that it falls through, and the null check below drops the text if no engine
    // exists.
    if (!initialized) {
      if (retryCount < 4) {
        retryCount++;
        handler.postDelayed(
            () -> {
              speak(context, finalSpeakText);
            },
            150);
        return;
      }
    }
    // Reset here so the next text gets its own set of retries.
    retryCount = 0;
    if (nui_tts_instance == null) {
      return;
    }
    // The length check uses the engine's UTF-8 character count, while the cut below uses Java
    // string indexes.
    int length = nui_tts_instance.getUtf8CharsNum(speakText);
    int maxNum = 200;
    if (length > maxNum) {
      // 判断字数是否大于200，大于200就拆分字符串，继续请求下一次合成,
      int num = speakText.length();
      int a = speakText.substring(0, maxNum).lastIndexOf("，"); // 获取最后一个逗号出现的位置
      int b = speakText.substring(0, maxNum).lastIndexOf("。");
      int c = speakText.substring(0, maxNum).lastIndexOf("？");
      int d = speakText.substring(0, maxNum).lastIndexOf("；");
      int m = Math.max(a, b);
      int n = Math.max(m, c);
      int k = Math.max(n, d);
      // The cut point is the last Chinese comma, full stop, question mark or semicolon within the
      // first 200 chars; if none is found past index 0, the cut stays at 200. Example: in a
      // 250-char text whose last full stop in the first 200 is at index 150, chars 0 to 149 are
      // spoken now and chars 150 to 249, starting with that full stop, go to textitem.
      if (k > 0) maxNum = k;
      textitem = speakText.substring(maxNum, num);
      speakText = speakText.substring(0, maxNum);
    } else {
      textitem = null;
      // The version parameter is set only on this short-text path; long chunks keep whatever was
      // set earlier.
      nui_tts_instance.setparamTts("tts_version", "0"); // 设置版本号
    }
    String text;
    // The caller's class simple name picks the voice and emotion: AIAty gets one voice with a
    // happy emotion, and any other context gets another voice with a gentle one. htmlEncode keeps
    // characters such as < or & from breaking the SSML markup.
    if (context.getClass().getSimpleName().equals("AIAty")) {
      text =
          "<speak volume=\"50\" pitch=\"0\" rate=\"-30\" voice=\"zhimi_emo\"> <emotion category=\"happy\" intensity=\"1\"> <s> "
              + TextUtils.htmlEncode(speakText)
              + "</s> </emotion> </speak>";
    } else {
      text =
          "<speak volume=\"50\" pitch=\"0\" rate=\"-30\" voice=\"zhimiao_emo\"> <emotion category=\"gentle\" intensity=\"1\"> <s> "
              + TextUtils.htmlEncode(speakText)
              + "</s> </emotion> </speak>";
    }
    // Audio and progress come back through the callbacks registered in Initialize, not through
    // this call.
    nui_tts_instance.startTts("1", "", text);
  }

  /**
   * Full teardown: the engine is released and nulled and initialized is cleared, so speak produces
   * no audio until init runs again. The media player is nulled and rebuilt by the next
   * playerSummary, while the released audio track object is kept in its field.
   */
  public void stop() {
    if (soundutis != null) soundutis.end(recovery, context);
    if (nui_tts_instance != null) {
      nui_tts_instance.cancelTts("");
      nui_tts_instance.tts_release();
      nui_tts_instance = null;
      initialized = false;
    }
    if (mAudioTrack != null) {
      mAudioTrack.stop();
      mAudioTrack.releaseAudioTrack();
    }
    if (player != null) {
      player.stop();
      player.release();
      player = null;
    }
  }

  /**
   * Copies the engine's asset data to the model path and creates the AudioPlayer that plays
   * synthesized audio. It then creates and initializes the TTS engine with the ticket from
   * genTicket and returns the engine's init code.
   */
  private int Initialize() {
    String assets_path = CommonUtils.getModelPath(context);
    CommonUtils.copyAssetsData(context);
    mAudioTrack =
        new AudioPlayer(
            new AudioPlayerCallback() {
              @Override
              public void playStart() {}

              // Fires when buffered TTS audio finishes; unlike the media-player listeners, it also
              // notifies sSpeakOver.
              @Override
              public void playOver() {
                soundutis.end(recovery, context);
                if (soundType == 1) {
                  handler.obtainMessage(11301).sendToTarget();
                } else if (soundType == 2) {
                  handler.obtainMessage(11302).sendToTarget();
                } else if (soundType == 3) {
                  handler.obtainMessage(11303).sendToTarget();
                }
                if (sSpeakOver != null) {
                  sSpeakOver.speakOver();
                }
              }
            });
    nui_tts_instance = new NativeNui(Constants.ModeType.MODE_TTS);
    nui_tts_instance.setparamTts("font_name", "zhimiao_emo"); // 设置发音人
    return nui_tts_instance.tts_initialize(
        new INativeTtsCallback() {
          @Override
          public void onTtsEventCallback(TtsEvent event, String task_id, int ret_code) {
            if (event == TtsEvent.TTS_EVENT_START) { // 开始合成
              mAudioTrack.play();
              soundutis = PlayerRecovery.getInstence();
              // PlayerRecovery.take decides whether start is called for this key when synthesis
              // begins.
              if (soundutis.take(recovery)) {
                soundutis.start(recovery, context);
              }
            } else if (event == TtsEvent.TTS_EVENT_END) { // 合成完成
              // 还有剩余文本则继续合成，否则结束发送
              if (textitem != null) {
                // The remainder runs through speak's split again, so a long text becomes a chain
                // of short requests feeding the same AudioPlayer; isFinishSend(true) is reached
                // only after the last chunk.
                speak(context, textitem);
              } else mAudioTrack.isFinishSend(true);
            } else if (event == TtsEvent.TTS_EVENT_PAUSE) { // 暂停状态
              mAudioTrack.pause();
            } else if (event == TtsEvent.TTS_EVENT_RESUME) { // 恢复播放
              mAudioTrack.play();
            } else if (event == TtsEvent.TTS_EVENT_ERROR) { // 出错
              // On error, the data stream is marked finished so the player stops waiting for more
              // audio.
              mAudioTrack.isFinishSend(true);
              String error = nui_tts_instance.getparamTts("error_msg");
            }
          }

          @Override
          public void onTtsDataCallback(String infoText, int taskId,
              byte[] data) { // 返回的合成音频数据
            infoText.length();
            // Empty chunks are skipped, and each non-empty chunk is queued to the player in
            // arrival order.
            if (data.length > 0) mAudioTrack.setAudioData(data);
          }

          @Override
          public void onTtsVolCallback(int vol) {
          }
        },
        genTicket(assets_path, context),
        Constants.LogLevel.LOG_LEVEL_VERBOSE,
        true);
  }

  /**
   * Builds the JSON init ticket from the app key, the current token, userId as the device id, the
   * service endpoint, the asset workspace and mode type 2. It relies on init having set the token
   * first, and returns an empty string on a JSON error.
   */
  private String genTicket(String assets_path, Context context) {
    String string = "";
    try {
      JSONObject object = new JSONObject();
      object.put("app_key", "YOUR_NLS_APP_KEY");
      object.put("token", token);
      object.put("device_id", userId);
      object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
      object.put("workspace", assets_path);
      object.put("mode_type", "2");
      string = object.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return string;
  }

  public void setOnInitCallback(SoundUtis.OnInitCallback onInitCallback) {
    this.onInitCallback = onInitCallback;
  }

  /**
   * Only the first result is delivered: if no callback is set at that moment, or one is set later,
   * the outcome is never heard.
   */
  private void notifyInit(boolean initResult) {
    if (!inited) {
      inited = true;
      if (onInitCallback != null) {
        onInitCallback.onInit(initResult);
      }
    }
  }

  /**
   * Unlike stop, keeps the engine and audio objects, so speak can run again without init; the
   * media player started by playerSummary is not touched here.
   */
  public void pause() {
    if (soundutis != null) soundutis.end(recovery, context);
    if (nui_tts_instance != null) {
      nui_tts_instance.cancelTts("");
    }
    if (mAudioTrack != null) {
      mAudioTrack.stop();
    }
  }

  /**
   * Invoked from playOver after TTS audio finishes.
   */
  public interface SpeakOver {
    void speakOver();
  }

  /**
   * Receives the init outcome at most once per instance.
   */
  public interface OnInitCallback {
    void onInit(boolean success);
  }
}

/*
 * Runs a foreground service that keeps a wake-word listener running while the boolean "wakeup" in
 * the "setting" preferences is true. onCreate builds the listener when the setting is on and
 * registers a receiver: "xinyu_app_found" builds or restarts the listener, and "xinyu_app_bk"
 * releases it. The listener reports to handler, which opens AIAty with extra from=wakeup. start()
 * and stop() keep iswakeup in step with the engine held in wakeup. start() needs a non-null
 * wakeup, so after any stop() the next start must go through initWekeup.
 */
package com.obrador.xinyulib.sevice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.business.wakeup.MyWakeup;
import com.obrador.xinyulib.business.wakeup.RecogWakeupListener;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.aty.AIAty;
import com.obrador.xinyulib.pages.launch.MainActivity;
import com.obrador.xinyulib.utils.BroadcastHelp;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AIService extends Service {
    /**
     * Set true only once start() has passed the parameters to wakeup; cleared by stop(). The
     * receiver reads it so it neither starts a running listener again nor stops an idle one.
     */
    private boolean iswakeup;
    ArrayList<String> actionName;
    ArrayList<Integer> action;
    MyWakeup wakeup;
    BroadcastReceiver appreceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Because stop() also nulls wakeup, a found broadcast after a stop rebuilds the engine
            // through initWekeup; start() alone is used only while an engine object still exists
            // but is not marked as listening.
            if ("xinyu_app_found".equals(intent.getAction())) {
                if (quewakeup()) {
                    if (wakeup == null){
                        initWekeup();
                    }else if(!iswakeup){
                        start();
                    }
                }

            } else {
                // Any other registered action (only "xinyu_app_bk") stops listening, and only when
                // the setting is on and the listener is running.
                if (quewakeup()&&iswakeup) {
                    stop();
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        actionName = new ArrayList<>();
        action = new ArrayList<>();
        // The preference is read here and on every broadcast, so turning the setting on takes
        // effect at the next "xinyu_app_found" broadcast.
        if (quewakeup()){
            initWekeup();
        }
        IntentFilter appreceive_filter = new IntentFilter();
        appreceive_filter.addAction("xinyu_app_found");
        appreceive_filter.addAction("xinyu_app_bk");
        BroadcastHelp.register(this, appreceive, appreceive_filter);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AIIBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command promotes the service to the foreground under a minimum-importance
        // channel with lights and vibration off. START_STICKY asks the system to recreate the
        // service after it is killed.
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "notsountid3";// The id of the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "My Notifications";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_MIN;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription("Channel description");
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0});
            notificationManager.createNotificationChannel(mChannel);
            mChannel.setSound(null, null);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        mBuilder.setSmallIcon(R.mipmap.icon);
        mBuilder.setContentTitle("小语智能语音");
        mBuilder.setContentText("听新语，听经典");
        mBuilder.setContentInfo("小语智能语音");
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setVibrate(new long[]{0});
        Intent resultIntent = new Intent(this, MainActivity.class);
        PendingIntent pi = null;
        // From Android 12 on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // used there; older versions use FLAG_ONE_SHOT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getActivity(this, 1, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        }else {
            pi = PendingIntent.getActivity(this, 1, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        mBuilder.setContentIntent(pi);
        Notification n = mBuilder.build();
        startForeground(1, n);
        super.onStartCommand(intent, flags, startId);
        return Service.START_STICKY;
    }

    /**
     * Receives the messages that RecogWakeupListener posts, and reacts only to what 7001.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 7001) {//wake up ok
                Intent intent = new Intent(getApplicationContext(), AIAty.class);
                intent.putExtra("from","wakeup");
                // NEW_TASK is needed because the activity is started from a service context rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    };

    /**
     * stop() runs first so that any earlier engine is released and only one engine is held before
     * a new one is built and started.
     */
    public void initWekeup() {
        RecogWakeupListener listener = new RecogWakeupListener(handler);
        stop();
        // 初始化唤醒对象
        wakeup = new MyWakeup(this, listener);
        start();
    }
    private void start() {
        // Start parameters for the wake engine: the keyword resource is read from the app assets,
        // and the credentials come from Common.
        final Map<String, Object> params = new TreeMap<String, Object>();
        params.put("accept-audio-volume", false);
        // 唤醒资源
        String assetsPath = "assets:///WakeUp.bin";
        params.put("kws-file", assetsPath);
        params.put("secret", Common.AI_SECRET);
        params.put("appid", Common.AI_ID);
        params.put("key", Common.AI_KEY);
        wakeup.start(params);
        iswakeup = true;
    }
    /**
     * Can be called repeatedly; the null check makes a second call only reset the flag.
     */
    public void stop() {
        if (wakeup != null) {
            wakeup.release();
            wakeup = null;
        }
        iswakeup = false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(appreceive);
        stop();
    }

    private boolean quewakeup() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        return sp.getBoolean("wakeup", false);
    }

    /**
     * Lets bound clients get the service instance directly and call initWekeup or stop on it.
     */
    public class AIIBinder extends Binder {
        public AIService getService() {
            return AIService.this;
        }
    }
}

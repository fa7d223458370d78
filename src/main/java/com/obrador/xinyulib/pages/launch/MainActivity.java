/*
 * Runs the launch flow. On first run a privacy window must be confirmed. Confirming stores the
 * consent flag, initializes push and only then requests the ad, while later launches request it at
 * once. Every exit path leads to toStart: no image, a request error, the close button, the
 * countdown ending or an ad tap, which alone passes a scheme. That method lets only the first
 * caller through.
 */
package com.obrador.xinyulib.pages.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.databinding.ActivityMainBinding;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.repository.mode.AdBean;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.UrlUtil;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.utils.push.PushHelper;

/**
 * The launcher. The first time, the privacy consent must be accepted (it stores
 * xinyufirstlogin/hasright, which the push setup waits for). Then the launch ad shows with a
 * countdown; tapping it hands its scheme to StartActivity as "adScheme".
 */
public class MainActivity extends Activity {

    private static final int AD_SECONDS = 3;
    private ActivityMainBinding binding;
    private CountDownTimer timer;
    /**
     * Set by the first toStart call, so any later tap, tick or callback does nothing.
     */
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The ad area stays hidden unless showAd runs, so error and no-image paths never reveal
        // it.
        binding.adRL.setVisibility(View.GONE);
        boolean hasright = getSharedPreferences("xinyufirstlogin", MODE_PRIVATE).getBoolean("hasright", false);
        if (hasright) {
            loadAd();
        } else {
            // The window needs the activity's window token, so it opens once the root is attached.
            binding.root.post(() -> ToastManager.showPrivacyWindow(this, binding.root, new ToastManager.PopClick() {
                @Override
                public void confirmClick() {
                    getSharedPreferences("xinyufirstlogin", MODE_PRIVATE).edit().putBoolean("hasright", true).apply();
                    PushHelper.initUmengandAuthSDK(getApplicationContext());
                    loadAd();
                }

                @Override
                public void cancelClick() {
                    // Declining closes the launcher before any ad request or push setup.
                    finish();
                }
            }));
        }
    }

    private void loadAd() {
        UserInfo userInfo = UrlUtil.getURLUserInfo();
        // Tagged with this activity so onDestroy can cancel it with cancelTag.
        OkGo.<String>get(URLManager.getAdUrl(userInfo.getAid(), userInfo.getUid(), userInfo.getSiteid())).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        AdBean adBean = JsonAnalysis.getAdBean(response.body());
                        // A response without an image counts as no ad and skips straight on.
                        if (Utils.isNull(adBean.getImg())) {
                            toStart(null);
                        } else {
                            showAd(adBean);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        toStart(null);
                    }
                });
    }

    private void showAd(AdBean adBean) {
        binding.adRL.setVisibility(View.VISIBLE);
        GlideUTils.loadImage(this, adBean.getImg(), binding.adImg);
        binding.closeAd.setOnClickListener(v -> toStart(null));
        binding.openAd.setOnClickListener(v -> toStart(adBean.getScheme()));
        timer = new CountDownTimer(AD_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds, so 2400 ms left gives (2400 +
                // 999) / 1000 = 3 and shows "3s".
                binding.timeText.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                toStart(null);
            }
        }.start();
    }

    private void toStart(String adScheme) {
        // Checking isFinishing keeps a late callback from starting StartActivity after the
        // launcher has begun closing.
        if (started || isFinishing()) return;
        started = true;
        // Cancelling stops further ticks once a tap has already moved on.
        if (timer != null) timer.cancel();
        Intent intent = new Intent(this, StartActivity.class);
        // Close, timeout and error pass null, so StartActivity gets the extra only after an ad tap
        // with a non-empty scheme.
        if (!Utils.isNull(adScheme)) {
            intent.putExtra("adScheme", adScheme);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and any pending ad request are cancelled so neither calls back into a
        // destroyed activity.
        if (timer != null) timer.cancel();
        OkGo.getInstance().cancelTag(this);
    }
}

/*
 * Runs the account tab. On every resume it reads the stored UserInfo again and redraws the user,
 * the membership state and the cached level. For logged-in users it then requests the level and
 * both ranking queries, whose replies overwrite those views. It also drives the mini player
 * button. An endless ValueAnimator spins the book cover while canRotation is true, a broadcast
 * receiver switches that flag and the play icon, and the listening progress comes from the
 * lastplayerhistory preferences and the chapter table. The share panel builds a poster with a QR
 * code of the download page that can be sent or saved. The bottom bar switches tabs by starting
 * the other page and finishing this one.
 */
package com.obrador.xinyulib.pages.account;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.FeedBackAty;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.databinding.ActivityUserAtyBinding;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.account.rank.PaiHangAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.my.Home_UserAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.recommend.TuiJianAty;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.PHBean;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.repository.mode.UserLevelBean;
import com.obrador.xinyulib.repository.mode.UserPH;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.BroadcastHelp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户页面: the account tab. Shows the user, the membership or card state, the level, the listening
 * figures and the week's top three, and leads to the settings, account type, VIP purchase,
 * ranking, profile, feedback and app sharing. Opened with extra from=shareapp the share panel is
 * shown at once.
 */
public class UserAty extends FragmentActivity implements View.OnClickListener {
    /**
     * Download page of the app, the same one the WeChat link share points to.
     */
    private static final String APP_DOWN_URL = "http://www.audiobook.example/app/down0901.jsp";

    private ActivityUserAtyBinding binding;
    private UserAty context;
    private View toastroot;
    private UserInfo userInfo;
    private String from;

    /**
     * These fields hold the animator state. rotation counts the degrees applied to the cover,
     * animcount counts full turns toward the next progress read, canRotation controls spinning,
     * and lastCid with lastTotalTime cache the chapter length so the chapter table is queried only
     * when the chapter changes.
     */
    ValueAnimator valueAnimator;
    int rotation = 0;
    int animcount = 0;
    boolean canRotation = false;
    String lastCid;
    int lastTotalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        context = this;
        binding = ActivityUserAtyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toastroot = findViewById(R.id.toastroot);
        // from is read only here, so only the first launch intent can open the share panel
        // automatically.
        from = getIntent().getStringExtra("from");
        userInfo = new UserInfoDao(context).getUserInfo();
        setLisener();
        // Reports the app start to the push SDK each time this tab is created.
        PushAgent.getInstance(context).onAppStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PlaerStateChange");
        // The receiver listens for the PlaerStateChange action and keeps the play icon and the
        // spin flag in step with the player while the page exists.
        BroadcastHelp.register(context, broadcastplayerstateChange, intentFilter);

        String version = Utils.getVersionName(context);
        binding.versionTextview.setText("V" + Utils.noNULL(version));

        if ("shareapp".equals(from)) {
            // Opened from a share link: the panel is shown once the page is laid out.
            binding.getRoot().post(this::showShare);
        }
    }

    void setLisener() {
        binding.rl1.setOnClickListener(this);
        binding.rl2.setOnClickListener(this);
        binding.rl3.setOnClickListener(this);
        binding.rl4.setOnClickListener(this);
        binding.rl5.setOnClickListener(this);

        binding.head.setOnClickListener(this);
        binding.editerLL.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        binding.changebc.setOnClickListener(this);
        binding.startBuy.setOnClickListener(this);
        binding.vipCard.setOnClickListener(this);
        binding.paihang.setOnClickListener(this);
        binding.paihangCoutent.setOnClickListener(this);
        binding.lisenLL.setOnClickListener(this);

        binding.share.setOnClickListener(this);
        binding.shareCancle.setOnClickListener(this);
        binding.share1.setOnClickListener(this);
        binding.share2.setOnClickListener(this);
        binding.share3.setOnClickListener(this);

        binding.yijianRL.setOnClickListener(this);
        binding.yinshi.setOnClickListener(this);
        binding.texing.setOnClickListener(this);
        binding.chat.setOnClickListener(this);
        binding.yuyin.setOnClickListener(this);
        binding.quanxian.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // Read again on every resume: login, profile edits and account changes happen on other
        // pages.
        userInfo = new UserInfoDao(context).getUserInfo();
        showUser();
        showVip();
        // The cached level is shown first, so the widgets are filled before networkLevel's reply
        // replaces them.
        showLevel(DataChatchManager.getUserLevel(context, userInfo.getUid()));
        // Logged-out users get no network requests, and the level widgets stay at zero.
        if (isLogin()) {
            networkLevel();
            networkPH("wake");
            networkPH("all");
        }

        getLastLisenInfo();
        // A new animator is created on every resume. onPause cancels the current one, so only one
        // runs at a time.
        initanim();
        // The spin flag and the icon are set from the service's static state so they are right on
        // return, before any broadcast arrives.
        if (PlayerService.playerState) {
            canRotation = true;
            binding.image.setImageResource(R.mipmap.home_player);
        } else {
            canRotation = false;
            binding.image.setImageResource(R.mipmap.home_stop);
        }
        initplayState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
        // Cancelling stops the update listener, so the cover stops turning and the progress is not
        // read while the page is paused.
        valueAnimator.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastplayerstateChange);
    }

    boolean isLogin() {
        // A uid that strtoint turns into 0 or less, such as an empty one, counts as logged out.
        return Utils.strtoint(userInfo.getUid()) > 0;
    }

    /**
     * 用户信息
     */
    void showUser() {
        // Only the record's head image is used here. An empty value shows the default timg
        // picture.
        if (!Utils.isNull(userInfo.getHeadImg())) {
            GlideUTils.loadImage(context, userInfo.getHeadImg(), binding.userImage);
        } else {
            binding.userImage.setImageResource(R.mipmap.timg);
        }
        if (isLogin()) {
            binding.name.setText(Utils.isNull(userInfo.getTrueName()) ? "未设置姓名" : userInfo.getTrueName());
            binding.phoneNum.setText(Utils.noNULL(userInfo.getUserTelNum()));
            binding.editer.setText("编辑资料");
        } else {
            binding.name.setText("点击登录");
            binding.phoneNum.setText("");
            binding.editer.setText("登录");
        }
    }

    /**
     * 会员/听书卡/借书证状态。terminal: 0 none, 1 card, 2 VIP.
     */
    void showVip() {
        int terminal = Utils.strtoint(userInfo.getTerminal());
        // The change button reads 选择 only when terminal is exactly 0.
        binding.changebc.setText(terminal == 0 ? "选择" : "切换");
        // Login is checked first, so a logged-out record shows the login prompt whatever its
        // terminal is.
        if (!isLogin()) {
            binding.vipdesc.setText("未登录");
            binding.viptime.setText("登录后可开通会员或绑定听书卡");
            binding.startBuy.setText("去登录");
        } else if (terminal == 2) {
            binding.vipdesc.setText("会员");
            String vipendtime = userInfo.getVipEndTime();
            if (Utils.isNull(vipendtime)) {
                binding.viptime.setText("未开通会员");
                binding.startBuy.setText("立即开通");
            } else if (Utils.comparedate(Utils.getDay(), vipendtime)) {
                binding.viptime.setText("有效期至 " + vipendtime);
                binding.startBuy.setText("立即续费");
            } else {
                binding.viptime.setText("已过期");
                binding.startBuy.setText("立即续费");
            }
        } else if (terminal == 1) {
            binding.vipdesc.setText(userInfo.getCardType() == 0 ? "已绑定听书卡" : "已绑定借书证");
            // A cardState other than 1 shows the expiry message. A valid card shows its validity
            // date, or the card number when it has no date.
            if (userInfo.getCardState() != 1) {
                binding.viptime.setText(userInfo.getCardType() == 0 ? "您的听书卡已过期" : "您绑定的借书证已失效");
            } else if (!Utils.isNull(userInfo.getValidity())) {
                binding.viptime.setText("有效期至 " + userInfo.getValidity());
            } else {
                binding.viptime.setText(Utils.noNULL(userInfo.getCardno()));
            }
            binding.startBuy.setText("重新绑定");
        } else {
            binding.vipdesc.setText("未选择账户类型");
            binding.viptime.setText("开通会员或绑定听书卡、借书证后收听全部内容");
            binding.startBuy.setText("选择");
        }
    }

    /**
     * 等级信息
     */
    void showLevel(UserLevelBean bean) {
        // A missing level or a logged-out user resets every level widget to zero, so no earlier
        // user's level remains after logout.
        if (bean == null || !isLogin()) {
            binding.levelIcon.setLevel(0);
            binding.levelIcon2.setLevel(0);
            binding.levelText.setText("Lv0");
            binding.levelTextCh.setText("");
            binding.Levelnum.setText("");
            binding.Levelpoints.setText("");
            binding.levelProgress.setProgress(0);
            binding.userLevelProgress.setProgress(0);
            return;
        }
        int level = bean.getUserLevel();
        binding.levelIcon.setLevel(level);
        binding.levelIcon2.setLevel(level);
        binding.levelText.setText("Lv" + level);
        binding.levelTextCh.setText(Utils.noNULL(bean.getTitle()));
        binding.Levelnum.setText(bean.getCurrentLevelExp() + "/" + bean.getUpExp());
        binding.Levelpoints.setText(bean.getLevelIntegral() + "积分");
        // Share of the way to the next level, e.g. 30 of 120 gives 25.
        int progress = bean.getUpExp() > 0 ? bean.getCurrentLevelExp() * 100 / bean.getUpExp() : 0;
        binding.levelProgress.setProgress(progress);
        binding.userLevelProgress.setProgress(progress);
    }

    /**
     * Same request and cache as the home page's level refresh.
     */
    void networkLevel() {
        // uid is captured at request time, so the reply is cached under the uid that asked for it.
        final String uid = userInfo.getUid();
        OkGo.<String>get(URLManager.getUserLevel("userLevelInfo", userInfo.getAid(), uid)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Only a reply with code 1 and a levelInfo object is used. The
                            // top-level currentLevelExp, upExp and title, when present, overwrite
                            // the parsed fields before the bean is cached and shown.
                            if (object.has("code") && object.getInt("code") == 1 && object.has("levelInfo")) {
                                UserLevelBean bean = JSON.parseObject(object.getString("levelInfo"), UserLevelBean.class);
                                if (object.has("currentLevelExp"))
                                    bean.setCurrentLevelExp(object.getInt("currentLevelExp"));
                                if (object.has("upExp")) bean.setUpExp(object.getInt("upExp"));
                                if (object.has("title")) bean.setTitle(object.getString("title"));
                                bean.setUid(uid);
                                DataChatchManager.saveUserLevel(context, uid, bean);
                                showLevel(bean);
                            }
                        } catch (Exception e) {
                            // Any parse or JSON error is only logged, and the level that is
                            // already shown stays.
                            Log.d("===", e.toString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    /**
     * 听书排行: "wake" fills the week's top three and rank, "all" the listening figures.
     */
    void networkPH(final String action) {
        // Requests page 1 of the ranking for the given action. The reply is parsed by
        // JsonAnalysis.getPHList and routed by the same action string.
        OkGo.<String>get(URLManager.getPDUrl(userInfo.getAid(), userInfo.getUid(), action, 1)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserPH userPH = JsonAnalysis.getPHList(response.body());
                        // Any action other than "wake" goes to showLisen.
                        if ("wake".equals(action)) {
                            showTop(userPH);
                        } else {
                            showLisen(userPH);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    void showTop(UserPH userPH) {
        ArrayList<PHBean> list = userPH.getList();
        TextView[] names = {binding.ph1, binding.ph2, binding.ph3};
        TextView[] units = {binding.unit1, binding.unit2, binding.unit3};
        // All three slots are written on each call. Slots past the list size are cleared, and so
        // are all of them when the list is null, so names from an earlier reply do not stay.
        for (int i = 0; i < 3; i++) {
            if (list != null && i < list.size()) {
                names[i].setText(Utils.noNULL(list.get(i).getUsername()));
                units[i].setText(Utils.noNULL(list.get(i).getUnitName()));
            } else {
                names[i].setText("");
                units[i].setText("");
            }
        }
    }

    void showLisen(UserPH userPH) {
        binding.lisenall.setText(Utils.noNULL(userPH.getUserTime()));
        binding.lisenallName.setText("总共听书(分钟)");
        binding.lisenday.setText(Utils.noNULL(userPH.getAverage()));
        binding.lisenDayName.setText("平均每天(分钟)");
        binding.lisendays.setText("相当于阅读纸质书" + Utils.noNULL(userPH.getBookpage()) + "页");
    }

    /**
     * 分享App: a poster with the user's name, a share text from the server and a QR code of the
     * download page.
     */
    void showShare() {
        // bringToFront makes the panel draw above the rest of the tab content.
        binding.shareLL.setVisibility(View.VISIBLE);
        binding.shareLL.bringToFront();
        if (!Utils.isNull(userInfo.getHeadImg())) {
            GlideUTils.loadImage(context, userInfo.getHeadImg(), binding.shareHeadimg);
        }
        String trueName = userInfo.getTrueName();
        // Without a name set, the poster uses 小语.
        binding.shareName.setText("我是 " + (Utils.isNull(trueName) ? "小语" : trueName));
        // The QR code is encoded from the download page address at 70 dp, converted to pixels.
        Bitmap qr = new QREncode.Builder(context)
                .setContents(APP_DOWN_URL)
                .setSize(Utils.dpToPx(context, 70))
                .build()
                .encodeAsBitmap();
        binding.shareImage.setImageBitmap(qr);
        // The share text is fetched again each time the panel opens.
        getShareDesc();
    }

    void hideShare() {
        binding.shareLL.setVisibility(View.GONE);
    }

    void getShareDesc() {
        int aid = Utils.strtoint(userInfo.getAid());
        int uid = Utils.strtoint(userInfo.getUid());
        OkGo.<String>get(URLManager.getShareDesc(aid, uid)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1 && jsonObject.has("data")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            // A random entry of the data array is shown, so reopening the panel
                            // can change the text. An empty array leaves the previous text in
                            // place.
                            binding.shareText.setText(jsonArray.getString(new Random().nextInt(jsonArray.length())));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    Bitmap posterBitmap() {
        // The poster is drawn from the shareImageContent view as it is laid out at the moment of
        // the tap. It shows the fetched text only if that reply has already arrived.
        return Utils.convertViewToBitmap(binding.shareImageContent);
    }

    void savePoster() {
        Bitmap b = posterBitmap();
        // The poster is written to share_app.jpg in the app's external files and then inserted
        // into the media store. Each save overwrites the same file.
        File filePath = new File(context.getExternalFilesDir(null), "share_app.jpg");
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            // JPEG quality 100 keeps the QR code sharp at the lowest compression.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            MediaStore.Images.Media.insertImage(getContentResolver(), filePath.getAbsolutePath(), "share_app", null);
            ToastManager.showToastShort(toastroot, "图片保存成功", true);
        } catch (IOException e) {
            ToastManager.showToastShort(toastroot, "图片保存失败", false);
        }
    }

    /**
     * 客服: the WeChat customer service link from the server.
     */
    void openCustomer() {
        // Asks the server for the customer service link. Nothing happens unless the reply has code
        // 1 and a uri.
        OkGo.<String>get(URLManager.getWxCoCustomer(userInfo.getAid(), userInfo.getUid())).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1 && jsonObject.has("uri")) {
                        // The uri arrives URL-encoded. The one-argument URLDecoder.decode uses the
                        // platform default charset.
                        String uri = URLDecoder.decode(jsonObject.getString("uri"));
                        // Without WeChat installed, only a toast asking to install it is shown.
                        if (Utils.isWeixinAvilible(context)) {
                            Utils.wxCustom(context, uri);
                        } else {
                            ToastManager.showToastShort(toastroot, "请先安装微信", false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
            }
        });
    }

    void startPage(Class<?> cls) {
        // startPage keeps this tab on the back stack and slides the new page in from the right.
        startActivity(new Intent(context, cls));
        overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
    }

    /**
     * A tab switch finishes this page so tabs do not stack, and it uses a fade instead of
     * startPage's slide.
     */
    void startTab(Class<?> cls) {
        startActivity(new Intent(context, cls));
        overridePendingTransition(R.anim.alf_in, R.anim.nochange);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl1) {
            startTab(Home_UserAty.class);
        } else if (id == R.id.rl2) {
            startTab(StartActivity.class);
        } else if (id == R.id.rl3) {
            // this page
        } else if (id == R.id.rl4) {
            startTab(TuiJianAty.class);
        } else if (id == R.id.rl5) {
            // The mini player opens PlayerAty only when a last-played book id exists and
            // BookResourceManager still returns that book. Otherwise a no-player toast is shown.
            SharedPreferences preferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
            String bookid = preferences.getString("bookid", null);
            if (!Utils.isNull(bookid)) {
                BookDetailMode book = BookResourceManager.getBook(bookid, false, context);
                if (book != null) {
                    startActivity(new Intent(context, PlayerAty.class));
                    overridePendingTransition(R.anim.slide_in_from_bottom_fast, 0);
                } else {
                    ToastManager.showToastShort(toastroot, getString(R.string.no_player), false);
                }
            } else {
                ToastManager.showToastShort(toastroot, getString(R.string.no_player), true);
            }
        } else if (id == R.id.head || id == R.id.editerLL) {
            // Logged-out users tapping the head or the edit row go to login instead of
            // EditUserInfo.
            startPage(isLogin() ? EditUserInfo.class : LoginAty.class);
        } else if (id == R.id.setting) {
            startPage(SettingAty.class);
        } else if (id == R.id.changebc) {
            if (isLogin()) {
                startPage(Select_UserBC.class);
            } else {
                startPage(LoginAty.class);
            }
        } else if (id == R.id.startBuy || id == R.id.vipCard) {
            // Same targets as the expiry pop on the home page: VIP users buy, all others choose an
            // account type.
            if (!isLogin()) {
                startPage(LoginAty.class);
            } else if (Utils.strtoint(userInfo.getTerminal()) == 2) {
                startPage(VipBuyAty.class);
            } else {
                Intent intent = new Intent(context, Select_UserBC.class);
                // The "buy" action extra is passed to Select_UserBC when a user who is not VIP
                // taps buy.
                intent.putExtra("action", "buy");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
            }
        } else if (id == R.id.paihang || id == R.id.paihangCoutent || id == R.id.lisenLL) {
            startPage(isLogin() ? PaiHangAty.class : LoginAty.class);
        } else if (id == R.id.share) {
            showShare();
        } else if (id == R.id.shareCancle) {
            hideShare();
        } else if (id == R.id.share_1) {
            // The two share buttons differ only in the boolean passed to sendShareImage. Both hide
            // the panel after sending, while saving keeps the panel open.
            Utils.sendShareImage(context, posterBitmap(), false);
            hideShare();
        } else if (id == R.id.share_2) {
            Utils.sendShareImage(context, posterBitmap(), true);
            hideShare();
        } else if (id == R.id.share_3) {
            savePoster();
        } else if (id == R.id.yijianRL) {
            startPage(FeedBackAty.class);
        } else if (id == R.id.yinshi) {
            Intent i = new Intent(context, WebActivity.class);
            i.putExtra("url", "https://api.bookapp.example/innerhtml/provisions_yinshi.html");
            i.putExtra("name", "隐私政策");
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
        } else if (id == R.id.texing) {
            startPage(TXAty.class);
        } else if (id == R.id.chat) {
            openCustomer();
        } else if (id == R.id.yuyin) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", "https://api.company.example/innerhtml/aihelp.html");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
        } else if (id == R.id.quanxian) {
            // Opens the system settings page for this app's package, where permissions can be
            // changed.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    void initanim() {
        // One cycle from 0 to 360 lasts 15 seconds and repeats forever. The listener never reads
        // the animated value; it uses each frame only as a tick.
        valueAnimator = ObjectAnimator.ofFloat(0f, 360f).setDuration(1000 * 15);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(animation -> {
            // every 20 full turns the listening progress is read again
            if (rotation >= 360) {
                rotation = 0;
                if (animcount < 20) {
                    animcount++;
                } else {
                    animcount = 0;
                    getLastLisenInfo();
                }
            }
            if (canRotation) {
                // Each frame adds one degree, and the modulo keeps the angle in the range 0 to
                // 359.
                binding.bookimage.setRotation(++rotation % 360);
            }
        });
        valueAnimator.start();
    }

    private void initplayState() {
        // Loads the cover of the last-played book into the spinning image when the book and its
        // image URL are available.
        SharedPreferences preferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
        String bookid = preferences.getString("bookid", null);
        if (!Utils.isNull(bookid)) {
            BookDetailMode book = BookResourceManager.getBook(bookid, false, context);
            if (book != null && book.getImageurl() != null) {
                GlideUTils.loadImage(context, book.getImageurl(), binding.bookimage);
            }
        }
    }

    /**
     * 读取最后收听的数据
     */
    public void getLastLisenInfo() {
        SharedPreferences preferences = getSharedPreferences("lastplayerhistory", Context.MODE_PRIVATE);
        String bookid = preferences.getString("bookid", null);
        if (!Utils.isNull(bookid)) {
            String cid = preferences.getString("cid", null);
            // The stored play position defaults to 0 when no time was saved.
            int lastTop = preferences.getInt("time", 0);
            if (!Utils.isNull(cid)) {
                // The chapter table is queried only when the cid differs from the cached one. The
                // chapter's times value is stored with it in lastTotalTime.
                if (!cid.equals(this.lastCid)) {
                    ChapterDao chapterDao = new ChapterDao(context);
                    chapterDao.open();
                    ChapterItem chapterItem = chapterDao.query(cid);
                    chapterDao.close();
                    lastTotalTime = Utils.strtoint(chapterItem.getTimes());
                    this.lastCid = cid;
                }
                if (lastTotalTime != 0) {
                    // The stored time is divided by 10 and then by the chapter length, both with
                    // integer division. For example, a time of 30000 and times of 50 give 60. A
                    // lastTotalTime of 0 skips the update and leaves the bar unchanged.
                    binding.processView.setProgress((lastTop / 10) / lastTotalTime);
                }
            }
        } else {
            // With no last-played book, the bar is reset to 0.
            binding.processView.setProgress(0);
        }
    }

    boolean canfinish = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the share panel. Otherwise the first press sets canfinish and
            // shows a toast, and a second press within 2 seconds finishes the page.
            if (binding.shareLL.getVisibility() == View.VISIBLE) {
                hideShare();
            } else if (canfinish) {
                finish();
            } else {
                canfinish = true;
                ToastManager.showToastShort(toastroot, getString(R.string.outtitle), true);
                // The second press counts only while the short toast is shown.
                binding.getRoot().postDelayed(() -> canfinish = false, 2000);
            }
        }
        return false;
    }

    /**
     * A true PlaerStateChange extra means playing, so the cover spins and the playing icon shows.
     * A missing or false extra stops the spin and shows the stopped icon.
     */
    BroadcastReceiver broadcastplayerstateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("PlaerStateChange", false)) {
                canRotation = true;
                binding.image.setImageResource(R.mipmap.home_player);
            } else {
                canRotation = false;
                binding.image.setImageResource(R.mipmap.home_stop);
            }
        }
    };
}

/*
 * Hosts the detail screen for one special, whose content is a fragment chosen by the care-mode
 * flag from Common. onCreate styles the system bars, inflates the layout, wires the header buttons
 * and reads the specialId and from extras. The fragment is attached only in onWindowFocusChanged,
 * and is swapped when the flag no longer matches the type shown. onResume refreshes pushInitMap,
 * which SpecialDetailFrg reads for its click and exposure reports, and that fragment fills the
 * title through setAname. getResources pins the font scale to 1 so the system font size does not
 * resize this screen's text.
 */
package com.obrador.xinyulib.pages.specialdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.pages.specialdetail.frg.SpecialDetailFrg;
import com.obrador.xinyulib.pages.specialdetail.frg.SpecialDetailFrgCare;
import com.obrador.xinyulib.pages.subject.SubjectActivity;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UPushMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

public class SpecialDetailAty extends FragmentActivity {

    /**
     * This activity itself, used as the Context for analytics, care-mode checks and the Intent
     * built by the more button.
     */
    private SpecialDetailAty context;
    private UserInfo userInfo;
    private int specialId;
    private String from;

    private View backImage;
    private TextView aName;
    private TextView more;
    /**
     * Public so the fragment can reach it by casting its context. It is replaced on every onResume
     * by UmentUtil.pushInit for the "specialDetail" page, and it is null until the first onResume.
     */
    public UPushMode pushInitMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        // White status and navigation bars with dark status icons; fitsSystemWindows keeps the
        // layout below the status bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.white).init();
        context = this;
        setContentView(R.layout.activity_special_detail);
        // The order is safe because the more button reads specialId only when it is clicked, after
        // initdata has stored it.
        initView();
        initdata();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        pushInitMap = UmentUtil.pushInit(context, "specialDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The fragment now in R.id.contener. It stays null until the window first gains focus, and its
     * type tells which variant is shown.
     */
    Fragment frg;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus gain, so the care flag is re-read when the user comes back. For
        // example, if care mode was turned on elsewhere, the shown SpecialDetailFrg is replaced by
        // SpecialDetailFrgCare with the same specialId and from. When the flag matches the type
        // shown, nothing changes.
        if (hasFocus) {
            if (frg == null) {//还没加载
                if (Common.getIsCare(context)){
                    frg = SpecialDetailFrgCare.newInstance(specialId,from);
                }else {
                    frg = SpecialDetailFrg.newInstance(specialId,from);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.contener,frg).commit();
            } else if (Common.getIsCare(context)&&frg instanceof SpecialDetailFrg) {//加载好了+已加载的老版本+用户切换了新版本
                frg = SpecialDetailFrgCare.newInstance(specialId,from);
                getSupportFragmentManager().beginTransaction().replace(R.id.contener,frg).commit();
            } else if ((!Common.getIsCare(context)&&frg instanceof SpecialDetailFrgCare)) {//用户切换了老版本
                frg = SpecialDetailFrg.newInstance(specialId,from);
                getSupportFragmentManager().beginTransaction().replace(R.id.contener,frg).commit();
            }
        }
    }

    void initView() {
        backImage = findViewById(R.id.backImage);
        aName = findViewById(R.id.aName);
        more = findViewById(R.id.more);


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The closing screen slides out to the right while the screen beneath keeps still.
                finish();
                overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SubjectActivity marked as coming from "special". The report takes whatever
                // aName holds at click time, which is the special's name once the fragment has
                // called setAname.
                Intent intent = new Intent(context, SubjectActivity.class);
                intent.putExtra("from","special");

                startActivity(intent);
                UmentUtil.pushClick(pushInitMap, "moreSpecial", "" + specialId, aName.getText().toString(), "0", "0", "");
            }
        });

        // Care mode enlarges the title to 18 sp and the more label to 16 sp.
        if (Common.getIsCare(context)) {
            aName.setTextSize(18);
            more.setTextSize(16);
        }
    }

    void initdata() {
        // A missing extra leaves specialId at 0. from goes through Utils.noNULL before it is
        // handed to the fragment.
        specialId = getIntent().getIntExtra("specialId", 0);
        from = Utils. noNULL( getIntent().getStringExtra("from"));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Reloads the stored user info each time the activity has resumed.
        userInfo = new UserInfoDao(context).getUserInfo();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gives the same exit and slide animation as the back image.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by SpecialDetailFrg after a successful load, with the special's name.
     */
    public void setAname(String specialName) {
        aName.setText(specialName);
    }


    /**
     * Forces fontScale to 1. For example, at a system scale of 1.3 the configuration is set to 1;
     * on API 26 and up a configuration context supplies fresh Resources and scaledDensity becomes
     * density × 1. Older versions update the existing Resources in place. When the scale is
     * already 1, the inherited Resources are returned untouched.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources == null) {
            return null;
        }
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context config = createConfigurationContext(configuration);
                resources = config.getResources();
                metrics.scaledDensity = metrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, metrics);
            }
        }
        return resources;
    }

}

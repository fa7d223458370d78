package com.obrador.xinyulib.pages.account.bind;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.databinding.ActivityBloginBinding;

/**
 * Bind page for the account type chosen before: extra index 1 binds a library card
 * (Bind_B_LibFrg), index 2 a listening card (Bind_B_CardFrg, given a scanned num/pwd when there is
 * one). The fragment ends the page itself, with RESULT_OK after a successful bind.
 */
public class BBindAty extends FragmentActivity {
    private ActivityBloginBinding binding;
    private BBindAty context;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));
        context = this;
        binding = ActivityBloginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        int index = getIntent().getIntExtra("index", 1);
        if (index == 2) {
            fragment = Bind_B_CardFrg.newInstance(getIntent().getStringExtra("num"), getIntent().getStringExtra("pwd"));
            binding.libuser.setVisibility(View.GONE);
            binding.carduser.setVisibility(View.VISIBLE);
        } else {
            fragment = new Bind_B_LibFrg();
            binding.libuser.setVisibility(View.VISIBLE);
            binding.carduser.setVisibility(View.GONE);
        }
        // One page only: the account type was chosen on the page before.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragment;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                fragment = (Fragment) super.instantiateItem(container, position);
                return fragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });

        binding.backImage.setOnClickListener(v -> back());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    /**
     * Bind_B_CardFrg asks for the camera through this activity, so the answer is handed on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

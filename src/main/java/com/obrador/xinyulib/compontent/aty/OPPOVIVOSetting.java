package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.obrador.xinyulib.databinding.ActivityOppovivosettingBinding;
import com.obrador.xinyulib.utils.Utils;

/**
 * Help for vivo and oppo phones, whose systems stop background playback unless the app may keep
 * running with its notification. Opened once by PlayerService on those phones and from the
 * settings page. "去设置" opens this app's system settings page, "知道了" only closes.
 */
public class OPPOVIVOSetting extends Activity {

    private ActivityOppovivosettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOppovivosettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String manufacturer = Utils.noNULL(Build.MANUFACTURER).toLowerCase();
        if (manufacturer.equals("vivo")) {
            binding.desc.setText("为保证锁屏和后台时能持续听书，请在系统设置中：\n"
                    + "1. 允许本应用显示通知；\n"
                    + "2. 在“电池”-“后台耗电管理”中允许本应用后台高耗电；\n"
                    + "3. 在最近任务中下拉锁定本应用。");
        } else if (manufacturer.equals("oppo")) {
            binding.desc.setText("为保证锁屏和后台时能持续听书，请在系统设置中：\n"
                    + "1. 允许本应用显示通知；\n"
                    + "2. 在“耗电保护”中允许本应用后台运行；\n"
                    + "3. 在最近任务中下拉锁定本应用。");
        } else {
            binding.desc.setText("为保证锁屏和后台时能持续听书，请在系统设置中允许本应用显示通知并在后台运行。");
        }
        binding.left.setText("知道了");
        binding.right.setText("去设置");

        binding.left.setOnClickListener(v -> finish());
        binding.right.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        });
    }
}

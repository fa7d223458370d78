/*
 * Scans a QR code from the camera or from a picked gallery image and hands its text back to the
 * calling activity as the "url" extra with "&v=android" appended, then finishes. onCreate only
 * sets window and swipe-back options and the layout. View lookup, listener binding and scanner
 * styling happen in onResume, which repeats them on every resume before starting the scanner.
 * Camera results arrive in OnScannerCompletion, while gallery images go through onActivityResult
 * and QRDecode; getResources pins the font scale for every resource lookup, including the colors
 * read in onCreate and init.
 */
package com.obrador.xinyulib.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.decode.QRDecode;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.view.SwipActivity;
import com.obrador.xinyulib.common.view.swipe.ViewDragHelper;

import java.io.IOException;
import java.io.InputStream;

public class ScanningAty extends SwipActivity implements OnScannerCompletionListener, View.OnClickListener {
    private ScannerView mScannerView;
    private View openText;
    private View flash;
    private View backImage;

    /**
     * Request code for the gallery pick, matched again in onActivityResult.
     */
    public static final int SELECT_PHOTO = 1;

    /**
     * Local record of the torch state, flipped in onClick; it starts false, so the first tap turns
     * the light on.
     */
    boolean isflash = false;
    private ScanningAty context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        Window window = getWindow();
        // This flag lets the window paint the status bar itself, which setStatusBarColor needs;
        // the color is read through the overridden getResources.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));

        setSwipeBackEnable(true);
        // 1: 从左边缘滑动返回
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        ViewDragHelper.isleft = true;
        setContentView(R.layout.activity_scannig_aty);
    }

    private void findViews() {
        mScannerView = (ScannerView) findViewById(R.id.scanner_view);
        openText = findViewById(R.id.openText);
        flash = findViewById(R.id.flash);
        backImage = findViewById(R.id.backImage);
    }

    //界面控件事件
    private void setLisenter() {
        // Camera decode results come back to this activity's OnScannerCompletion.
        mScannerView.setOnScannerCompletionListener(this);

        openText.setOnClickListener(this);
        flash.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    private void init() {
        mScannerView.setLaserFrameBoundColor(getResources().getColor(R.color.colorAccent));//扫描框颜色
        mScannerView.setLaserLineResId(R.mipmap.saomiao);//线条图片
        // Draws a single space as the hint text, so no visible hint appears over the scan frame.
        mScannerView.setDrawText(" ", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
        // Views are looked up and configured here rather than in onCreate, so each resume
        // re-fetches them and re-applies listeners and styling before the scanner resumes below.
        findViews();
        setLisenter();
        init();
        PushAgent.getInstance(context).onAppStart();

        if (mScannerView != null) {
            // Starting the camera can throw when none is available; the exception is only logged,
            // and the screen stays open without a preview.
            try {
                mScannerView.onResume();
            } catch (Exception e) {
                Log.e("ScanningAty", "没有相机");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mScannerView != null) {
            try {
                // Mirrors onResume and swallows the same camera failure, so the analytics pause
                // call below still runs.
                mScannerView.onPause();
            } catch (Exception e) {
                Log.e("ScanningAty", "没有相机");
            }
        }
        MobclickAgent.onPause(context);
    }

    @Override
    public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        Intent intent = new Intent();
        // Example: scanned text "id=42" is returned as "id=42&v=android"; the suffix is appended
        // whether or not the text already has a query part.
        intent.putExtra("url", rawResult.getText() + "&v=android");
        this.setResult(RESULT_OK, intent);
        finish();
        // Applied after finish so this screen slides out to the right as it closes.
        overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.flash:
                // Each tap inverts the stored state and sends the new state to the scanner,
                // keeping the two in step.
                if (isflash) {
                    mScannerView.toggleLight(false);
                    isflash = false;
                } else {
                    mScannerView.toggleLight(true);
                    isflash = true;
                }

                break;
            case R.id.openText:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Lets the user pick any image; the chosen item comes back to onActivityResult
                // under SELECT_PHOTO.
                startActivityForResult(intent, SELECT_PHOTO);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    Bitmap bitmap = null;
                    // try-with-resources closes the stream after decoding. On IOException the
                    // error is printed and bitmap stays null, and that null is still passed to
                    // QRDecode.
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    QRDecode.decodeQR(bitmap, new OnScannerCompletionListener() {
                        @Override
                        public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                            Intent intent = new Intent();
                            // A null result means no code was found in the image; nothing is
                            // returned and the scanner screen stays open.
                            if (rawResult != null) {
                                intent.putExtra("url", rawResult.getText() + "&v=android");
                                ScanningAty.this.setResult(RESULT_OK, intent);
                                finish();
                            }

                        }
                    });
                }
                break;
        }
    }

    //固定字体缩放比例为1，字体大小不随系统设置改变
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources == null) {
            return null;
        }

        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // The configuration is rewritten only when the font scale differs from 1, so the usual
        // case returns the original resources untouched.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            // On API 26 and later, a configuration context supplies resources with the new scale,
            // and scaledDensity is reset to match: with density 3.0 and font scale 1.0 it becomes
            // 3.0. Older versions update the existing resources in place.
            if (Build.VERSION.SDK_INT >= 26) {
                Context configurationContext = createConfigurationContext(configuration);
                resources = configurationContext.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }

        return resources;
    }
}

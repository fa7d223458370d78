/*
 * Lets the user scan a QR code or photograph a card, with two tabs that swap a ScanningFragment
 * and a CameraFragment into fContent. A picked gallery image is decoded as a QR code first and
 * falls back to Chinese text recognition. Success returns either "url" (the QR text plus
 * "&v=android") or "num" and "pwd" through setResult, then finishes. Analytics are reported on
 * resume and pause. getResources pins the font scale at 1.
 */
package com.obrador.xinyulib.compontent.aty;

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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.decode.QRDecode;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.utils.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ScanningAty extends FragmentActivity implements OnScannerCompletionListener, View.OnClickListener {

	/**
	 * Request code that ties the gallery pick in onClick to its handling in onActivityResult.
	 */
	public static final int SELECT_PHOTO = 1;
	boolean isflash = false;
	private View backImage;
	private TextView openText;
	private TextView scanningView;
	private TextView cameraView;
	private ScanningAty context;
	private View toastroot;
	// 识别状态
	boolean hasSuccess = false;
	private TextView tips;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(this.getResources().getColor(R.color.write));
		this.setContentView(R.layout.activity_scannig_aty);
		// The "index" extra picks the opening tab: 0 or absent shows the QR scanner, and any other
		// value shows the camera.
		final int current = this.getIntent().getIntExtra("index", 0);
		this.findViews();
		this.setLisenter();
		this.init(current);
	}

	private void findViews() {
		this.openText = (TextView) this.findViewById(R.id.openText);
		this.backImage = this.findViewById(R.id.backImage);
		this.scanningView = (TextView) this.findViewById(R.id.scanningView);
		this.cameraView = (TextView) this.findViewById(R.id.cameraView);
		this.toastroot = this.findViewById(R.id.toastroot);
		this.tips = (TextView) this.findViewById(R.id.tips);
	}

	private void setLisenter() {
		this.openText.setOnClickListener(this);
		this.backImage.setOnClickListener(this);
		this.scanningView.setOnClickListener(this);
		this.cameraView.setOnClickListener(this);
	}

	ScanningFragment scanningFragment;

	/**
	 * Created lazily and cached, so switching tabs reuses the same instance.
	 */
	private ScanningFragment getScanningFragment() {
		if (this.scanningFragment == null) {
			this.scanningFragment = ScanningFragment.newInstance();
		}
		return this.scanningFragment;
	}

	CameraFragment cameraFragment;

	private CameraFragment getCameraFragment() {
		if (this.cameraFragment == null) {
			this.cameraFragment = CameraFragment.newInstance();
		}
		return this.cameraFragment;
	}

	/**
	 * Only the camera branch changes the tab colours; the scanning branch relies on the layout's
	 * initial colours.
	 */
	private void init(int previous) {
		if (previous == 0) {
			this.getSupportFragmentManager().beginTransaction().replace(R.id.fContent, this.getScanningFragment()).commit();
			this.tips.setText("仅支持新语听书二维码");
		} else {
			this.getSupportFragmentManager().beginTransaction().replace(R.id.fContent, this.getCameraFragment()).commit();
			this.scanningView.setTextColor(this.getResources().getColor(R.color.white));
			this.cameraView.setTextColor(this.getResources().getColor(R.color.colora));
			this.tips.setText("刮开密码涂层，拍全账号密码即可");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics resume and pause are paired with the activity lifecycle; the push agent is
		// also notified on every resume.
		MobclickAgent.onResume(this.context);
		PushAgent.getInstance(this.context).onAppStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this.context);
	}


	@Override
	public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
		Intent intent = new Intent();
		// The scanned text gets "&v=android" appended, so "abc" is returned as "abc&v=android".
		intent.putExtra("url", rawResult.getText() + "&v=android");
		this.setResult(RESULT_OK, intent);
		this.finish();
		this.overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backImage:
				this.finish();
				break;
			case R.id.openText:
				// Opens any content picker that returns an image; the result arrives in
				// onActivityResult with SELECT_PHOTO.
				Intent picture = new Intent(Intent.ACTION_GET_CONTENT);
				picture.setType("image/*");
				this.startActivityForResult(picture, SELECT_PHOTO);
				break;
			case R.id.scanningView:
				// Replaces the fragment only when the scanner is not already the resumed one, then
				// marks the active tab with colora and the other with white.
				if (this.scanningFragment == null || !this.scanningFragment.isResumed()) {
					this.getSupportFragmentManager().beginTransaction().replace(R.id.fContent, this.getScanningFragment()).commit();
					this.scanningView.setTextColor(this.getResources().getColor(R.color.colora));
					this.cameraView.setTextColor(this.getResources().getColor(R.color.white));
					this.tips.setText("仅支持新语听书二维码");
				}
				break;
			case R.id.cameraView:
				// Mirror of the scanning tab: it switches to the camera, swaps the colours and
				// shows the photographing hint.
				if (this.cameraFragment == null || !this.cameraFragment.isResumed()) {
					this.getSupportFragmentManager().beginTransaction().replace(R.id.fContent, this.getCameraFragment()).commit();
					this.scanningView.setTextColor(this.getResources().getColor(R.color.white));
					this.cameraView.setTextColor(this.getResources().getColor(R.color.colora));
					this.tips.setText("刮开密码涂层，拍全账号密码即可");
				}
				break;
			case R.id.flash:
				// Only flips the flag; nothing else in this class reads isflash.
				if (this.isflash) {
					this.isflash = false;
				} else {
					this.isflash = true;
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reset on every result, so a success from an earlier pick cannot stop the fallback below.
		this.hasSuccess = false;
		switch (requestCode) {
			case SELECT_PHOTO:
				if (resultCode == RESULT_OK) {
					// data is only read when resultCode is RESULT_OK.
					Uri uri = data.getData();
					Bitmap bm;
					// try-with-resources closes the stream. A decode failure or an IOException
					// both leave bm null, which shows the "nothing recognised" toast.
					try (InputStream in = this.getContentResolver().openInputStream(uri)) {
						bm = BitmapFactory.decodeStream(in);
					} catch (IOException e) {
						e.printStackTrace();
						bm = null;
					}
					if (bm == null) {
						ToastManager.showToastLong(this.toastroot, "未识别到内容");
						break;
					}

					// A QR result is accepted only when its text contains both "xinyulib" and
					// "book"; otherwise the callback sets nothing and hasSuccess stays false.
					QRDecode.decodeQR(bm, new OnScannerCompletionListener() {
						@Override
						public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
							Intent intent = new Intent();
							if (rawResult != null) {
								String result = rawResult.getText() + "&v=android";
								if (result.contains("xinyulib") && result.contains("book")) {
									ScanningAty.this.hasSuccess = true;
									intent.putExtra("url", result);
									ScanningAty.this.setResult(RESULT_OK, intent);
									ScanningAty.this.finish();
								}
							}
						}
					});
					// The text-recognition fallback runs only if hasSuccess is still false when
					// decodeQR returns.
					if (!this.hasSuccess) {
						ChineseTextRecognizerOptions options =
								new ChineseTextRecognizerOptions.Builder()
										.build();
						// The bitmap is passed with rotation 0, so it is recognised as stored.
						InputImage image = InputImage.fromBitmap(bm, 0);
						TextRecognizer recognizer = TextRecognition.getClient(options);
						recognizer.process(image).addOnSuccessListener((text) -> {
							String cardNumAndPwd = Utils.getCardNumAndPwd(text.getText());
							// Only a 15-character result from Utils.getCardNumAndPwd counts. It is
							// split at "-" into "num" and "pwd", and any other length shows a
							// toast instead.
							if (cardNumAndPwd.length() == 15) {
								ScanningAty.this.hasSuccess = true;
								String[] split = cardNumAndPwd.split("-");
								Intent intent = new Intent();
								intent.putExtra("num", split[0]);
								intent.putExtra("pwd", split[1]);
								ScanningAty.this.setResult(RESULT_OK, intent);
								ScanningAty.this.finish();
							} else {
								ToastManager.showToastLong(ScanningAty.this.toastroot, "未识别到内容");
							}
						}).addOnFailureListener((ex) -> {
							// A recognition failure shows the same toast; the complete listener
							// then closes the recognizer after either outcome.
							ToastManager.showToastLong(ScanningAty.this.toastroot, "未识别到内容");
						}).addOnCompleteListener((task) -> recognizer.close());
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * When fontScale is not 1 it is forced to 1, so a system scale of 1.3 renders text at the
	 * default size.
	 */
	@Override
	public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
		Resources resources = super.getResources();
		if (resources == null) {
			return null;
		}
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics metric = resources.getDisplayMetrics();
		if (configuration.fontScale != 1) {//非默认值
			configuration.fontScale = 1;
			// On API 26 and up, the resources come from a configuration context and scaledDensity
			// is reset to density times 1. Older versions update the configuration in place.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				Context context = createConfigurationContext(configuration);
				resources = context.getResources();
				metric.scaledDensity = metric.density * configuration.fontScale;
			} else {
				resources.updateConfiguration(configuration, metric);
			}
		}
		return resources;
	}

}

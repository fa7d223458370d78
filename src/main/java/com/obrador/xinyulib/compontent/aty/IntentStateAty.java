/*
 * Shows a two-button prompt whose text depends on the "type" extra. When the extra is "download"
 * the prompt stays silent; any other value also speaks a prompt through SoundUtis. While the
 * prompt is open, the static PlayerService.intentStateAty points to it, and onDestroy clears that
 * reference and the App haspop flag. The right button sets shared flags and the "wifyselect"
 * preference so playback can go on, and also downloading when the type is "download". The left
 * button and Back cancel queued downloads and update ChapterDao. Every close path stops the sound
 * and finishes with a fade.
 */
package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lzy.okserver.OkDownload;
import com.obrador.xinyulib.App;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.sevice.DownLoadService;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.SoundUtis;

public class IntentStateAty extends Activity implements View.OnClickListener {
	private TextView cancle;
	/**
	 * Holds this activity; the Handler checks it for null before acting on a message.
	 */
	private IntentStateAty context;
	private TextView queding;
	private View alert;
	private TextView message;
	private String type;
	/**
	 * Set true in initSound and false once the sound is stopped by a button or Back, so onDestroy
	 * only stops it when neither path ran.
	 */
	private boolean soundhasinit;
	private SoundUtis soundUtis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		// Lets PlayerService reach this prompt while it is open; onDestroy sets it back to null.
		PlayerService.intentStateAty = this;
		this.getWindow().requestFeature(1);
		Window window = this.getWindow();
		// setStatusBarColor takes effect only without FLAG_TRANSLUCENT_STATUS and with
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the flags are cleared and added before the
		// transparent colours are set.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
		window.setNavigationBarColor(Color.TRANSPARENT);
		this.setContentView(R.layout.item_pop);
		// The extra may be null; only the exact value "download" selects the download text and
		// suppresses speech.
		this.type = this.getIntent().getStringExtra("type");
		// Order matters: initSound writes into message, so findViews must run first.
		this.findViews();
		this.setLisenter();
		this.initSound();
	}

	private void findViews() {
		this.message = (TextView) this.findViewById(R.id.desc);
		this.cancle = (TextView) this.findViewById(R.id.left);
		this.queding = (TextView) this.findViewById(R.id.right);
		this.cancle.setText("取消");
		this.queding.setText("继续");
		this.alert = this.findViewById(R.id.rootRL);
		this.alert.setVisibility(View.VISIBLE);
	}

	/**
	 * Passed to SoundUtis.init. Every message sets sound type 2 before the null check. Codes
	 * 11301, 11302 and 11303 also stop playback, and other codes do nothing more.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			IntentStateAty.this.soundUtis.setSoundType(2);
			if (IntentStateAty.this.context == null) return;
			switch (msg.what) {
				case 11301:
				case 11302:
				case 11303:
					IntentStateAty.this.soundUtis.stop();
					break;
			}
		}
	};

	private void initSound() {
		this.soundUtis = new SoundUtis();
		this.soundUtis.init(this.context, this.handler);
		this.soundhasinit = true;
		if ("download".equals(this.type)) {
			this.message.setText(this.getString(R.string.phone_intenetload));
		} else {
			this.message.setText(this.getString(R.string.phone_intenet));
			this.soundUtis.speak(this.context, "小语提示您，WIFI已断开。");
		}
	}

	private void setLisenter() {
		this.cancle.setOnClickListener(this);
		this.queding.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The right button works for any type: it clears the stop flag, stores the choice in the
		// "isGuHua" preferences and broadcasts "api_xy_restart".
		if (v.getId() == R.id.right) {
			Common.isTuHao = true;
			PlayerService.isInetnetStop = false;
			SharedPreferences sp = this.getSharedPreferences("isGuHua", Context.MODE_PRIVATE);
			sp.edit().putBoolean("wifyselect", true).apply();
			this.sendBroadcast(new Intent("api_xy_restart"));
		}
		// For "download" the same button also re-enables DownLoadService, on top of the broadcast
		// above.
		if (v.getId() == R.id.right && "download".equals(this.type)) {
			Common.isTuHao = true;
			DownLoadService.canDownLoad = true;
			SharedPreferences sp = this.getSharedPreferences("isGuHua", Context.MODE_PRIVATE);
			sp.edit().putBoolean("wifyselect", true).apply();
		}
		if (v.getId() == R.id.left) {
			// Cancel only does download cleanup when either static queue has entries; otherwise it
			// just closes.
			if ((DownLoadService.loadingList.size() > 0) || (DownLoadService.Loading.size() > 0)) {
				// All OkDownload tasks are removed first, then each queued chapter's "hasdownload"
				// column is set to "3" by its cid and the queue is cleared, so the database
				// matches the empty queues.
				OkDownload.getInstance().removeAll();
				ChapterDao dao = new ChapterDao(this.getApplicationContext());
				dao.open();
				if (DownLoadService.Loading != null && DownLoadService.Loading.size() > 0) {
					for (int i = 0; i < DownLoadService.Loading.size(); i++) {
						dao.update(DownLoadService.Loading.get(i).getCid(), "hasdownload", "3");
					}
					DownLoadService.Loading.clear();
				}
				if (DownLoadService.loadingList != null && DownLoadService.loadingList.size() > 0) {
					for (int i = 0; i < DownLoadService.loadingList.size(); i++) {
						dao.update(DownLoadService.loadingList.get(i).getCid(), "hasdownload", "3");
					}
					DownLoadService.loadingList.clear();
				}
				dao.close();
				// After the queues are emptied, downloading is allowed again and "changedata"
				// tells receivers to reload.
				DownLoadService.canDownLoad = true;
				Intent intent1 = new Intent();
				intent1.setAction("changedata");
				this.sendBroadcast(intent1);
			}
		}
		// Runs for both buttons, so any click closes the prompt.
		this.soundUtis.stop();
		this.soundhasinit = false;
		this.finish();
		this.overridePendingTransition(0, R.anim.alf_out_fast);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skipped when a button or Back already stopped the sound.
		if (this.soundhasinit) this.soundUtis.stop();
		PlayerService.intentStateAty = null;
		((App) this.getApplication()).haspop = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back repeats Cancel's cleanup and close; the method returns false for every key, Back
		// included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.soundUtis.stop();
			this.soundhasinit = false;
			if ((DownLoadService.loadingList.size() > 0) || (DownLoadService.Loading.size() > 0)) {
				OkDownload.getInstance().removeAll();
				ChapterDao dao = new ChapterDao(this.getApplicationContext());
				dao.open();
				if (DownLoadService.Loading != null && DownLoadService.Loading.size() > 0) {
					for (int i = 0; i < DownLoadService.Loading.size(); i++) {
						dao.update(DownLoadService.Loading.get(i).getCid(), "hasdownload", "3");
					}
					DownLoadService.Loading.clear();
				}
				if (DownLoadService.loadingList != null && DownLoadService.loadingList.size() > 0) {
					for (int i = 0; i < DownLoadService.loadingList.size(); i++) {
						dao.update(DownLoadService.loadingList.get(i).getCid(), "hasdownload", "3");
					}
					DownLoadService.loadingList.clear();
				}
				dao.close();
				DownLoadService.canDownLoad = true;
				Intent intent1 = new Intent();
				intent1.setAction("changedata");
				this.sendBroadcast(intent1);
			}
			this.finish();
			this.overridePendingTransition(0, R.anim.alf_out_fast);
		}
		return false;
	}
}

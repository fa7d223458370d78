/*
 * Feedback form that can be swiped away from the left edge. Tapping submit runs netWork. It stops
 * quietly unless there is a stored card number, an 11-digit mobile number that passes the pattern,
 * and non-empty content. It then posts the phone, optional email and URL-encoded content, with an
 * hourly MD5 signature in the query string. The screen closes only when the response "code" is
 * "1".
 */
package com.obrador.xinyulib.compontent.aty;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.widget.view.SwipActivity;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackAty extends SwipActivity implements View.OnClickListener {

	private FeedBackAty  context;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		Window window = getWindow();
		// 由窗口绘制系统栏背景
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(R.color.colorAccent));

		setSwipeBackEnable( true );
		//可以调用该方法,设置从左边滑入还是右边（1 为左边）
		getSwipeBackLayout().setEdgeTrackingEnabled( 1 );
		// A static flag, so it applies to every drag helper, not just this screen.
		ViewDragHelper.isleft = true;
		setContentView(R.layout.activity_feed_back_aty);
		init();
		PushAgent.getInstance(context).onAppStart();
		findViews();
	}
	private EditText phonemun,email;
	private EditText contextString;
	private View start;
	private void findViews(){
		phonemun = (EditText) findViewById(R.id.phonenum);
		email = (EditText) findViewById(R.id.email);
		contextString = (EditText) findViewById(R.id.contextString);
		start = findViewById(R.id.start);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				netWork();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
	}

	void netWork(){
		UserInfoDao dao = new UserInfoDao(context);
		dao.open();
		UserInfo userInfo = dao.getUserInfo();
		dao.close();
		// Without a stored card number nothing is sent and the user gets no message.
		if (Utils.isNull(userInfo.getCardno()) ){
			return;
		}

		Editable  editable = phonemun.getText();
		// Length is checked after trimming. The regex then needs a leading 1, a second digit from
		// 3, 4, 5, 7, 8 or 9, and nine more digits. For example, "13800138000" passes and
		// "12800138000" fails. The untrimmed text is what is sent as telnum.
		if(editable == null||editable.toString().trim().length() != 11) return;
		String regex = "^[1][345789][0-9]{9}$";
		if(!(editable.toString().trim().matches(regex))) return;

		Editable  editable1 = contextString.getText();
		if(editable1 == null || editable1.toString().trim().length() < 1) return;

		HttpParams params = new HttpParams();

		// The timestamp is cut to the hour in the device's time zone. For example, 14:59 and 14:00
		// on the same day sign the same way, and 15:00 does not, so the server must hash the same
		// hour.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
		Date date = new Date(System.currentTimeMillis());
		String datestr = simpleDateFormat.format(date);

		// aid, uid, the hour string and a fixed suffix are joined and hashed with Utils.md5 to
		// form the "enc" parameter.
		String
				encString = userInfo.getAid()+userInfo.getUid()+datestr+"YOUR_FEEDBACK_SALT";

		params.put("telnum", editable.toString());
		Editable  emailEditable = email.getText();
		if (emailEditable != null) {
            params.put("email", emailEditable.toString());
        }
		try {
            // UTF-8 is always supported, so the catch is not reached in practice. If it were,
            // content would be left out.
            params.put("content", URLEncoder.encode(editable1.toString().trim(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }

		PostRequest request = OkGo.post("https://i.library-app.example/api/addFeedBack?aid="+userInfo.getAid()+"&uid="+userInfo.getUid()+"&enc="+ Utils.md5(encString)+"&v="+"android");

		request.params(params);

		// With isMultipart(false), these parameters go as a URL-encoded form body.
		request.isMultipart(false).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					JSONObject jsonObject = new JSONObject(response.body());
					if (jsonObject.has("msg")) {

					}
					// getString coerces the value, so a numeric 1 and the string "1" both count as
					// success.
					if (jsonObject.has("code") && "1".equals(jsonObject.getString("code"))) {
						finish();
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

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

	private void init() {
		findViewById(R.id.backImage).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		finish();
		// Plays the slide-right exit after finish, to match the left-edge swipe entry.
		overridePendingTransition(R.anim.slide_in_from_left_fast,
				R.anim.slide_out_to_right_fast);

	}


}

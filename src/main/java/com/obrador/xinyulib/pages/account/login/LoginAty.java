/*
 * Runs the phone-code and WX-based login screen and, on success, stores the returned user and
 * syncs history, push alias and class selections. Clicks start network calls through OkGo, and
 * every result is posted as a numbered message to the main-looper handler, which stops the loading
 * overlay, shows toasts or calls loginOK. State shared across callbacks: the SMS countdown
 * (smsstate, current and the "SMS" preferences), the failed-code counter (errorCount, currentNum)
 * and the logged-in userInfo. After a WX click, the login itself runs when the screen resumes,
 * reading the profile left in the "wxparam" preferences.
 */
package com.obrador.xinyulib.pages.account.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.WebActivity;
import com.obrador.xinyulib.compontent.widget.view.MacherTextView;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.pages.account.ChoseUnitAty;
import com.obrador.xinyulib.pages.account.VipBuyAty;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most results travel through handler message codes, so a change to a code must be made both where
 * it is posted and in handleMessage.
 */
public class LoginAty extends Activity implements View.OnClickListener {
	private View backRL, delete;
	private EditText name, no;
	private View login,wxlogin;
	private GifView loading;
	private LinearLayout transCoating;
	private String from,action;
	private TextView getsms;
	private MacherTextView tiaokuan;
	private CheckBox checkbox;
	private boolean loginCheck;
	private View toastroot;
	private LoginAty context;
	private String openId,nickName;
	private int sex;
	/**
	 * Holds "smsphone" and "smsStartTime", so a countdown that is still running survives leaving
	 * and reopening the screen.
	 */
	SharedPreferences sms;
	private String aid = "";
	/**
	 * Login type sent with the login request; set to PHONE on a login click and WX on a WX click,
	 * and a WX value makes onResume finish the WX login.
	 */
	String loginstate=PHONE,cardNum,currentNum;
	public  static String PHONE="phoneNum",CARD="cardNum",WX="wxOpenId";
	/**
	 * smsstate 1 means a countdown is running and blocks new code requests; current is the seconds
	 * left shown on the get-code button.
	 */
	int smsstate = 0,current=0;
	private String passWord;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		context = this;
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(R.color.colora));
		setContentView(R.layout.activity_login_aty_tmp);
		findViews();
		setLisenter();
		PushAgent.getInstance(context).onAppStart();
		action = Utils.noNULL(getIntent().getStringExtra("action"));
		loginCheck = getIntent().getBooleanExtra("loginCheck", false);
	}

	void findViews() {
		name = (EditText) findViewById(R.id.editText1);
		no = (EditText) findViewById(R.id.editText2);
		login = findViewById(R.id.login);
		backRL = findViewById(R.id.backRL);
		tiaokuan = (MacherTextView) findViewById(R.id.tiaokuan);
		wxlogin = findViewById(R.id.wxlogin);
		getsms = (TextView) findViewById(R.id.getsms);
		toastroot = findViewById(R.id.toastroot);
		delete = findViewById(R.id.delete);
		loading = (GifView) findViewById(R.id.loading);
		transCoating = (LinearLayout) findViewById(R.id.loading_trans);
		checkbox = (CheckBox) findViewById(R.id.checkbox);
	}

	void setLisenter() {
		login.setOnClickListener(this);
		backRL.setOnClickListener(this);
		wxlogin.setOnClickListener(this);
		getsms.setOnClickListener(this);
		delete.setOnClickListener(this);
		transCoating.setOnClickListener(this);
	}

	/**
	 * Runs on every resume, so it must tolerate a countdown already ticking: it rebuilds the
	 * agreement text and restores or clears the saved countdown.
	 */
	void initsms() {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append("已详读并同意《用户协议》、《隐私政策》");
		String s = "用户协议";
		// Span bounds are character offsets into the agreement text: the opening part is 7
		// characters, so the first title covers 7 to 11, and the second, after 14 characters,
		// covers 14 to 18.
		int a = "已详读并同意《".length();
		int b = a + s.length();
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(context, WebActivity.class);//打开网页
				i.putExtra("url", "https://api.bookapp.example/innerhtml/provisions.html");
				i.putExtra("name", s);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
			}
		};
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color48));
		ssb.setSpan(clickableSpan, a, b, 0);
		ssb.setSpan(colorSpan, a, b, 0);

		String s2 = "隐私政策";
		int c = "已详读并同意《用户协议》、《".length();
		int d = c + s2.length();
		ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent i = new Intent(context, WebActivity.class);//打开网页
				i.putExtra("url", "https://api.bookapp.example/innerhtml/provisions_yinshi.html");
				i.putExtra("name", s2);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
			}
		};
		ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color48));
		ssb.setSpan(clickableSpan2, c, d, 0);
		ssb.setSpan(colorSpan2, c, d, 0);
		tiaokuan.setMovementMethod(LinkMovementMethod.getInstance());
		tiaokuan.setText(ssb);

		// left is the milliseconds since the last code request; over 60000 or with missing data
		// the saved state is cleared, otherwise the countdown resumes.
		sms = getSharedPreferences("SMS", MODE_PRIVATE);
		String smsphone = sms.getString("smsphone", "");
		String smsStartTime = sms.getString("smsStartTime", "");
		long left = new Date().getTime() - Utils.stringToTimeLong(smsStartTime);
		if (Utils.isNull(smsphone) || Utils.isNull(smsStartTime)||left>60000) {// 无倒计时
			sms.edit().putString("smsphone", "").putString("smsStartTime", "").apply();
		} else {// 还在倒计时，记录状态
			smsstate = 1;
			name.setText(smsphone);
			getsms.setTextColor(getResources().getColor(R.color.color33));
			getsms.setText("("+(60-left/1000)+") 获取验证码");
			// For example, left = 25400 gives current = 35; the 1044 message sent right after
			// takes it to 34 and keeps ticking every second.
			current = 60 - (int) left / 1000;
			// Removing pending ticks first keeps a single tick chain when onResume runs this again
			// while a countdown is live.
			handler.removeMessages(1044);
			handler.obtainMessage(1044, left).sendToTarget();
		}
		if (loginCheck) {
			checkbox.setChecked(true);
		}
	}

	/**
	 * Runs on the main looper, so network callbacks can post here and let the UI work happen on
	 * the main thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1002:
				if (msg.obj != null) {
					ToastManager.showToastShort(toastroot, msg.obj.toString(), false);
				}
				break;
			case 1005:
				LoadingAnimUtil.transCoatingStopGIF(loading,transCoating);
				if (msg.obj != null) {
					ToastManager.showToastShort(toastroot, msg.obj.toString(), false);
				}
				break;
			case 1006:
				LoadingAnimUtil.transCoatingStopGIF(loading,transCoating);
				ToastManager.showToastShort(toastroot, getResources().getString(R.string.inteneterror), false);
				break;
			// Success: stop the overlay, pull the user's browse history and finish the login.
			case 1004:
				LoadingAnimUtil.transCoatingStopGIF(loading,transCoating);
				networkHisList();
				loginOK();
				break;
			// One countdown step per second while current is above 0; at 0 the button is
			// re-enabled and smsstate returns to 0.
			case 1044:
				if (current>0) {
					current--;
					getsms.setText("(" + current + ") 获取验证码");
					handler.sendEmptyMessageDelayed(1044, 1000);
					smsstate = 1;
				} else {
					smsstate = 0;
					getsms.setTextColor(getResources().getColor(R.color.colora));
					getsms.setText("获取验证码");
				}
				break;
			case 1046:
				smsstate = 0;
				break;
			// Only stops the overlay, used when the login gives no usable account and as a delayed
			// cleanup.
			case 1036:
				LoadingAnimUtil.transCoatingStopGIF(loading,transCoating);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(context);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initsms();
				// After a WX click the app leaves for the WX login; when it returns, the profile
				// found in the "wxparam" preferences is used for the login.
				if(WX.equals(loginstate)){
					SharedPreferences wxparamSP = context.getSharedPreferences("wxparam", MODE_PRIVATE);
					try {
						JSONObject json = new JSONObject(wxparamSP.getString("wxparam",""));
						openId =json.getString("openid");
						nickName=json.getString("nickname");
						sex=json.getInt("sex");
						if(sex==2){
							sex=0;//微信 2女1男，本系统 0女1男
						}
						fulllogin(openId,"","",nickName,""+sex);
						// Clearing the saved profile makes the next resume throw on the empty
						// JSON, caught below, so this login runs once.
						wxparamSP.edit().putString("wxparam", "").apply();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}, 100);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete:
			name.setText("");
			break;

		case R.id.getsms:
			if(smsstate==0){
				netgetsms(name.getText().toString().trim());
			}
			break;
		case R.id.login:
			// Without the agreement checked, the privacy window is shown; accepting it checks the
			// box and clicks the same button again, so the click runs through with the box
			// checked.
			if (!checkbox.isChecked()) {
				ToastManager.showPrivacyWindow(this, login, () -> {
					checkbox.setChecked(true);
					LoginAty.this.login.callOnClick();
				});
				return;
			}
			loginstate=PHONE;
			String phone = name.getText().toString().trim();
			String code = no.getText().toString().trim();
			// A number must be 11 characters; with an empty code only the empty-code toast shows,
			// even when the number is also wrong.
			if (Utils.isNull(phone) || Utils.isNull(code) || phone.length()!=11) {
				if(code.length()==0) {
					ToastManager.showToastShort(toastroot,getResources().getString(R.string.codenull), false);
				}else{
					ToastManager.showToastShort(toastroot,getResources().getString(R.string.phoneerror), false);
					break;
				}
			}else{

				LoadingAnimUtil.transCoatingStartGIF(loading,transCoating);
				fulllogin("",phone,code,"","");
			}
			break;
		case R.id.tiaokuan:
			Intent i = new Intent(context, WebActivity.class);//打开网页
			i.putExtra("url", "https://api.bookapp.example/innerhtml/provisions_yinshi.html");
			i.putExtra("name", "服务条款");
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
			break;
		case R.id.wxlogin:
			if (!checkbox.isChecked()) {
				ToastManager.showPrivacyWindow(this, login, () -> {
					checkbox.setChecked(true);
					LoginAty.this.wxlogin.callOnClick();
				});
				return;
			}
			loginstate=WX;
			Utils.wxLogin(context);
			break;
		
		case R.id.backRL:
			back();
			break;
		case R.id.chose:
			startActivityForResult(new Intent(context, ChoseUnitAty.class), 1001);
			overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
			break;
		default:
			break;
		}
	}
	/**
	 * Failed logins in a row for currentNum; fulllogin refuses the request once it is above 5.
	 */
	int errorCount = 0;

	void netgetsms(String num) {
		// A fresh code resets the failure count, so a new code gets the full number of tries.
		currentNum = "";
		errorCount = 0;
		// This is a two-step request. A key is fetched first and then passed to the SMS request.
		// An error message is shown if code is not 1 or key is absent.
		OkGo.<String>get(URLManager.getApiKey()).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					JSONObject json = new JSONObject(response.body());
					if (json.has("code")){
						if(json.getInt("code")==1 ){
							if(json.has("key")){
								OkGo.<String>get(URLManager.getSMS(num,json.getString("key"))).tag(this).execute(new StringCallback() {
									@Override
									public void onSuccess(Response<String> response) {
										// The start time and number are saved so initsms can
										// restore the countdown later.
										sms.edit().putString("smsStartTime", Utils.getFullDay()).putString("smsphone", num).apply();
										// current is set to 60 within this same callback, so the
										// first tick shows 59.
										handler.obtainMessage(1044).sendToTarget();
										getsms.setTextColor(getResources().getColor(R.color.color33));
										current = 60;
										LoginAty.this.no.setFocusable(true);
										LoginAty.this.no.setFocusableInTouchMode(true);
										LoginAty.this.no.post(new Runnable() {
											public void run() {
												showSoftInput();
											}
										});
									}
									@Override
									public void onError(Response<String> response) {
										handler.obtainMessage(1046).sendToTarget();
									}
								});
								return;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Reached on a parse error, a code other than 1 or a missing key, all shown as the
				// network error.
				handler.obtainMessage(1006).sendToTarget();
			}

			@Override
			public void onError(Response<String> response) {
				handler.obtainMessage(1006).sendToTarget();
			}
		});
	}

	public void showSoftInput() {
		if(LoginAty.this.no==null){
			return;
		}
		LoginAty.this.no.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(LoginAty.this.no, 0);
	}

	UserInfo userInfo;

	/**
	 * Downloads the user's browse history and, when there is any, writes it to BrowseDao on a new
	 * thread instead of the main thread.
	 */
	void networkHisList() {
		OkGo.<String>get(URLManager.getHisList(userInfo.getAid(), userInfo.getUid())).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				ArrayList hisList = JsonUnitListAnalysis.getHisList(response.body());
				if(hisList.size()>0){
					new Thread(){public void run() {
						BrowseDao dao = new BrowseDao(context);
						dao.open();
						dao.updateHisList(hisList, userInfo);
						dao.close();
					};
					}.start();
				}
			}

			@Override
			public void onError(Response<String> response) {
			}
		});
	}

	/**
	 * Sends the login for both paths: the phone path passes phone and code, the WX path openid,
	 * nickname and sex, and loginstate tells which.
	 */
	void fulllogin(String openid,String phone,String code,String nickname,String sex){

		// With six failures counted for this number, the seventh try is refused here before any
		// request, until netgetsms resets the count.
		if (Utils.noNULL(phone).equals(currentNum) && errorCount > 5) {
			LoadingAnimUtil.transCoatingStopGIF(loading,transCoating);
			ToastManager.showToastShort(toastroot, "验证码错误超过五次，请重新获取验证码", false);
		} else {
			HttpParams loginParams = URLManager.getWXParams(openid,phone,code,nickname,sex,loginstate);
			OkGo.<String>post(URLManager.fistLogin()).tag(this).params(loginParams).execute(new StringCallback() {
				@Override
				public void onSuccess(Response<String> response) {
					userInfo = JsonUnitListAnalysis.ansyUserinfo(response.body());
					// A missing uid or a code other than 1 is a failure: a repeat number adds one,
					// a new number restarts the count at 1, and the server's message is shown.
					if (Utils.isNull(userInfo.getUid()) || userInfo.getCode() != 1) {
						if (Utils.noNULL(phone).equals(currentNum)) {
							errorCount = errorCount + 1;
						} else {
							errorCount = 1;
							currentNum = phone;
						}
						handler.obtainMessage(1005, JsonUnitListAnalysis.getErrorMsg(response.body())).sendToTarget();
					} else {
						currentNum = "";
						errorCount = 0;
						UserInfoDao dao = new UserInfoDao(context);
						dao.clear();
						dao.saveUserInfo(response.body());
						dao.close();
						// A uid of 0 or below only clears the overlay after 2 s and never reaches
						// loginOK; otherwise an IP-login popup, if shown, decides when 1004 is
						// sent.
						if (Utils.strtoint(userInfo.getUid()) <= 0) {
							handler.sendEmptyMessageDelayed(1036, 2000);
						} else if (!ipLogin()) {
							handler.obtainMessage(1004).sendToTarget();
						}
					}
				}

				@Override
				public void onError(Response<String> response) {
					handler.obtainMessage(1006).sendToTarget();
				}
			});
		}
	}

	/**
	 * Returns true when it showed the popup, which then sends 1004 itself; false lets fulllogin
	 * send 1004 at once.
	 */
	private boolean ipLogin() {
		if (userInfo.getCanIpLogin() == 1) {
			ToastManager.showPopIpLogin(context, userInfo, login, new ToastManager.PopClick() {
				@Override
				public void cancelClick() {
					handler.obtainMessage(1004).sendToTarget();
				}

				@Override
				public void confirmClick() {
					HttpParams loginParams = URLManager.getBindParams(userInfo.getOpenId(),userInfo.getUserTelNum(),userInfo.getUid(),userInfo.getIpLoginUnit(),userInfo.getIpUnitCard());

					OkGo.<String>post(URLManager.fistLogin()).tag(this).params(loginParams).execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							UserInfo bindUserInfo = JsonUnitListAnalysis.ansyUserinfo(response.body());
							if (Utils.isNull(bindUserInfo.getUid()) || Utils.isNull(bindUserInfo.getCardno())) {
								ToastManager.showToastShort(login, "绑定出错，请联系客服", false);
							} else {
								bindUserInfo.setCardType(0);
								userInfo = bindUserInfo;
								UserInfoDao dao = new UserInfoDao(context);
								dao.clear();
								dao.saveUserInfo(response.body());

								if (Utils.strtoint(bindUserInfo.getUid()) <= 0) {
									handler.sendEmptyMessageDelayed(1036, 2000);
								}
								dao.close();
							}
							// Sent whether or not the bind worked, so the login still completes
							// with the user kept before the bind when it fails.
							handler.obtainMessage(1004).sendToTarget();
						}

						@Override
						public void onError(Response<String> response) {
							handler.obtainMessage(1004).sendToTarget();
						}
					});
				}
			});
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1001 brings back an aid from ChoseUnitAty; 1100 finishes the screen on RESULT_OK, and
		// otherwise toasts, clears the overlay after 1.5 s and closes the screen.
		switch (requestCode) {
			case 1001:
				if (resultCode == RESULT_OK) {
					aid = data.getStringExtra("aid");
				}
				break;
			case 1100:
				if (resultCode == RESULT_OK) {
					finish();
					overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
				} else {
					ToastManager.showToastShort(toastroot, "绑定失败", false);
					handler.sendEmptyMessageDelayed(1036, 1500);
					back();
				}
				break;
		}
	}

	void loginOK() {
		// Callers that wait for the login (StartActivity's card bind, request 10012) go on with RESULT_OK.
		setResult(RESULT_OK);
		String filepath = UserInfoDao.getheadImg(context);
		//没有最新的头像，上传头像
		if (Utils.isNull(userInfo.getHeadImg()) && !Utils.isNull(filepath)) {
			UserInfoDao.updateUserinfo("headImg", filepath, context);
			saveHeadImg(Utils.strtoint(userInfo.getUid()), filepath);
		}
		queryPush(userInfo);
		queryUserSelectClassIds();
		// With terminal 2 and an action extra of "buy", the purchase page opens on top after
		// login.
		if (Utils.strtoint(userInfo.getTerminal()) == 2 && action.equals("buy")) {
			startActivity(new Intent(context, VipBuyAty.class));
		}
		// When a gift card was sent the screen stays open under the popup, and its cancel button
		// finishes it; otherwise the screen finishes at once.
		if (userInfo.getIsSendCard() == 1) {
			showGiveVipPop();
		} else {
			finish();
		}
		overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
	}

	private void showGiveVipPop() {

		ToastManager.showPoP(context,  "赠送您的一个月听书卡已到账", "去听书","隐藏",backRL, new ToastManager.PopClick() {

			@Override
			public void cancelClick() {
				finish();
			}

			@Override
			public void confirmClick() {
			}
		},true);
	}

	void saveHeadImg(int uid, String filePath) {
		OkGo.<String>get(URLManager.saveHeadImg(uid, filePath)).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
			}

			@Override
			public void onError(Response<String> response) {
			}
		});
	}

	/**
	 * Local class selections that have not been uploaded are uploaded; when there is nothing to
	 * upload, the selections are pulled from the server instead.
	 */
	void queryUserSelectClassIds() {
		siteId = Utils.strtoint(BCUserManager.getSiteId(userInfo,context));
		if (!saveUserSelectClassIds()) {
			getUserSelect();
		}
	}
	int siteId;

	void getUserSelect() {
		OkGo.<String>get(URLManager.getUserSelectURL(userInfo.getUid(), siteId + "")).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				if (JsonUnitListAnalysis.getCode(response.body()) == 1) {
					try {
						JSONObject json = new JSONObject(response.body());
						if (json.has("data")) {
							String data = json.getString("data");
							if (data.length() > 0) {
								if (JsonUnitListAnalysis.getUserSelectClassids(json.getString("data")).size() > 0) {
									UserInfoDao.saveUserSelectClassIds(data, siteId + "", context, true);
								}
							}
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Returns whether an upload was needed; on a code of 1 the local selections are marked
	 * uploaded, so later logins pull instead.
	 */
	boolean saveUserSelectClassIds() {
		boolean needPull = UserInfoDao.getUserSelectClassIdsHasNotPull(siteId + "", context);
		if (needPull) {
			OkGo.<String>get(URLManager.saveUserSelect(userInfo.getUid(), siteId + "", UserInfoDao.getUserSelectClassIds(context, siteId + ""))).execute(new StringCallback() {
				@Override
				public void onSuccess(Response<String> response) {
					if (JsonUnitListAnalysis.getCode(response.body()) == 1) {
						UserInfoDao.changeUserSelectClassIdsIsPull(siteId + "", context);
					}
				}
			});
		}
		return needPull;
	}

	public void queryPush(UserInfo userInfo) {
		setPushalias(userInfo);
	}

	public void setPushalias(UserInfo userInfo) {
		// The old "uid" alias is removed while the "userId" alias is added; both calls are sent
		// without waiting for each other.
		PushAgent.getInstance(context).deleteAlias(userInfo.getUid(), "uid", new UPushAliasCallback() {
			public void onMessage(boolean isSuccess, String message) {
			}
		});
		PushAgent.getInstance(context).addAlias(userInfo.getUid(), "userId", new UPushAliasCallback() {
			@Override
			public void onMessage(boolean b, String s) {
				// Runs whatever the alias result, so the aid tag is added after each alias
				// attempt.
				setPushTag(userInfo);
			}
		});
	}

	public void setPushTag(UserInfo userInfo) {
		PushAgent.getInstance(context).getTagManager().addTags(new UPushTagCallback<ITagManager.Result>() {
			@Override
			public void onMessage(boolean arg0, ITagManager.Result arg1) {
			}
		}, userInfo.getAid());
	}

	public void savePushInfo(UserInfo userinfo) {
		final SharedPreferences sp = getSharedPreferences("push", MODE_PRIVATE);
		final String device_token = sp.getString("device_token", "");
		OkGo.<String>get(URLManager.savePushinfo(userinfo.getUid(), userinfo.getAid(), userinfo.getCardno(), device_token, userinfo.getAid(), userinfo.getUid())).tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				sp.edit().putString("device_token", device_token).apply();
			}
			@Override
			public void onError(Response<String> response) {
			}
		});
	}

	/**
	 * Closes without a result; loginOK sets RESULT_OK before it finishes, so waiting callers can
	 * tell a login from a cancel.
	 */
	void back() {
		this.finish();
		this.overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
		}
		return false;
	}
}

/*
 * Receives a push notification click and forwards it to SchemeAty as a single string extra,
 * tongdaourl. UmengNotifyClick is given the launching intent in onCreate and any later one in
 * onNewIntent, and calls onMessage with the message. onMessage builds the string from the
 * message's raw JSON and then finishes this activity.
 */
package com.obrador.xinyulib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MfrMessageActivity extends Activity {


	private final UmengNotifyClick mNotificationClick = new UmengNotifyClick(){

		@Override
		public void onMessage(UMessage message) {

			String json = message.getRaw().toString();		//获取自定义行为
			JSONObject jo;
			try {
				jo = new JSONObject(json);
				JSONObject jb;
				// Starts empty; body.custom, when present, becomes the start of the string.
				String tongdaourl="";
				if(jo.has("body")){
					jb = jo.getJSONObject("body");
					if (jb.has("custom")){
						tongdaourl=jb.getString("custom");
					}
				}
				if(jo.has("extra")) {
					JSONObject extra = jo.getJSONObject("extra");
					// The query is appended only when openpage is present. Each field defaults to
					// "", and the all-lowercase key wins over the camel-case one, so classId "5"
					// with classid "7" gives classid=7. Example: custom "x" and extra
					// {openpage:"2", bookid:"9"} gives
					// "x?keyword=&classid=&openpage=2&bookid=9&classname=&weburl=&specialid=".
					if (extra.has("openpage")){
						String openurl="";
						String keyword=extra.has("keyword")?extra.getString("keyword"):"";
						String classId=extra.has("classId")?extra.getString("classId"):"";
						classId=extra.has("classid")?extra.getString("classid"):classId;
						String openpage=extra.getString("openpage");
						String bookId=extra.has("bookId")?extra.getString("bookId"):"";
						bookId=extra.has("bookid")?extra.getString("bookid"):bookId;
						String className=extra.has("className")?extra.getString("className"):"";
						className=extra.has("classname")?extra.getString("classname"):className;
						String weburl=extra.has("weburl")?extra.getString("weburl"):"";
						String specialid=extra.has("specialid")?extra.getString("specialid"):"";
						StringBuffer buffer=new StringBuffer();
						buffer.append("?keyword=").append(keyword).append("&classid=").append(classId).append("&openpage=").append(openpage).append("&bookid=")
								.append(bookId).append("&classname=").append(className).append("&weburl=").append(weburl).append("&specialid=").append(specialid);
						openurl=buffer.toString();
						tongdaourl+=openurl;
					}
				}
				// SchemeAty is opened even when tongdaourl ends up empty.
				Intent intent = new Intent(MfrMessageActivity.this,SchemeAty.class);
				intent.putExtra("tongdaourl",tongdaourl);
				startActivity(intent);
				finish();
			} catch (JSONException e) {
				// Any JSON that cannot be parsed falls back to opening StartActivity.
				Intent intent = new Intent(MfrMessageActivity.this, StartActivity.class);
				startActivity(intent);
				finish();
			}
		}

		@Override
		protected void onMessageReceived(Intent intent) {
			super.onMessageReceived(intent);
		}
	};




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passes the launching intent to the library, which then calls onMessage.
		mNotificationClick.onCreate(this, getIntent());
	}



	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Does the same for an intent delivered to an instance that is already running.
		mNotificationClick.onNewIntent(intent);
	}


}

/*
 * Handles a push notification click that Umeng's click activity passes to onMessage. It parses the
 * "body" extra as JSON and starts with body.custom as a link string. When extra.openpage is
 * present, it appends a query string of URI-encoded fields and hands the result to SchemeAty as
 * "tongdaourl". If parsing throws JSONException, it opens StartActivity instead.
 */
package com.obrador.xinyulib.ui.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;
import com.obrador.xinyulib.compontent.aty.SchemeAty;
import com.obrador.xinyulib.pages.index.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MipushActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The push payload arrives as a JSON string in the "body" extra.
        String body = intent.getStringExtra("body");

        try {
            JSONObject jSONObject = new JSONObject(body);

            // Each value defaults to empty, so a missing body.custom or missing field contributes
            // an empty string, not "null".
            String custom = "";
            String keyword = "";
            String classId = "";
            String classid;
            String bookId = "";
            String bookid;
            String className = "";
            String classname;
            String openPage;
            String weburl = "";

            if (jSONObject.has("body")) {
                JSONObject bodyObj = jSONObject.getJSONObject("body");
                if (bodyObj.has("custom")) {
                    custom = bodyObj.getString("custom");
                }
            }
            if (jSONObject.has("extra")) {
                JSONObject extraObj = jSONObject.getJSONObject("extra");
                // The query string is appended only when openpage exists; without it the link is
                // body.custom alone.
                if (extraObj.has("openpage")) {
                    if (extraObj.has("keyword")) keyword = extraObj.getString("keyword");
                    if (extraObj.has("classId")) classId = extraObj.getString("classId");
                    // lowercase keys take precedence over the camel-case ones
                    classid = extraObj.has("classid") ? extraObj.getString("classid") : classId;
                    openPage = extraObj.getString("openpage");
                    if (extraObj.has("bookId")) bookId = extraObj.getString("bookId");
                    bookid = extraObj.has("bookid") ? extraObj.getString("bookid") : bookId;
                    if (extraObj.has("className")) className = extraObj.getString("className");
                    classname = extraObj.has("classname") ? extraObj.getString("classname") : className;
                    if (extraObj.has("weburl")) weburl = extraObj.getString("weburl");
                    // Every value is encoded with Uri.encode. For example, with custom empty,
                    // keyword "a b", openpage "1" and all other fields missing, the result is
                    // "?keyword=a%20b&classid=&openpage=1&bookid=&classname=&weburl=".
                    custom += new StringBuffer().append("?keyword=").append(Uri.encode(keyword)).append("&classid=")
                            .append(Uri.encode(classid))
                            .append("&openpage=").append(Uri.encode(openPage))
                            .append("&bookid=").append(Uri.encode(bookid))
                            .append("&classname=").append(Uri.encode(classname))
                            .append("&weburl=").append(Uri.encode(weburl)).toString();
                }
            }
            Intent startIntent = new Intent(this, SchemeAty.class);
            startIntent.putExtra("tongdaourl", custom);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startIntent);
            // The click activity closes after handing the link off, so it stays out of the back
            // stack.
            finish();
        } catch (JSONException e) {
            // Any JSONException, such as a body that is not valid JSON or a "body" or "extra" key
            // that is not an object, lands here and opens StartActivity.
            Intent startIntent = new Intent(this, StartActivity.class);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startIntent);
        }
    }
}

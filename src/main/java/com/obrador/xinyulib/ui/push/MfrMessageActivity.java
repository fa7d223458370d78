/*
 * Handles a click on a vendor-channel push message by turning the message's raw JSON into a jump
 * address for SchemeAty. The body's "custom" string is the base address. When the extra object has
 * an "openpage" key, a fixed seven-parameter query string built from extra is appended. The result
 * goes to SchemeAty as the "tongdaourl" extra. onCreate and onNewIntent only delegate to the base
 * class.
 */
package com.obrador.xinyulib.ui.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.obrador.xinyulib.ui.SchemeAty;
import com.obrador.xinyulib.ui.index.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MfrMessageActivity extends UmengNotifyClickActivity {


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    protected void onMessage(UMessage msg) {
        // Every field starts empty, so an absent key becomes an empty query value rather than
        // being left out.
        String msg_raw = msg.getRaw().toString();
        try {
            JSONObject jo = new JSONObject(msg_raw);
            String url="";
            String keyword = "";
            String classId = "";
            String classid = "";
            String openpage = "";
            String bookId = "";
            String bookid = "";
            String className = "";
            String classname = "";
            String weburl = "";
            String specialid = "";
            // Without body.custom the base stays empty and the address starts directly with
            // "?keyword=".
            if(jo.has("body")){
                JSONObject body = jo.getJSONObject("body");
                if(body.has("custom")){
                    url = body.getString("custom");
                }
            }
            if(jo.has("extra")){
                JSONObject extra = jo.getJSONObject("extra");
                // The query string is built only when openpage is present; otherwise url is just
                // the custom value.
                if(extra.has("openpage")) {
                    if (extra.has("keyword"))
                        keyword = extra.getString("keyword");
                    if (extra.has("classId"))
                        classId = extra.getString("classId");
                    // A lower-case key wins and the camel-case key is the fallback; for example,
                    // {"classId":"7"} gives classid "7".
                    if (extra.has("classid"))
                        classid = extra.getString("classid");
                    else classid = classId;
                    openpage = extra.getString("openpage");
                    if (extra.has("bookId")) {
                        bookId = extra.getString("bookId");
                    }
                    if (extra.has("bookid")) {
                        bookid = extra.getString("bookid");
                    } else bookid = bookId;

                    if (extra.has("className"))
                        className = extra.getString("className");
                    if (extra.has("classname"))
                        classname = extra.getString("classname");
                    else classname = className;

                    if (extra.has("weburl")) {
                        weburl = extra.getString("weburl");
                    }
                    if (extra.has("specialid")) {
                        specialid = extra.getString("specialid");
                    }
                    // Uri.encode percent-escapes each value, so a keyword of "a b" is sent as
                    // "a%20b".
                    url += "?keyword=" + Uri.encode(keyword) + "&classid=" + Uri.encode(classid)
                            + "&openpage=" + Uri.encode(openpage)
                            + "&bookid=" + Uri.encode(bookid) + "&classname=" + Uri.encode(classname)
                            + "&weburl=" + Uri.encode(weburl)
                            + "&specialid=" + Uri.encode(specialid);
                }
            }


            Intent intent = new Intent(this, SchemeAty.class);
            intent.putExtra("tongdaourl", url);
            startActivity(intent);
            finish();
        } catch (JSONException e) {
            Intent intent =new Intent(this, StartActivity.class);
            startActivity(intent);
        }
    }
}

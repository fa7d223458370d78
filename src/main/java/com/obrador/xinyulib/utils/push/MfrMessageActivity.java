/*
 * Handles a tapped vendor-channel push by reading the raw Umeng message JSON, building a link from
 * it, and opening SchemeAty with that link under the extra "tongdaourl". The base link is
 * body.custom. When extra carries "openpage", seven URL-encoded query parameters are appended. A
 * JSON error sends the user to StartActivity instead, and the activity finishes itself either way.
 */
package com.obrador.xinyulib.utils.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.obrador.xinyulib.compontent.aty.SchemeAty;
import com.obrador.xinyulib.pages.index.StartActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MfrMessageActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onMessage(UMessage msg) {
        // The raw message is re-parsed from its text so that nested keys can be read directly.
        String enentURL = msg.getRaw().toString();
        String url = "";
        try {
            JSONObject json = new JSONObject(enentURL);
            // Without body.custom the link starts empty, so the result can be just the query
            // string.
            if (json.has("body")) {

                JSONObject text = json.getJSONObject("body");
                if (text.has("custom")) {
                    url = text.getString("custom");
                }

            }
            if (json.has("extra")) {
                JSONObject extra = json.getJSONObject("extra");
                if (extra.has("openpage")) {
                    String keyword = "", classid = "", openpage = "", bookid = "", classname = "", weburl = "", specialid = "";
                    if (extra.has("keyword")) {
                        keyword = extra.getString("keyword");

                    }

                    // Both spellings are accepted. The lowercase key is read second and wins when
                    // both are present; the same holds for bookId/bookid and className/classname
                    // below.
                    if (extra.has("classId")) {
                        classid = extra.getString("classId");
                    }
                    if (extra.has("classid")) {
                        classid = extra.getString("classid");
                    }

                    if (extra.has("openpage")) {
                        openpage = extra.getString("openpage");

                    }


                    if (extra.has("bookId")) {//是否有此值
                        bookid = extra.getString("bookId");
                    }
                    if (extra.has("bookid")) {//是否有此值
                        bookid = extra.getString("bookid");
                    }


                    if (extra.has("className")) {//是否有此值
                        classname = extra.getString("className");
                    }
                    if (extra.has("classname")) {//是否有此值
                        classname = extra.getString("classname");
                    }

                    if (extra.has("weburl")) {//是否有此值
                        weburl = extra.getString("weburl");
                    }
                    if (extra.has("specialid")) {//是否有此值
                        specialid = extra.getString("specialid");
                    }

                    url += "?keyword=" + Uri.encode(keyword) + "&classid=" + Uri.encode(classid) + "&openpage=" + Uri.encode(openpage)
                            + "&bookid=" + Uri.encode(bookid) + "&classname=" + Uri.encode(classname)
                            + "&weburl=" + Uri.encode(weburl) + "&specialid=" + Uri.encode(specialid);

                }
            }

            // Also reached when "extra" or "openpage" is absent, in which case SchemeAty gets the
            // bare custom link.
            Intent intent = new Intent(this, SchemeAty.class);
            intent.putExtra("tongdaourl", url);
            startActivity(intent);
            // finish removes this relay activity from the back stack once the target has been
            // started.
            this.finish();
        } catch (JSONException e) {
            // A malformed message still opens the app at its start screen rather than leaving an
            // empty activity.
            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            this.finish();
        }

    }
}

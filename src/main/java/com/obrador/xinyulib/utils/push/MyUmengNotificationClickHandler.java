/*
 * Handles a tapped Umeng notification with a custom action by turning its custom text and extra
 * map into a link, then opening SchemeAty with it as "tongdaourl". It builds the same
 * seven-parameter query as MfrMessageActivity, but reads from the message's extra map and does so
 * only when the link does not already mention openpage. openUrl and openActivity keep the
 * library's default handling.
 */
package com.obrador.xinyulib.utils.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.obrador.xinyulib.compontent.aty.SchemeAty;

import java.util.Map;

public class MyUmengNotificationClickHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        String url = uMessage.custom;
        Map<String, String> extra = uMessage.extra;
        // Any occurrence of "openpage" in the custom text, even inside another word, skips the
        // rebuild. Otherwise the query is appended even when extra lacks openpage.
        if (!url.contains("openpage")) {
            StringBuffer sbstring = new StringBuffer();
            sbstring.append("?keyword=");
            String classid = "", openpage = "", bookid = "", classname = "", weburl = "", specialid = "", keyword = "";
            if (extra.containsKey("keyword")) {
                keyword = extra.get("keyword");
            }

            // Lowercase keys are checked after camelCase ones and override them; for example,
            // classId "3" together with classid "4" gives classid=4.
            if (extra.containsKey("classId")) {//是否有此值
                classid = extra.get("classId");
            }
            if (extra.containsKey("classid")) {//是否有此值
                classid = extra.get("classid");
            }


            if (extra.containsKey("openpage")) {//是否有此值
                openpage = extra.get("openpage");
            }


            if (extra.containsKey("bookId")) {//是否有此值
                bookid = extra.get("bookId");
            }

            if (extra.containsKey("bookid")) {//是否有此值
                bookid = extra.get("bookid");
            }


            if (extra.containsKey("className")) {//是否有此值
                classname = extra.get("className");
            }

            if (extra.containsKey("classname")) {//是否有此值
                classname = extra.get("classname");
            }

            if (extra.containsKey("weburl")) {//是否有此值
                weburl = extra.get("weburl");
            }
            if (extra.containsKey("specialid")) {//是否有此值
                specialid = extra.get("specialid");
            }
            url += sbstring.append(Uri.encode(keyword)).append("&classid=").append(Uri.encode(classid)).append("&openpage=").append(Uri.encode(openpage)).append("&bookid=").
                    append(Uri.encode(bookid)).append("&classname=").append(Uri.encode(classname)).append("&weburl=").append(Uri.encode(weburl)).
                    append("&specialid=").
                    append(Uri.encode(specialid)).toString();
        }
        Intent intent = new Intent(context, SchemeAty.class);
        // The context here need not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tongdaourl", url);
        context.startActivity(intent);


    }

    @Override
    public void openUrl(Context context, UMessage msg) {

        super.openUrl(context, msg);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {

        super.openActivity(context, msg);
    }

}

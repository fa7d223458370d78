/*
 * Replaces the default handling of custom-action notification clicks, turning msg.custom and
 * msg.extra into a jump address that is sent to SchemeAty as "tongdaourl". The rules are the
 * reverse of the vendor-channel activity here: parameters are appended when custom does not
 * already mention openpage. URL and activity opens keep the base behaviour.
 */
package com.obrador.xinyulib.ui.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.obrador.xinyulib.ui.SchemeAty;

import java.util.Map;

/**
 * 自定义通知点击处理：拼接跳转参数后打开 SchemeAty。
 */
public class MyUmengNotificationClickHandler extends UmengNotificationClickHandler {

    /**
     * 自定义动作：custom 中没有 openpage 时，用 extra 中的字段拼出跳转地址
     * */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        String custom=msg.custom;
        Map<String,String > ep = msg.extra;
        // This is a plain substring test, so "openpage" anywhere in custom, even inside another
        // word, skips the query string and passes custom through unchanged.
        if(!custom.contains("openpage")){
            StringBuffer sbtongdaourl=new StringBuffer();
            String keyword="";
            String classId="";
            String classid="";
            String openpage="";
            String bookId="";
            String bookid="";
            String className="";
            String classname="";
            String weburl="";
            String specialid="";

            if(ep.containsKey("keyword")) keyword=ep.get("keyword");
            if(ep.containsKey("classId")) classId=ep.get("classId");
            // As with classid, the lower-case bookid and classname keys take priority and their
            // camel-case forms are fallbacks.
            if(ep.containsKey("classid")) classid=ep.get("classid");
            else classid=classId;
            if(ep.containsKey("openpage")) openpage=ep.get("openpage");
            if(ep.containsKey("bookId")) bookId=ep.get("bookId");
            if(ep.containsKey("bookid")) bookid=ep.get("bookid");
            else bookid=bookId;
            if(ep.containsKey("className")) className=ep.get("className");
            if(ep.containsKey("classname")) classname=ep.get("classname");
            else classname=className;

            if(ep.containsKey("weburl")) weburl=ep.get("weburl");
            if(ep.containsKey("specialid")) specialid=ep.get("specialid");
            // All seven parameters are always appended, with empty values for missing keys; for
            // example, extra {"openpage":"2"} gives custom +
            // "?keyword=&classid=&openpage=2&bookid=&classname=&weburl=&specialid=".
            custom +=sbtongdaourl.append("?keyword="+Uri.encode(keyword)+"&classid="+Uri.encode(classid)+"&openpage="+Uri.encode(openpage)
                    +"&bookid="+Uri.encode(bookid)+"&classname="+Uri.encode(classname)+"&weburl="+Uri.encode(weburl)+"&specialid="+Uri.encode(specialid));

        }
        Intent intent = new Intent(context, SchemeAty.class);
        // Android requires the new-task flag when an activity is started from a Context that is
        // not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tongdaourl", custom);
        context.startActivity(intent);
    }

    /**
     * 打开指定url
     */
    @Override
    public void openUrl(Context context, UMessage msg) {
        // This only delegates to the SDK's own handling.
        super.openUrl(context, msg);
    }

    /**
     * 打开activity
     */
    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
    }

}

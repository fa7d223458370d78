/*
 * Static helpers shared across the app, with no state beyond the integer style constants that
 * getTime reads. They parse strings and numbers, falling back to empty strings or zero, and format
 * and compare dates using a new SimpleDateFormat on each call. Other helpers measure pixels and
 * windows, and build WeChat share and login requests, registering the app id each time and sending
 * them. Text moderation runs as two chained asynchronous HTTP calls that report only through
 * Handler messages, and videos are saved to the shared gallery by one of two storage paths chosen
 * by SDK level.
 */
package com.obrador.xinyulib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.repository.mode.UserInfo;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Style selectors accepted by getTime; any other value falls back to the yyyy-MM-dd pattern.
     */
    public final static int day = 1;
    public final static int hour = 2;
    public final static int minute = 3;
    public final static int second = 4;
    public final static int onlyTime = 5;

    /**
     * md5加密
     * @param source source
     * @return md5 string
     */
    public static String md5(String source) {
        // Null or empty input returns an empty string instead of a digest, the same value returned
        // when the MD5 algorithm is unavailable.
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on that encoding.
            byte[] bytes = md5.digest(source.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0 to 255, and single-digit results
                // are left-padded, so a byte of 10 becomes "0a"; the 16 digest bytes give 32 hex
                // characters, upper-cased before return.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取access_token_for_text 鉴权
     */
    public static void getBaiDuTokenForTextCensor(final String text, final Context context, final Handler handler) {
        // First step of moderation: fetches a client-credentials token and, only when the JSON
        // holds a non-empty access_token, chains into textCensor with the same text, context and
        // handler. Every failure on this step (HTTP error, bad JSON, missing or empty token) posts
        // message 1073, so each call ends in one message of 1071, 1072 or 1073.
        String url = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_BAIDU_API_KEY&client_secret=YOUR_BAIDU_SECRET_KEY";
        // Tagging the request with the context lets OkGo cancel it by that tag.
        OkGo.<String>get(url)
                .tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        JSONObject jo = null;
                        String access_token = null;
                        try {
                            // A body that is not JSON leaves access_token null and falls into the
                            // 1073 branch below.
                            jo = new JSONObject(response.body());
                            if (jo.has("access_token")) {
                                access_token = jo.getString("access_token");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (access_token != null && access_token.length() > 0) {
                            textCensor(access_token, text, context, handler);
                        } else {
                            handler.obtainMessage(1073).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.obtainMessage(1073).sendToTarget();
                    }
                });
    }

    /**
     * 文本审核
     */
    public static void textCensor(String access_token, String text, final Context context, final Handler handler) {
        // The token travels as a query parameter, while the text goes in a form-encoded body under
        // the key text.
        String url = "https://aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined?access_token=" + access_token;
        HttpParams params = new HttpParams();
        params.put("text", text);
        OkGo.<String>post(url)
                .tag(context)
                .params(params)
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            // conclusionType 1 posts 1071 with no payload; any other value, or a
                            // missing field, posts 1072 with the conclusion string (empty if
                            // absent) as the message obj.
                            if (jo.has("conclusionType") && jo.getInt("conclusionType") == 1) {
                                handler.obtainMessage(1071).sendToTarget();
                            } else {
                                String sp = jo.has("conclusion") ? jo.getString("conclusion") : "";
                                handler.obtainMessage(1072, sp).sendToTarget();
                            }
                        } catch (JSONException e) {
                            // An unparseable body posts 1072 without an obj, so handlers that read
                            // obj must allow null.
                            handler.obtainMessage(1072).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed moderation request posts 1073, the same code as a token
                        // failure.
                        handler.obtainMessage(1073).sendToTarget();
                    }
                });
    }

    /**
     * 结果是否为空
     *
     * @param str str
     * @return 是否为空
     */
    public static boolean isNull(String str) {
        // The literal text "null" counts as null here; strings of only whitespace do not.
        return str == null || str.equals("") || str.equals("null");
    }

    /**
     * no Null
     *
     * @param str str
     * @return no Null
     */
    public static String noNULL(String str) {
        // Differs from isNull by also mapping a single space to ""; other whitespace-only strings
        // are returned unchanged.
        if (str == null || str.equals("") || str.equals("null") || str.equals(" ")) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * 获取版本号
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for no extra package data; null is returned only when the app's own
            // package is not found.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前屏幕宽度
     */
    public static int getWindowWidth(Context context) {
        // Reads the current display metrics, so the value follows the current configuration.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 获取当前屏幕高度
     */
    public static int getWindowHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * 获取Activity content布局高度
     */
    public static int getContentHeight(Activity activity) {
        // Only the content view's height is returned, and it is 0 before the first layout pass.
        Rect rect = new Rect();
        Window stubbleWindow = activity.getWindow();
        stubbleWindow.getDecorView().getWindowVisibleDisplayFrame(rect);
        View contentView = stubbleWindow.findViewById(Window.ID_ANDROID_CONTENT);
        return contentView.getHeight();
    }

    /**
     * 设置窗口透明度
     *
     * @param activity
     * @param alpha    1-不透明
     *                 0-透明
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        // Alpha applies to the whole window, and setting the attributes back is what applies the
        // change.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 将dp转化成手机像素
     *
     * @param dpValue dp值
     * @return 手机像素
     */
    public static int dpToPx(Context context, int dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 将sp转化成手机像素
     *
     * @param spValue sp值
     * @return 手机像素
     */
    public static int spToPx(Context context, int spValue) {
        // Same rounding as dpToPx, but the SP scale also includes the user's font size setting.
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * String to int
     *
     * @param str str
     * @return to int
     */
    public static int strtoint(String str) {
        // Returns 0 for null, empty, non-numeric or out-of-range input, so callers cannot tell a
        // failure from a real "0".
        int id = 0;
        if (str != null) {
            try {
                id = Integer.parseInt(str);
            } catch (Exception e) {

            }
        }
        return id;
    }

    /**
     * String to long
     */
    public static long strtolong(String str) {
        // Same fallback as strtoint: 0 whenever parsing fails.
        long id = 0;
        if (str != null) {
            try {
                id = Long.parseLong(str);
            } catch (Exception ignored) {

            }
        }
        return id;
    }

    /**
     * String to float
     */
    public static float strtoflo(String str) {
        // 0.0f on null or unparseable input.
        float fl = 0.0f;
        if (str != null) {
            try {
                fl = Float.parseFloat(str);
            } catch (Exception ignored) {
            }
        }
        return fl;
    }

    /**
     * 查看过时时间
     *
     * @return {根据字符串时间确定是否子弹过时}
     */
    public static boolean complateDate(String time) {
        // Returns false only when the date is strictly before today; today, any later date and
        // unparseable input all give true. Today is re-parsed from its own formatted text so both
        // sides sit at midnight and the time of day does not count.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean flag = true;
        try {
            Date date8 = simpleDateFormat.parse(time);
            Date date9 = simpleDateFormat.parse(simpleDateFormat.format(new Date()));

            if (date9.getTime() > date8.getTime()) {
                flag = false;
            }

        } catch (ParseException e) {
            flag = true;
        }
        return flag;
    }

    /**
     * 根据服务端返回的时间显示时间样式
     *
     * @param Time Time
     * @return 时间样式
     */
    public static String getHisShowTime(String Time) {
        // Re-formats a full yyyy-MM-dd HH:mm:ss timestamp as MM-dd HH:mm:ss, dropping the year;
        // unparseable input returns an empty string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd HH:mm:ss");
        String data = "";

        try {
            Date date8 = simpleDateFormat.parse(Time);

            data = simpleDateFormat1.format(date8);

        } catch (ParseException e) {
        }
        return data;
    }

    /**
     * Bitmap to byte[]
     *
     * @param bitmap the src bitmap
     * @param length limit length in bytes
     * @return byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int length) {
        // Lowers JPEG quality until the output fits in length bytes. Each loop pass compresses at
        // the current quality and only then lowers it, by 10 while above 10 and by 1 after that,
        // so passes run 100, 100, 90 … 20, 10, 9 … 2; the loop stops when options reaches 1, and
        // the returned bytes can still exceed length.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
        while (os.toByteArray().length > length && options > 1) {
            os.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
            if (options > 10) {
                options -= 10;
            } else {
                options--;
            }
        }
        return os.toByteArray();
    }

    /**
     * 分享图片
     */
    public static void sendShareImage(final Context context, Bitmap shareBitmap, boolean timeline) {
        // The full bitmap becomes the image and a JPEG thumbnail of about 32 KB at most is made
        // from it; the bitmap is recycled only after both, so callers must not reuse shareBitmap
        // after this call.
        WXImageObject imgObj = new WXImageObject(shareBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = bitmap2Bytes(shareBitmap, 32 * 1024);
        shareBitmap.recycle();

        IWXAPI mWxApi;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // true targets the shared timeline scene, false a single chat session; the same choice
        // appears in every share method below.
        if (timeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        // The app id is registered on each call, and sendReq runs on a new thread, so this method
        // returns without waiting for the request.
        mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        final IWXAPI finalMWxApi = mWxApi;
        new Thread() {
            @Override
            public void run() {
                finalMWxApi.sendReq(req);
            }
        }.start();
    }

    /**
     * 分享web链接
     */
    public static void sendShare(final Context context, boolean timeline) {
        WXWebpageObject wpo = new WXWebpageObject();
        // Shares a fixed download page with a fixed title and description; the app icon is
        // PNG-encoded as the thumbnail and recycled right after.
        wpo.webpageUrl = "http://www.audiobook.example/app/down0901.jsp";
        WXMediaMessage msg = new WXMediaMessage(wpo);
        msg.title = "示例应用";
        msg.description = "听示例，听经典。\n一个专注经典有声读物的阅读平台。";
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);
        msg.thumbData = bmpToByteArray(bmp, true);

        IWXAPI mWxApi;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (timeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        final IWXAPI finalMWxApi = mWxApi;
        new Thread() {
            @Override
            public void run() {
                finalMWxApi.sendReq(req);
            }
        }.start();
    }

    /**
     * 分享书籍
     */
    public static void shareBook(Context context, boolean timeline, String bookId, String bookDesc, String bookName, Bitmap bookPic, UserInfo mUserInfo, String author, String duJiao) {
        // A null description ends the share without any signal. Otherwise the author and narrator
        // labels are added only when present, then the text is cut to its first 1024 chars, e.g. a
        // 1,500-char result keeps chars 0 to 1023.
        if (bookDesc == null) {
            return;
        }
        String xsz = "";
        if (!isNull(author)) {
            xsz = xsz + "作者：" + author + "; ";
        }
        if (!isNull(duJiao)) {
            xsz = xsz + "播者：" + duJiao + "; ";
        }
        xsz = xsz + bookDesc;
        if (xsz.length() > 1024) {
            xsz = xsz.substring(0, 1024);
        }
        bookDesc = xsz;

        Matrix matrixbef = new Matrix();
        // Both axes use 150 / width, so the cover keeps its aspect ratio at 150 px wide; a 300×450
        // cover becomes 150×225, and the part below 150 px is cut off on the square canvas.
        matrixbef.postScale((float) 150 / bookPic.getWidth(), (float) 150 / bookPic.getWidth());
        Bitmap bmpbef = Bitmap.createBitmap(bookPic, 0, 0, bookPic.getWidth(), bookPic.getHeight(), matrixbef, true);

        Bitmap mcs = BitmapFactory.decodeResource(context.getResources(), R.mipmap.sharebg, null);
        Matrix matrix = new Matrix();
        // The overlay is stretched to exactly 150×150, each axis scaled on its own, and is drawn
        // after the cover so it sits on top.
        matrix.postScale((float) 150 / mcs.getWidth(), (float) 150 / mcs.getHeight());
        Bitmap newBmp = Bitmap.createBitmap(mcs, 0, 0, mcs.getWidth(), mcs.getHeight(), matrix, true);

        Bitmap tar = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tar);
        canvas.drawBitmap(bmpbef, 0, 0, null);
        canvas.drawBitmap(newBmp, 0, 0, null);

        WXWebpageObject wpo = new WXWebpageObject();
        // The defaults uid 0 and aid 60 stay unless the user's values parse to positive integers;
        // strtoint turns null or text into 0, so those also keep the defaults, while mUserInfo
        // itself must be non-null.
        String uid = "0";
        String aid = "60";
        if (strtoint(mUserInfo.getUid()) > 0) {
            uid = mUserInfo.getUid();
        }
        if (strtoint(mUserInfo.getAid()) > 0) {
            aid = mUserInfo.getAid();
        }

        wpo.webpageUrl = URLManager.getShareBookURL(bookId, BCUserManager.getSiteId(mUserInfo, context), aid, uid);
        WXMediaMessage msg = new WXMediaMessage(wpo);
        msg.title = bookName;
        msg.description = bookDesc;

        // PNG-encodes the 150×150 composite as the thumbnail and recycles it.
        msg.thumbData = bmpToByteArray(tar, true);

        IWXAPI mWxApi;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        if (timeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        final IWXAPI finalMWxApi = mWxApi;
        new Thread() {
            @Override
            public void run() {
                finalMWxApi.sendReq(req);
            }
        }.start();
    }

    /**
     * 分享视频
     */
    public static void shareVideo(Context context, boolean timeline, String videoId, String videoDesc, String videoName, Bitmap videoThumbnail, UserInfo mUserInfo) {
        // Follows the flow of shareBook without the author and narrator prefix; a null description
        // ends the share and text past 1024 chars is dropped.
        if (videoDesc == null) {
            return;
        }
        String xsz = videoDesc;
        if (xsz.length() > 1024) {
            xsz = xsz.substring(0, 1024);
        }
        videoDesc = xsz;

        Matrix matrixbef = new Matrix();
        // Scaled like the book cover: the width becomes 150, the height follows the aspect ratio,
        // and the canvas crops it to the square.
        matrixbef.postScale((float) 150 / videoThumbnail.getWidth(), (float) 150 / videoThumbnail.getWidth());
        Bitmap bmpbef = Bitmap.createBitmap(videoThumbnail, 0, 0, videoThumbnail.getWidth(), videoThumbnail.getHeight(), matrixbef, true);

        Bitmap mcs = BitmapFactory.decodeResource(context.getResources(), R.mipmap.sharebg, null);
        Matrix matrix = new Matrix();
        matrix.postScale((float) 150 / mcs.getWidth(), (float) 150 / mcs.getHeight());
        Bitmap newBmp = Bitmap.createBitmap(mcs, 0, 0, mcs.getWidth(), mcs.getHeight(), matrix, true);

        Bitmap tar = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tar);
        canvas.drawBitmap(bmpbef, 0, 0, null);
        canvas.drawBitmap(newBmp, 0, 0, null);

        WXWebpageObject wpo = new WXWebpageObject();
        String uid = "0";
        String aid = "60";
        if (strtoint(mUserInfo.getUid()) > 0) {
            uid = mUserInfo.getUid();
        }
        if (strtoint(mUserInfo.getAid()) > 0) {
            aid = mUserInfo.getAid();
        }
        // The link is built from the video id, this user's site id, and the same aid and uid
        // defaults as shareBook.
        wpo.webpageUrl = URLManager.getShareVideoURL(videoId, BCUserManager.getSiteId(mUserInfo, context), aid, uid);
        WXMediaMessage msg = new WXMediaMessage(wpo);
        msg.title = videoName;
        msg.description = videoDesc;

        msg.thumbData = bmpToByteArray(tar, true);

        IWXAPI mWxApi;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (timeline) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        final IWXAPI finalMWxApi = mWxApi;
        new Thread() {
            @Override
            public void run() {
                finalMWxApi.sendReq(req);
            }
        }.start();
    }

    /**
     * bitmap转换成byte[]数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needrecycle) {
        // PNG is lossless, so the quality of 100 does not change the size. Recycling happens after
        // compress has read the pixels, and when needrecycle is true the caller must not use bmp
        // afterwards.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needrecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 计划进度描述
     */
    public static String getpd(String daytime, int daybscnt, int total) {
        // Null, empty or "null" daytime returns a single space, while a daytime whose first
        // space-separated token is blank returns "".
        if (isNull(daytime)) {
            return " ";
        }
        String ss = daytime.split(" ")[0];
        if (isNull(ss)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nd = simpleDateFormat.format(new Date());
        // dys counts whole days from the plan's start date to today, and the plan day shown is dys
        // + 1.
        int dys = Utils.daysBetween(daytime.split(" ")[0], nd);
        String al;
        // On the first day, a total above the daily target daybscnt picks the fast-progress text,
        // otherwise the normal text.
        if (dys == 0) {
            if (total > daybscnt) {
                al = "计划进行第1天，极速进行中";
            } else {
                al = "计划进行第1天，正常进行中";
            }
        } else {
            // Later days compare total with daybscnt * dys, the expected amount after dys full
            // days, e.g. daybscnt 10 and dys 2: total 25 exceeds 20 and gives day 3 fast, 15 gives
            // slow, 20 gives normal.
            if (daybscnt * dys < total) {
                al = "计划进行第" + (dys + 1) + "天，极速进行中";
            } else if (daybscnt * dys > total) {
                al = "计划进行第" + (dys + 1) + "天，龟速进行中";
            } else {
                al = "计划进行第" + (dys + 1) + "天，正常进行中";
            }
        }
        return al;
    }

    /**
     * days Between
     */
    public static int daysBetween(String smdate, String bdate) {
        // Returns 0 for null, empty, "null" or unparseable input as well as for equal dates. The
        // difference between the two midnight timestamps is divided by 86,400,000 ms and
        // truncated, so a start after the end gives a negative count.
        if (isNull(smdate) || isNull(bdate)) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        long time1;
        long time2;
        try {
            cal.setTime(sdf.parse(smdate));
            time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            time2 = cal.getTimeInMillis();
        } catch (ParseException e) {
            return 0;
        }
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        // The long passes through its decimal string to become an int; a value outside int range
        // would throw NumberFormatException.
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * between Hour
     * @param startTime startTime
     * @return between Hour
     */
    public static int betweenHour(String startTime) {
        // Whole hours from startTime to now, truncated toward zero, e.g. 90 minutes ago gives 1; a
        // future time gives zero or a negative value, and a parse failure gives 0.
        if (isNull(startTime)) {
            return 0;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long h = 0;
        try {
            long date8 = simpleDateFormat.parse(startTime).getTime();
            long date9 = new Date().getTime();
            h = (date9 - date8) / (1000 * 60 * 60);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) h;
    }

    /**
     * date compare
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 结果
     */
    public static boolean comparedate(String startTime, String endTime) {
        if (isNull(startTime)) {
            return false;
        }
        if (isNull(endTime)) {
            return false;
        }
        SimpleDateFormat simpleDateFormat;
        // The pattern is chosen from startTime alone: longer than 13 chars uses the full timestamp
        // pattern, otherwise the date pattern, and endTime is parsed with the same one. A
        // date-only endTime against a full startTime fails to parse and returns false; with the
        // date pattern, trailing time text on either side is ignored.
        if (startTime != null && startTime.length() > 13) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        try {
            Date date8 = simpleDateFormat.parse(startTime);
            Date date9 = simpleDateFormat.parse(endTime);

            // True when start is earlier than or equal to end.
            return date8.getTime() <= date9.getTime();

        } catch (ParseException ignored) {

        }
        return false;
    }

    /**
     * 微信登录
     */
    public static void wxLogin(Context context) {
        // Requests the user-info scope; the state string comes back with the authorization
        // response, where it can be checked against this value.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        msgApi.registerApp("YOUR_WX_APP_ID");
        // 调用wx界面授权
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "xy_wechat_sdk_login";
        msgApi.sendReq(req);
    }

    /**
     * 微信企业号
     */
    public static void wxCustom(Context context, String url) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        // Sends only when the installed app reports a supported API level of at least this
        // constant; otherwise nothing is sent and the caller gets no signal.
        int wxSdkVersion = msgApi.getWXAppSupportAPI();
        if (wxSdkVersion >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WX_CORP_ID";
            req.url = url;
            msgApi.sendReq(req);
        }
    }


    /**
     * 获取当前的年月日
     */
    public static String getDay() {
        // getDay fixes the Chinese locale while getFullDay uses the default one; both format in
        // the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前年月日时分秒
     */
    public static String getFullDay() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }

    /**
     * 字符串时间转为毫秒时间戳
     */
    public static long stringToTimeLong(String date) {
        // 0 stands for both missing and unparseable input; otherwise the result is epoch
        // milliseconds read in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (isNull(date)) {
            return 0L;
        }
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 根据数值获取播放量
     */
    public static String getbookPlayCount(int i) {
        StringBuffer playCount = new StringBuffer();
        // Only counts above 10,000 use the ten-thousand unit, so exactly 10000 prints as a plain
        // count. The remainder adds a thousands digit, then a hundreds digit that shows as at
        // least 1 whenever anything below 1000 is left: 12345 gives 1.23, 10050 gives 1.01, 11000
        // gives 1.1 and 20000 gives 2.
        if (i > 10000) {
            playCount.append(i / 10000);
            int temp = i % 10000;
            if (temp > 0) {
                playCount.append(".");
                playCount.append(temp / 1000);
                temp = temp % 1000;
                if (temp > 0) {
                    temp = temp / 100;
                    playCount.append(temp <= 0 ? 1 : temp);
                }
            }
            playCount.append("万次播放");
        } else {
            playCount.append(i).append("次播放");
        }
        return playCount.toString();
    }

    /**
     * 去掉回车空格换行
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // \s* matches every run of whitespace, so all whitespace is removed, including inner
            // spaces: "a b\n c" becomes "abc", and null gives "".
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 获取底部导航栏高度
     * @param context  上下文
     * @return  底部高度
     */
    public static int getNavigationHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        // Looks up the platform's own dimen resource; 0 is returned when the id is not found or
        // context is null.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarByReflex(Context context) {

        int statusBarHeight1 = 0;
        try {
            // Reads the status_bar_height id from the platform's internal R$dimen by reflection,
            // then resolves it to pixels; any exception on the way is logged and gives 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            //获取status_bar_height字段对应的常量
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight1;
    }


    public static boolean saveVideoToAlbum(Context context, String path) {
        // Chooses the storage path by the device's SDK level: below Q the file is copied into the
        // public DCIM folder, and from Q on a MediaStore row is inserted and written. Both paths
        // return false on an exception instead of throwing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return saveVideoToAlbumBeforeQ(context,path);
        } else {
            return saveVideoToAlbumAfterQ(context,path);
        }
    }

    @SuppressLint("NewApi")
    private static boolean saveVideoToAlbumAfterQ(Context context, String path) {
        try {
            ContentResolver resolver = context.getContentResolver();
            File file = new File(path);
            // Values are built before the copy, so SIZE is read while the source file still
            // exists; copyFileAfterQ deletes it afterwards.
            ContentValues values = getVideoContentValues(context, file, System.currentTimeMillis());

            // insert returns the content Uri that the copy writes into and that the update below
            // targets.
            Uri insertUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            copyFileAfterQ(context,resolver, file, insertUri);

            values.clear();
            // Setting IS_PENDING to 0 once the data is written makes the item visible to other
            // apps.
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(insertUri, values, null, null);

            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri));
            return true;
        }catch (Exception e){
            // Any exception is logged and turns into false; a row that was already inserted is not
            // removed.
            e.printStackTrace();
        }
        return false;
    }

    // 复制一份到公共目录（Android Q以前的方式）
    private static boolean saveVideoToAlbumBeforeQ(Context context, String path) {
        // 获得将要添加到的相册目录
        File dcim = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File videoFile = new File(path);
        // 相册中显示的内容
        File saveFile = new File(dcim, context.getPackageName() + File.separator + videoFile.getName());
        FileInputStream fis = null;
        BufferedOutputStream bos = null;
        try {
            saveFile.getParentFile().mkdirs();
            // 输入流
            fis = new FileInputStream(videoFile);
            // 输出流
            bos = new BufferedOutputStream(
                    new FileOutputStream(saveFile));
            // 读取视频信息，并写入到输出流
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1, then asks the media scanner to index
            // the new file.
            while ((len = fis.read(buf)) > 0) {
                bos.write(buf, 0, len);
            }
            // 通过广播来查找更新
            MediaScannerConnection.scanFile(context, new String[] { saveFile.getAbsolutePath() },
                    new String[] { "video/*" }, (path1, uri) -> {
                    });
            // true is chosen before the finally block closes both streams, and closing the
            // buffered stream is what flushes its last bytes to the file.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 将文件copy到公共目录
    private static void copyFileAfterQ(Context context,ContentResolver resolver, File file, Uri insertUri) throws IOException {
        // Copies only when both the device and the app's target SDK are Q or higher; otherwise it
        // returns without writing. After a copy the source file is deleted, while a copy that
        // throws leaves it in place.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if(context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q){
                try (OutputStream os = resolver.openOutputStream(insertUri)) {
                    Files.copy(file.toPath(), os);
                }

                file.delete();
            }
        }
    }


    public static ContentValues getVideoContentValues(Context context,File paramFile, long paramLong) {
        ContentValues values = new ContentValues();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // RELATIVE_PATH is set only on Q and later, placing the item under DCIM/<package
            // name>.
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        values.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // DATE_TAKEN takes milliseconds, while DATE_MODIFIED and DATE_ADDED take seconds, hence
        // the division, e.g. 12,345 ms becomes 12 s.
        values.put(MediaStore.Video.Media.DATE_TAKEN, paramLong);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, paramLong / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, paramLong / 1000);
        values.put(MediaStore.MediaColumns.SIZE, paramFile.length());
        return values;
    }

    public static int checkMIUI() {
        String manufacturer = Build.MANUFACTURER;
        // Returns 0 unless Build.MANUFACTURER equals the literal below exactly (case-sensitive);
        // then it parses the version code system property, and a missing or non-numeric value also
        // gives 0.
        Log.i("utils","Build.MANUFACTURER = " + manufacturer + " ,Build.MODEL = " + Build.MODEL);
        //如果不为小米手机返回0
        if (TextUtils.isEmpty(manufacturer) || !manufacturer.equals("Xiaomi"))
            return 0;
        String prop = getSystemProperty("ro.miui.ui.version.code");
        int miuiVersion = 0;
        if (prop != null) {
            try {
                miuiVersion = Integer.parseInt(prop);
            } catch (Exception e) {
                Log.i("utils",e.getMessage());
            }
        }
        return miuiVersion;
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs the getprop command and returns only its first output line; an IOException
            // gives null, and readLine also gives null when the command prints nothing.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
            return line;
        } catch (IOException ex) {
            Log.i("utils","Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.i("utils","Exception while closing InputStream", e);
                }
            }
        }
    }

    public static String getTime(int styleIndex) {
        SimpleDateFormat y_M_d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat utils;
        // Matches the style constants declared at the top of the class; the full-date pattern is
        // used both for day and for unknown values.
        switch (styleIndex) {
            case day:
                utils = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                break;
            case hour:
                utils = new SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault());
                break;
            case minute:
                utils = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                break;
            case second:
                utils = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                break;
            case onlyTime:
                utils = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                break;
            default:
                utils = y_M_d;
                break;
        }
        return utils.format(date);
    }

    /**
     * 判断int型key是否在list中
     */
    public static boolean containIntegerKey(ArrayList<Integer> list, int key) {
        // list.get(i) is unboxed for the == test, so values compare by number; a null element
        // throws NullPointerException.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == key) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除key
     */
    public static boolean removeInteger(ArrayList<Integer> list, int key) {
        // Removes only the first match, by index, so the int is treated as a position rather than
        // as an element value; returns whether one was found.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == key) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * 字符串转map
     */
    public static HashMap<String, Integer> mapStringToMap(String str) {
        HashMap<String, Integer> map = new HashMap<>();
        // Parses the text a HashMap prints, e.g. "{a=1, b=2}": the outer braces are cut, entries
        // split on commas, and each key and value trimmed, giving a→1 and b→2. A null str throws,
        // an entry without '=' or with a non-integer value throws too, and a later duplicate key
        // overwrites an earlier one.
        if (str.equals("{}") || str.equals("")) {
            return map;
        }
        str = str.substring(1, str.length() - 1);
        String[] strs = str.split(",");
        for (String string : strs) {
            String key = string.split("=")[0];
            String value = string.split("=")[1];
            map.put(key.trim(), Integer.valueOf(value.trim()));
        }
        return map;
    }

    public static boolean isWeixinAvilible(Context context) {
        // Checks only whether the app is installed, not which API level it supports.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        return msgApi.isWXAppInstalled();
    }

    public static String getFolder(Context context, String prefix) {
        String folderName = "folderName";
        // The folder name is fixed and lives under the private files directory; the path is
        // returned whether or not creation succeeded, and the outcome is only logged.
        final File folder = new File(context.getFilesDir(), folderName);
        if (!folder.exists()) {
            folder.mkdir();
            boolean isDirectory = folder.isDirectory();
            boolean isMkDirs = folder.mkdirs();
            if (isDirectory || isMkDirs) {
                Log.i("getFolder", "创建文件夹成功");
            } else {
                Log.i("getFolder", "创建文件夹失败");
            }
        } else {
            Log.i("getFolder", "文件夹已存在");
        }
        return folder.getAbsolutePath();
    }

    public static String getString(Object obj) {
        // null becomes "", and any other object becomes its String.valueOf text.
        if (obj == null) {
            return "";
        } else {
            return String.valueOf(obj);
        }
    }

    /**
     * 获取手机类型
     */
    public static String getMANUFACTURER() {
        // Lower-cases the manufacturer and tests six substrings in order, returning the first
        // match as a code from 01 to 06; anything else, or an exception, gives 09.
        try {
            if (Build.MANUFACTURER.toLowerCase().contains("vivo")) {
                return "01";
            } else if (Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
                return "02";
            } else if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
                return "03";
            } else if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
                return "04";
            } else if (Build.MANUFACTURER.toLowerCase().contains("meizu")) {
                return "05";
            } else if (Build.MANUFACTURER.toLowerCase().contains("honor")) {
                return "06";
            }
        } catch (Exception ignored) {
        }
        return "09";
    }

    public static Bitmap convertViewToBitmap(View view) {
        // Uses the view's current size, so the view must already be laid out; a zero width or
        // height makes createBitmap throw IllegalArgumentException. draw paints the view and its
        // children into the new bitmap, which the caller then owns.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 从文本中提取账号和密码，格式为 账号-密码
     * @param pfsy  包含账号和密码的文本
     * @return 账号-密码，无法提取时为空字符串
     */
    public static String getCardNumAndPwd(String pfsy) {
        String carodno = "";
        // Needs text longer than 20 chars containing both markers. After spaces and newlines are
        // removed, it takes 8 chars starting 3 after the account marker and 6 starting 3 after the
        // password marker, i.e. past the two marker chars and one separator such as a colon. For
        // example "账号：12345678，密码：abcdef。" gives "12345678-abcdef"; too little text after a marker
        // throws StringIndexOutOfBoundsException.
        if (pfsy != null && pfsy.length()  > 20) {
            if (pfsy.contains("账号") && pfsy.contains("密码")) {
                pfsy = pfsy.replaceAll(" ", "").replaceAll("\n", "");
                int na = pfsy.indexOf("账号");
                String cardno = pfsy.substring(na + 3, na + 11);
                int np = pfsy.indexOf("密码");
                String carpd = pfsy.substring(np + 3, np + 9);
                carodno = cardno + "-" + carpd;
            }
        }
        return carodno;
    }



}

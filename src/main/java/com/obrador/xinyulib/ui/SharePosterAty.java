/*
 * Builds a shareable book poster and turns it into an image for sharing or saving. onCreate binds
 * the views, reads the book extras and the current user, fills the card, then fetches
 * recommendation phrases from the server, one of which becomes the editable share text. Share
 * clicks start the loading overlay and post message 1071; the handler then captures the shareCard
 * view as a bitmap and sends it out. The handler also blurs the cover bitmap into the background
 * when message 1061 arrives. Once a share has been made, returning to this screen may grant the
 * daily share task, and the screen then closes.
 */
package com.obrador.xinyulib.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.adapter.StringAdp;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.common.view.CircleImageView;
import com.obrador.xinyulib.integral.IntegralRuleImpl;
import com.obrador.xinyulib.integral.IntegralStatic;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePosterAty extends Activity{
    private SharePosterAty context;

    private String summary;
    private String bookImgUrl;
    String bookImgUrl2,
            bookImgUrl3;
    private String bookName;
    private String trueName;
    private String headImageUrl;
    private String shareUrl;
    private String bookId;
    private ImageView bacgGroundImage,
            bookImage;
    private TextView shareDesc;//分享描述
    private TextView bookdesc;//书籍描述
    private CircleImageView userHeadImg;
    private TextView username;
    private TextView shareBookDesc;
    private ImageView erweima;
    private ListView listView;
    private TextView topName;
    private View toastroot;
    //loadding
    private LinearLayout transCoating;
    private GifView loading;

    /**
     * Holds the full phrase list from the last successful fetch; null until then, so click
     * handlers test it before using it.
     */
    ArrayList<String> CueWords;

    int maxLineCount = 4;

    /**
     * 0 until a share button is pressed; 1 then makes createImage get false and 2 makes it get
     * true.
     */
    int shareType = 0;

    /**
     * Runs on the main thread, so view updates from posted results are done here.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1061:
                    // Expects msg.obj to hold a Bitmap; a null object leaves the background
                    // untouched.
                    if (msg.obj != null){
                        Bitmap bition = (Bitmap) msg.obj;
                        Blurry.with(context).
                                radius(25).//模糊程度
                                sampling(10).//经过下采样的图像再进行模糊
                                animate(500).//模糊后的渐变显示
                                from(bition).
                                into(bacgGroundImage);
                    }
                    break;
                case 1071://创建图片
                    LoadingAnimUtil.transCoatingStopGIF(loading, transCoating);
                    // Maps shareType to the isWx flag: type 1 gives false, type 2 (or any other
                    // value) gives true.
                    createImage(shareType == 1 ? false : true);
                    break;
                case 1072://创建失败，推荐语含有敏感词
                    LoadingAnimUtil.transCoatingStopGIF(loading, transCoating);
                    ToastManager.showToastShort(toastroot, "创建失败，推荐语含有敏感词", false);
                    break;
                case 1073:
                    //关闭loding
                    LoadingAnimUtil.transCoatingStopGIF(loading, transCoating);
                    ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_share_poster);

        findViews();
        initData();
        showData();

        getShareDesc();
    }

    void findViews(){
        bacgGroundImage = (ImageView) findViewById(R.id.bacgGroundImage);
        shareDesc = (TextView) findViewById(R.id.shareDesc);
        bookdesc = (TextView) findViewById(R.id.bookdesc);
        userHeadImg = (CircleImageView)findViewById(R.id.userHeadImg);
        username = (TextView) findViewById(R.id.name);
        shareBookDesc = (TextView)findViewById(R.id.shareBook);
        erweima = (ImageView) findViewById(R.id.erweima);
        bookImage = (ImageView)findViewById(R.id.bookImage) ;
        //设置图片的大小
        ViewGroup.LayoutParams params = bookImage.getLayoutParams();
        // Multiplies before dividing so integer truncation happens only once, e.g. a 1080 px
        // window gives 1080*5/12 = 450 px.
        params.width =  Utils.getWindowWidth(context)*5/12 ;
        bookImage.setLayoutParams(params);

        listView = (ListView) findViewById(R.id.listView);
        topName = (TextView) findViewById(R.id.topName);

        //设置listView的头布局
        TextView headView = new TextView(context);
        headView.setTextSize(18);
        headView.setTextColor(context.getResources().getColor(R.color.color1));
        headView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
        headView.setPadding(40, 44, 0, 44);
        headView.setText("热门推荐语");
        headView.setGravity(Gravity.CENTER_HORIZONTAL);
        headView.setWidth(Utils.getWindowWidth(context));
        // With the header added, list positions are shifted by one: position 0 is the header and
        // position n is CueWords index n-1.
        listView.addHeaderView(headView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (the header) is ignored; otherwise the chosen phrase replaces the
                // share text and the list closes.
                if (CueWords != null && CueWords.size() > 0 && position > 0){
                    shareDesc.setText(CueWords.get(position - 1));
                    listView.setVisibility(View.GONE);
                }
            }
        });


        //loading
        toastroot = findViewById(R.id.toastroot);
        transCoating = (LinearLayout) findViewById(R.id.loading_trans);
        loading = (GifView) findViewById(R.id.loading);

        //取消分享
        findViewById(R.id.shareCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back acts in two steps: an open phrase list is closed first, and only a second
                // press leaves the screen.
                if (listView.getVisibility() == View.VISIBLE){
                    listView.setVisibility(View.GONE);
                }else {
                    finish();
                }
            }
        });

        share_speciac = (View) findViewById(R.id.share_speciac);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
    }

    private View share_speciac;
    ImageView img1,img2,img3;

    /**
     * Set by createImage and read in onRestart to decide whether returning from a share earns the
     * daily task.
     */
    boolean isShare = false;

    /**
     * 分享编辑页面
     */
    public void shareClick(View v) {
        int bookIds = Utils.strtoint(bookId);
        // bookId is parsed with Utils.strtoint, and the analytics event is only sent when the
        // result is positive.
        if (bookIds > 0){
            UserInfo userInfo = new UserInfoDao(context).getUserInfo();
            UmentUtil.pushUmengEvent(context, "xy_detail_share_edit",
                    "uid", userInfo.getUid(),
                    "aid", userInfo.getAid(),
                    "book_id", bookId,
                    "book_name", bookName);
        }
        //分享,转换图片
        if (v.getId() == R.id.share_1){
            String desc = shareDesc.getText().toString();
            if (!Utils.isNull(desc) && desc.length() > 0){
                shareType = 1;
                //开启LoadingAnimUtil(关闭的位置在handler中)
                LoadingAnimUtil.transCoatingStartGIF(loading, transCoating);
                // Posting 1071 instead of calling createImage directly lets this click return
                // before the capture runs, and the handler stops the overlay again before
                // capturing.
                handler.sendEmptyMessage(1071);

            }else {
                ToastManager.showToastShort(toastroot, "推荐语不能为空", false);
            }
        }
        //分享,转换图片
        else if (v.getId() == R.id.share_2){
            String desc = shareDesc.getText().toString();
            if (!Utils.isNull(desc) && desc.length() > 0) {
                shareType = 2;
                //开启LoadingAnimUtil(关闭的位置在handler中)
                LoadingAnimUtil.transCoatingStartGIF(loading, transCoating);
                handler.sendEmptyMessage(1071);
            } else {
                ToastManager.showToastShort(toastroot, "推荐语不能为空", false);
            }
        }
        //下载图片
        else if (v.getId() == R.id.share_4){
            saveImage();
        }
        //换一个
        else {
            // Opens the phrase list if phrases are already loaded, otherwise fetches them again,
            // and that fetch fills the list on success.
            if (CueWords != null && CueWords.size() > 0){
                listView.setVisibility(View.VISIBLE);
            }else {
                getShareDesc();
            }
        }
    }

    /**
     * Drops the last character of the share text, e.g. "abc" becomes "ab"; an empty text makes
     * substring throw.
     */
    private void deleteExtra() {
        String s = shareDesc.getText().toString();
        String s1 = s.substring(0, s.length() - 1);
        shareDesc.setText(s1);
    }

    String from;
    /**
     * Every extra defaults to "" when absent, and the second and third cover URLs are read only
     * when from is "special"; showData depends on from and the URLs set here.
     */
    void initData(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            summary = bundle.getString("summary", "");
            bookImgUrl = bundle.getString("bookImgUrl", "");
            bookName = bundle.getString("bookName", "");
            shareUrl = bundle.getString("shareUrl", "");
            from = bundle.getString("from", "");
            bookId = bundle.getString("bookId", "");
            if (from.equals("special")){
                bookImgUrl2 = bundle.getString("bookImgUrl2", "");
                bookImgUrl3 = bundle.getString("bookImgUrl3", "");
            }
        }
        UserInfoDao dao = new UserInfoDao(context);
        UserInfo userInfo = dao.getUserInfo();

        headImageUrl = userInfo.getHeadImg();
        trueName = userInfo.getTrueName();
    }
    void showData(){

        if (Utils.isNull(trueName)){
            // Falls back to a fixed display name when the stored real name is empty.
            trueName = "小语";
        }
        String shareBookDescStr = "邀请你来新语听书App一起听书！";
        SpannableString shareBookDescSSpan = new SpannableString(shareBookDescStr);
        // Colours the characters at indices 4 to 7 of the invitation line (end index 8 is
        // exclusive).
        shareBookDescSSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 4, 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        shareBookDesc.setText(shareBookDescSSpan);

        String username_str = "我是 " + trueName;
        SpannableString usernameSpan = new SpannableString(username_str);
        // The bold span starts at index 2, the space after the two-character prefix, and runs to
        // the end, so the whole name is bold.
        usernameSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 2, usernameSpan.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置加粗
        username.setText(usernameSpan);

        //用户头像
        if (!Utils.isNull(headImageUrl)){
            GlideUTils.loadImage(context, headImageUrl, userHeadImg);
        }
        //书籍封面
        GlideUTils.getBitMapForBlu(context, bookImgUrl, handler);
        GlideUTils.loadImage(context, bookImgUrl, bookImage);
        //书籍推荐语图文处理
        bookdesc.setText(summary);
        //书籍详情页的连接生成二维码
        Bitmap bitmap = new QREncode.Builder(context)
                .setContents(shareUrl)
                .setSize(Utils.dpToPx(context, 70))
                .build()
                .encodeAsBitmap();
        erweima.setImageBitmap(bitmap);
        //套装,显示三个封面
        if (from.equals("special")){
            share_speciac.setVisibility(View.VISIBLE);
            bookImage.setVisibility(View.GONE);

            GlideUTils.loadImage(context, bookImgUrl, img1);
            GlideUTils.loadImage(context, bookImgUrl2, img2);
            GlideUTils.loadImage(context, bookImgUrl3, img3);
        }
        topName.setText(bookName);
    }


    void getShareDesc(){
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();

        // The request is tagged with this activity; the aid and uid strings are parsed with
        // Utils.strtoint before being put in the URL.
        OkGo.<String>get(URLManager.getShareDesc(Utils.strtoint(userInfo.getAid()),
                Utils.strtoint(userInfo.getUid())))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.has("code")){
                                // Only code 1 with a non-empty data array changes anything; any
                                // other reply, a JSON error or a network error leaves the current
                                // text and list as they are.
                                if (object.getInt("code") == 1){
                                    if (object.has("data")){
                                        JSONArray dataArray = object.getJSONArray("data");
                                        if (dataArray.length() > 0){

                                            //设置推荐语
                                            String shareCue = dataArray.getString(new Random().nextInt(dataArray.length()));//从后台获取的分享推荐语，随机取出一个

                                            shareDesc.setText(shareCue);

                                            //推荐语列表
                                            CueWords = new ArrayList<>();
                                            for (int i = 0; i < dataArray.length(); i++){
                                                CueWords.add(dataArray.getString(i));
                                            }
                                            listView.setAdapter(new StringAdp(CueWords, context));
                                        }
                                    }
                                }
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

    /**
     * 生成分享图片并分享
     */
    void createImage(boolean isWx){
        isShare = true;
        listView.setVisibility(View.GONE);
        View forImageView = context.findViewById(R.id.shareCard);

        Bitmap bitmap = Bitmap.createBitmap(forImageView.getWidth(),
                forImageView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the negative scroll offset draws the content currently scrolled into view at
        // the bitmap origin.
        canvas.translate(-forImageView.getScrollX(), -forImageView.getScrollY());
        forImageView.draw(canvas);

        Utils.sendShareImage(context, bitmap, isWx);
    }

    /**
     * 将分享图存到本地并显示在系统图库中
     */
    void saveImage(){
        listView.setVisibility(View.GONE);
        View view = context.findViewById(R.id.shareCard);

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);

        File file = null;
        try {
            // Writes to the app-specific external directory; a null result is turned into an
            // IOException so it reaches the same failure path.
            File fileDir = context.getExternalFilesDir(null);
            if (fileDir == null) {
                throw new IOException("external files dir unavailable");
            }
            // The fixed file name means each save overwrites the previous poster file.
            file = new File(fileDir.getAbsolutePath(), "新语听书下载邀请.jpg");
            FileOutputStream fos = new FileOutputStream(file);

            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even if compress or flush throws.
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastManager.showToastShort(toastroot, "图片保存失败", false);
            // Returning here keeps insertImage from being called with a file that was never
            // written.
            return;
        }
        // 其次把文件插入到系统图库
        try {
            // Copies the saved JPEG into the system gallery, titled with the book name; if the
            // file is not found, the trace is printed and the success toast is still shown.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), "新语听书"+bookName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ToastManager.showToastShort(toastroot, "图片保存成功", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isShare){
            if (!IntegralStatic.HASSHARE){
                int uid = Utils.strtoint(new UserInfoDao(context).getUserInfo().getUid());
                if (uid > 0){
                    new IntegralRuleImpl(context).completeDailyTasks(200, uid, false);
                }
            }
        }
        // finish is called on every restart, so the poster never stays open after the user leaves
        // and returns.
        finish();
    }
}

/*
 * Builds a share poster for a book or a special list, made up of the cover, a blurred copy of it
 * as background, the user's avatar and name, the summary, a QR code for the share link and an
 * editable recommendation phrase. onCreate runs findViews, initData, showData and getShareDesc in
 * that order, so the views exist before the intent extras and user record fill them, and the
 * phrase request runs last. getShareDesc loads a phrase list into a ListView, and tapping a row
 * copies that phrase into the poster. The share buttons render the shareCard view to a bitmap and
 * either hand it to Utils.sendShareImage or save it as a JPEG and add it to the media store. After
 * a share, returning to this screen may credit the daily share task, and the screen then closes.
 */
package com.obrador.xinyulib.compontent.aty;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.obrador.xinyulib.business.integral.IntegralRuleImpl;
import com.obrador.xinyulib.business.integral.IntegralStatic;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.StringAdp;
import com.obrador.xinyulib.compontent.widget.view.CircleImageView;
import com.obrador.xinyulib.manager.ToastManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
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

public class SharePosterAty extends Activity {
    private SharePosterAty context;
    private ImageView bacgGroundImage, bookImage;
    private TextView shareDesc, bookdesc, username, shareBookDesc, topName;
    private CircleImageView userHeadImg;
    private String summary, bookImgUrl, shareUrl, bookId, headImageUrl, bookName;
    private String trueName;
    private ImageView erweima;
    private ListView listView;
    private View toastroot;
    /**
     * Holds the phrases from the last successful getShareDesc response, in server order. It stays
     * null until one arrives, and while it is null or empty the picker button requests the phrases
     * again.
     */
    ArrayList<String> CueWords;
    private LinearLayout transCoating;
    private GifView loading;
    /**
     * A from value of "special" switches the poster to the three-cover layout; bookImgUrl2 and
     * bookImgUrl3 are read only in that case.
     */
    String from, bookImgUrl2, bookImgUrl3;
    private View share_speciac;
    ImageView img1, img2, img3;
    int maxLineCount = 4;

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


    void findViews() {
        bacgGroundImage = (ImageView) findViewById(R.id.bacgGroundImage);
        shareDesc = (TextView) findViewById(R.id.shareDesc);
        bookdesc = (TextView) findViewById(R.id.bookdesc);
        userHeadImg = (CircleImageView) findViewById(R.id.userHeadImg);
        username = (TextView) findViewById(R.id.name);
        shareBookDesc = (TextView) findViewById(R.id.shareBook);
        erweima = (ImageView) findViewById(R.id.erweima);
        bookImage = (ImageView) findViewById(R.id.bookImage);
        // The cover is sized to five twelfths of the window width, e.g. 1080 px gives 450 px; the
        // height is left to the layout.
        int width = Utils.getWindowWidth(context) * 5 / 12;
        ViewGroup.LayoutParams lp = bookImage.getLayoutParams();
        lp.width = width;
        bookImage.setLayoutParams(lp);
        listView = (ListView) findViewById(R.id.listView);
        topName = (TextView) findViewById(R.id.topName);
        TextView title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(context.getResources().getColor(R.color.color1));
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        title.setPadding(40, 44, 0, 44);
        title.setText("热门推荐语");
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setWidth(Utils.getWindowWidth(context));
        // The header title takes list position 0, which is why row clicks subtract one from the
        // position.
        listView.addHeaderView(title);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // position 0 is the header view
                if (CueWords != null && CueWords.size() > 0 && position > 0) {
                    // For example, tapping position 3 copies CueWords.get(2) into the poster text
                    // and hides the list.
                    shareDesc.setText(CueWords.get(position - 1));
                    listView.setVisibility(View.GONE);
                }
            }
        });
        toastroot = findViewById(R.id.toastroot);
        transCoating = (LinearLayout) findViewById(R.id.loading_trans);
        loading = (GifView) findViewById(R.id.loading);

        findViewById(R.id.shareCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button first closes an open phrase list, and finishes the screen only
                // when the list is already hidden.
                if (listView.getVisibility() == View.VISIBLE) {
                    listView.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });

        share_speciac = findViewById(R.id.share_speciac);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
    }


    /**
     * Set by createImage and checked in onRestart, which credits the share and closes the screen
     * once the user comes back.
     */
    boolean isShare = false;

    public void shareClick(View v) {
        // The analytics event is sent only when the book id parses to a positive number; it
        // carries user, account and book fields.
        if (Utils.strtoint(bookId) > 0) {
            UserInfo userInfo = new UserInfoDao(context).getUserInfo();
            UmentUtil.pushUmengEvent(context, "xy_detail_share_edit", new String[]{
                    "uid", userInfo.getUid(),
                    "aid", userInfo.getAid(),
                    "book_id", bookId,
                    "book_name", bookName});
        }

        if (v.getId() == R.id.share_1) {
            String content = shareDesc.getText().toString();
            // An empty phrase blocks sharing with a toast before the loading overlay starts.
            if (Utils.isNull(content) || content.length() <= 0) {
                ToastManager.showToastShort(toastroot, "推荐语不能为空", false);
                return;
            }
            // shareType 1 leads to createImage(false) and shareType 2 to createImage(true); the
            // handler's 1071 case reuses the same mapping.
            shareType = 1;
            LoadingAnimUtil.transCoatingStartGIF(loading, transCoating);
            createImage(shareType == 1 ? false : true);
        } else if (v.getId() == R.id.share_2) {
            String content = shareDesc.getText().toString();
            if (Utils.isNull(content) || content.length() <= 0) {
                ToastManager.showToastShort(toastroot, "推荐语不能为空", false);
                return;
            }
            shareType = 2;
            LoadingAnimUtil.transCoatingStartGIF(loading, transCoating);
            createImage(shareType == 1 ? false : true);
        } else if (v.getId() == R.id.share_4) {
            saveImage();
        } else {
            // Any other clicked view opens the phrase picker, or requests the phrases again when
            // none have loaded yet.
            if (CueWords != null && CueWords.size() > 0) {
                listView.setVisibility(View.VISIBLE);
            } else {
                getShareDesc();
            }
        }
    }

    private void deleteExtra() {
        String text = shareDesc.getText().toString();
        String trimmed = text.substring(0, text.length() - 1);
        shareDesc.setText(trimmed);
    }

    void initData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Each extra falls back to an empty string when absent.
            summary = b.getString("summary", "");
            bookImgUrl = b.getString("bookImgUrl", "");
            bookName = b.getString("bookName", "");
            shareUrl = b.getString("shareUrl", "");
            from = b.getString("from", "");
            bookId = b.getString("bookId", "");
            if (from.equals("special")) {
                bookImgUrl2 = b.getString("bookImgUrl2", "");
                bookImgUrl3 = b.getString("bookImgUrl3", "");
            }
        }
        // The avatar URL and display name come from the locally stored user record, not from the
        // intent.
        UserInfoDao dao = new UserInfoDao(context);
        UserInfo info = dao.getUserInfo();
        headImageUrl = info.getHeadImg();
        trueName = info.getTrueName();
    }

    void showData() {
        if (Utils.isNull(trueName)) {
            // A blank name is replaced with a fixed default, so the bold greeting below always has
            // a name.
            trueName = "小语";
        }
        SpannableString spannableString = new SpannableString("邀请你来新语听书App一起听书！");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
        // The accent colour covers the four characters at indices 4 to 7 of the invitation line.
        spannableString.setSpan(colorSpan, 4, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        shareBookDesc.setText(spannableString);


        SpannableString spannableString_1 = new SpannableString("我是 " + trueName);
        StyleSpan sp = new StyleSpan(Typeface.BOLD);
        // Bold runs from index 2 to the end, covering the space and the name; e.g. a 3-character
        // name gives a 6-character string bolded over indices 2 to 5.
        spannableString_1.setSpan(sp, 2, spannableString_1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        username.setText(spannableString_1);

        if (!Utils.isNull(headImageUrl))
            GlideUTils.loadImage(context, headImageUrl, userHeadImg);
        // The handler is passed along with the cover URL; the 1061 case of handleMessage blurs a
        // bitmap delivered to it into the background view.
        GlideUTils.getBitMapForBlu(context, bookImgUrl, handler);
        GlideUTils.loadImage(context, bookImgUrl, bookImage);
        bookdesc.setText(summary);

        // The QR code encodes the share URL at a size of 70 dp, converted to pixels for the screen
        // density.
        QREncode enc = new QREncode.Builder(context)
                .setContents(shareUrl)
                .setSize(Utils.dpToPx(context, 70))
                .build();

        Bitmap bitmap = enc.encodeAsBitmap();
        erweima.setImageBitmap(bitmap);

        // Special lists hide the single cover and show three covers instead, the first of which
        // reuses bookImgUrl.
        if (from.equals("special")) {
            share_speciac.setVisibility(View.VISIBLE);
            bookImage.setVisibility(View.GONE);
            GlideUTils.loadImage(context, bookImgUrl, img1);
            GlideUTils.loadImage(context, bookImgUrl2, img2);
            GlideUTils.loadImage(context, bookImgUrl3, img3);
        }
        topName.setText(bookName);
    }

    void getShareDesc() {
        UserInfoDao dao = new UserInfoDao(context);
        UserInfo info = dao.getUserInfo();
        int aid = Utils.strtoint(info.getAid());
        int uid = Utils.strtoint(info.getUid());
        // The request is tagged with this activity, so OkGo can cancel it by that tag. Only a
        // response with code 1 and a non-empty data array changes anything. In that case one
        // phrase is picked at random as the text and the whole array becomes the list adapter.
        // JSON errors are printed and request errors are ignored, leaving the current phrase
        // unchanged.
        OkGo.<String>get(URLManager.getShareDesc(aid, uid)).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 1) {
                        if (jsonObject.has("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                // nextInt(length) yields an index from 0 to length-1, e.g. 0 to 4
                                // for five phrases.
                                String content = jsonArray.getString(new Random().nextInt(jsonArray.length()));
                                shareDesc.setText(content);
                                CueWords = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CueWords.add(jsonArray.getString(i));
                                }
                                listView.setAdapter(new StringAdp(CueWords, context));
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

    int shareType = 0;

    void createImage(boolean timeLine) {
        isShare = true;
        // The phrase list is hidden before the card is drawn.
        listView.setVisibility(View.GONE);
        View mScrollView = context.findViewById(R.id.shareCard);
        // The bitmap takes the card's laid-out size, so the view must already be measured, because
        // Bitmap.createBitmap rejects a zero width or height. Translating by the negative scroll
        // offsets draws the scrolled content from the origin.
        Bitmap b = Bitmap.createBitmap(mScrollView.getWidth(), mScrollView.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(b);
        canvas.translate(-mScrollView.getScrollX(), -mScrollView.getScrollY());
        mScrollView.draw(canvas);
        // The rendered card and the timeLine flag (false for shareType 1, true for shareType 2)
        // are handed to Utils.sendShareImage.
        Utils.sendShareImage(context, b, timeLine);

    }

    void saveImage() {
        listView.setVisibility(View.GONE);
        View mScrollView = context.findViewById(R.id.shareCard);
        Bitmap b = Bitmap.createBitmap(mScrollView.getWidth(), mScrollView.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(b);
        canvas.translate(-mScrollView.getScrollX(), -mScrollView.getScrollY());
        mScrollView.draw(canvas);
        FileOutputStream fos;
        File filePath = null;
        try {
            // The file goes to the app-specific external files directory; when that directory is
            // unavailable, the save is reported as failed through the same catch path.
            File path = context.getExternalFilesDir(null);
            if (path == null) {
                throw new IOException("external files dir unavailable");
            }
            // The file name is fixed, so each save overwrites the previous poster file.
            filePath = new File(path.getAbsolutePath(), "新语听书下载邀请.jpg");
            fos = new FileOutputStream(filePath);
            // The card is written as a JPEG at quality 100.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToastManager.showToastShort(toastroot, "图片保存失败", false);
            return;
        }

        try {
            // insertImage copies the saved file into the shared image collection, with the book
            // name in its title. A FileNotFoundException here is only logged, and the success
            // toast still follows.
            MediaStore.Images.Media.insertImage(getContentResolver(), filePath.getAbsolutePath(), "新语听书" + bookName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ToastManager.showToastShort(toastroot, "图片保存成功", true);

    }

    /**
     * The Handler is built with the looper of the thread that creates this activity, so
     * handleMessage runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1061:
                    // blurred background from the book cover
                    if (msg.obj != null) {
                        Bitmap bitmap = ((Bitmap) msg.obj);
                        // Blurry downsamples the cover by a factor of 10, applies a radius-25 blur
                        // and fades the result in over 500 ms.
                        Blurry.with(context)
                                .radius(25)
                                .sampling(10)
                                .animate(500)
                                .from(bitmap).into(bacgGroundImage);
                    }
                    break;
                // Cases 1071, 1072 and 1073 all stop the loading overlay first. 1071 then renders
                // and shares the card using the current shareType, while 1072 and 1073 only show
                // an error toast.
                case 1071:
                    LoadingAnimUtil.transCoatingStopGIF(loading, transCoating);
                    createImage(shareType == 1 ? false : true);
                    break;
                case 1073:
                    LoadingAnimUtil.transCoatingStopGIF(loading, transCoating);
                    ToastManager.showToastShort(toastroot, getResources().getString(R.string.no_intenet), false);
                    break;
                case 1072:
                    LoadingAnimUtil.transCoatingStopGIF(loading, transCoating);
                    ToastManager.showToastShort(toastroot, "创建失败，推荐语含有敏感词", false);
                    break;
            }
        }

    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The daily task is credited only when IntegralStatic.completeShare() returns false and
        // the stored uid parses above 0.
        if (isShare && !IntegralStatic.completeShare()) {
            UserInfoDao dao = new UserInfoDao(context);
            UserInfo info = dao.getUserInfo();
            int uid = Utils.strtoint(info.getUid());
            if (uid > 0) {
                IntegralRuleImpl rule = new IntegralRuleImpl(context);
                rule.completeDailyTasks(200, uid, false);
            }
        }
        // Any return after a share closes the poster screen, whether or not a credit was sent.
        if (isShare) {
            finish();
        }
    }
}

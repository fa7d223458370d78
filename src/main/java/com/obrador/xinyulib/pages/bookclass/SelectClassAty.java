/*
 * Lets the user choose which classes of a site appear as favourites, using the cached class list
 * for that site. A fixed number of slot labels, from UserInfoDao.getSelectCount, is filled first
 * from the stored JSON array of selected class ids and then from the adapter's callback each time
 * the selection changes. Saving writes the selection locally, then, when a user id and a selection
 * exist, sends it to the server. Every path of the network step posts to the handler, which
 * returns RESULT_OK with "selectchange" set and closes the screen. getResources pins the font
 * scale to 1, so system font size does not alter the layout.
 */
package com.obrador.xinyulib.pages.bookclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.SelectClassNameAdp;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectClassAty extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private GridView gridView;
    private SelectClassAty context;
    ArrayList<ClassDetail> classDetail;
    SelectClassNameAdp classNameAdp;
    private View backImage, saveselect;
    private LinearLayout selectLL;
    /**
     * Site id from the launching intent, defaulting to 0. It keys the cached class list, the
     * stored selection and the save request.
     */
    private int siteid;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.write));
        setContentView(R.layout.activity_select_class);
        findViews();
        init();
        setLisener();
        UserInfo userInfo = new UserInfoDao(context).getUserInfo();
        UmentUtil.pushUmengEvent(context, "xy_class_edit", "uid", userInfo.getUid(), "aid", userInfo.getAid());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    void findViews() {
        gridView = findViewById(R.id.gridView);
        backImage = findViewById(R.id.backImage);
        saveselect = findViewById(R.id.saveselect);
        selectLL = findViewById(R.id.selectLL);
    }

    void init() {
        siteid = getIntent().getIntExtra("siteid", 0);
        from = getIntent().getStringExtra("from");
        classDetail = DataChatchManager.getClassALL(context, siteid);
        String jsonSelectedString = UserInfoDao.getUserSelectClassIds(context, String.valueOf(siteid));
        ArrayList<Integer> checked = new ArrayList<>();
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // One empty label per selectable slot is inflated up front. Both the stored selection and
        // later selections fill these children by index, so the slot count caps how many names can
        // be shown.
        for (int i = 0; i < UserInfoDao.getSelectCount(context); i++) {
            TextView textView = (TextView) mLayoutInflater.inflate(R.layout.select_textview, null);
            if (Common.getIsCare(context)) {
                textView.setTextSize(18);
            }
            selectLL.addView(textView);
        }
        if (!Utils.isNull(jsonSelectedString)) {
            try {
                JSONArray selectArray = new JSONArray(jsonSelectedString);
                // Each stored id is matched to its position by a linear search. Ids missing from
                // the cached list are skipped and use no slot, and matches beyond the slot count
                // are dropped. For example, with ["a","x","b","c"], where "x" is unknown, and two
                // slots, "a" and "b" fill the slots and "c" is ignored.
                for (int i = 0; i < selectArray.length(); i++) {
                    String classid = selectArray.getString(i);
                    int pos = -1;
                    for (int j = 0; j < classDetail.size(); j++) {
                        String classId = classDetail.get(j).getClassId();
                        if (classid.equals(classId)) {
                            pos = j;
                            break;
                        }
                    }
                    if (pos >= 0 && checked.size() < selectLL.getChildCount()) {
                        checked.add(pos);
                        TextView textView = (TextView) selectLL.getChildAt(checked.size() - 1);
                        textView.setText(classDetail.get(pos).getClassName());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        classNameAdp = new SelectClassNameAdp(context, classDetail, new SelectClassNameAdp.SelectCallback() {
            @Override
            public void callback(ArrayList<Integer> selected) {
                // All slots are cleared first, so slots beyond the new selection size end up empty
                // rather than keeping old names.
                for (int i = 0; i < selectLL.getChildCount(); i++) {
                    TextView textView = (TextView) selectLL.getChildAt(i);
                    textView.setText("");
                }
                for (int i = 0; i < selected.size(); i++) {
                    TextView textView = (TextView) selectLL.getChildAt(i);
                    textView.setText(classDetail.get(selected.get(i)).getClassName());
                }
            }
        }, checked);
        gridView.setAdapter(classNameAdp);
    }

    void setLisener() {
        backImage.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
        saveselect.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first getFlexCount positions cannot be toggled, and a toast is shown instead of
        // changing the selection.
        if (position < UserInfoDao.getFlexCount(context)) {
            Toast.makeText(context, "当前分类已经在最前排", Toast.LENGTH_SHORT).show();
        } else {
            classNameAdp.updateSelect(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image and the save view register this listener, so any click other than
        // back saves.
        if (v.getId() == R.id.backImage) {
            back();
        } else {
            setSaveselectLocal();
        }
    }

    void back() {
        finish();
        overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_bottom_fast);
    }

    void saveSelectNet() {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = userInfoDao.getUserInfo();
        // Without a positive user id, or with nothing selected, no request is sent, but message
        // 1004 still closes the screen with a changed result, so the local save already made still
        // counts.
        if (Utils.strtoint(userInfo.getUid()) <= 0) {
            handler.obtainMessage(1004).sendToTarget();
            return;
        }
        ArrayList<Integer> selects = classNameAdp.getSelect();
        if (selects.size() == 0) {
            handler.obtainMessage(1004).sendToTarget();
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selects.size(); i++) {
            jsonArray.put(classDetail.get(selects.get(i)).getClassId());
        }
        String uid = userInfo.getUid();
        OkGo.<String>get(URLManager.saveUserSelect(uid, String.valueOf(siteid), jsonArray.toString())).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The screen is closed as soon as any response arrives. The stored selection is
                // marked through changeUserSelectClassIdsIsPull only when the server reports
                // success.
                handler.obtainMessage(1004).sendToTarget();
                boolean queryResult = JsonAnalysis.queryResult(response.body());
                if (queryResult) {
                    UserInfoDao.changeUserSelectClassIdsIsPull(String.valueOf(siteid), context);
                }
            }

            @Override
            public void onError(Response<String> response) {
                handler.obtainMessage(1004).sendToTarget();
            }
        });
    }

    void setSaveselectLocal() {
        ArrayList<Integer> selects = classNameAdp.getSelect();
        // With nothing selected, the click does nothing: no local save and the screen stays open.
        if (selects.size() == 0) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selects.size(); i++) {
            jsonArray.put(classDetail.get(selects.get(i)).getClassId());
        }
        UserInfoDao.saveUserSelectClassIds(jsonArray.toString(), String.valueOf(siteid), context, false);
        saveSelectNet();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is never checked, so every posted message, from success, error or early
            // exit, gives the same result.
            Intent intent = new Intent();
            intent.putExtra("selectchange", true);
            setResult(RESULT_OK, intent);
            back();
        }
    };

    @Override
    public Resources getResources() {
        Resources resources = super.getResources(); // 防止系统字体影响
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            float fontScale = configuration.fontScale;
            // Any system scale other than 1 is reset to 1. On API 26 and up, new resources come
            // from a configuration context and scaledDensity is set equal to density, so at
            // density 3 and scale 1.3 it becomes 3 and sp sizes match dp. Older versions update
            // the configuration in place.
            if (fontScale != 1) {
                configuration.fontScale = (float) 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Context configurationContext = createConfigurationContext(configuration);
                    resources = configurationContext.getResources();
                    displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
                } else {
                    resources.updateConfiguration(configuration, displayMetrics);
                }
            }
        } else {
            resources = null;
        }
        return resources;
    }
}

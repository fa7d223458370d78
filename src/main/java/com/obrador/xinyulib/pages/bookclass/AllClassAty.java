/*
 * Shows every book class of the user's current site in a grid, with the user's chosen classes
 * moved forward, and returns the tapped class id to the activity that opened it. onCreate sets up
 * the swipe-back layout and views, then showdetail builds the ordered list and its adapter. The
 * edit text opens SelectClassAty for request 10001; an OK result sets selectischange and rebuilds
 * the grid, and that flag goes back in the result whenever this screen closes.
 */
package com.obrador.xinyulib.pages.bookclass;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.adapter.ClassNameAdp;
import com.obrador.xinyulib.compontent.widget.view.SwipActivity;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AllClassAty extends SwipActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private AllClassAty context;
    private GridView gridView;
    int currentsiteId ;
    ArrayList<ClassDetail> classDetail;
    private View backImage;

    private TextView toedit;
    /**
     * Becomes true after SelectClassAty returns RESULT_OK and never resets, so every later exit
     * reports "selectchange".
     */
    boolean selectischange = false ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        context = this;
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(1); //设置滑动方向左侧滑动
        // isleft is a static field of ViewDragHelper, so this setting reaches every user of that
        // class, not only this screen.
        ViewDragHelper.isleft = true;
        setContentView(R.layout.activity_all_class_aty);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnItemClickListener(this);

        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(this);

        toedit = (TextView) findViewById(R.id.toedit);
        toedit.setOnClickListener(this);
        // When Common.getIsCare is true the grid uses three columns and the edit entry is hidden,
        // so the selection cannot be changed from here.
        if(Common.getIsCare(context)){
            toedit.setTextSize(18);
            gridView.setNumColumns(3);
            toedit.setVisibility(View.GONE);
        }
        showdetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    void showdetail(){
        UserInfo user = new UserInfoDao(context).getUserInfo();
        currentsiteId = Utils.strtoint(BCUserManager.getSiteId(user,context));
        classDetail = DataChatchManager.getClassALL(context, currentsiteId);
        String tmp = UserInfoDao.getUserSelectClassIds(context,""+currentsiteId);
        // The saved selection is a JSON array of class ids; each id found in the list is moved to
        // index getFlexCount + i, so picked classes follow the first getFlexCount entries in
        // selection order. Example: with getFlexCount 2 and ["7","3"], class 7 goes to index 2,
        // then class 3 to index 3. A malformed string only prints the stack trace and keeps the
        // cached order.
        if(!Utils.isNull(tmp)){
            JSONArray array;
            try {
                array = new JSONArray(tmp);
                int position ;
                for(int i=0;i<array.length();i++){
                    String id =  array.getString(i);
                    position = -1;
                    for (int j = 0; j < classDetail.size(); j++) {
                        if (id.equals(classDetail.get(j).getClassId())) {
                            position = j;
                            break;
                        }
                    }
                    if(position>0){
                        ClassDetail tmpc = classDetail.get(position);
                        classDetail.remove(position);
                        classDetail.add(UserInfoDao.getFlexCount(context)+i,tmpc);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter is built on every call, which is how the grid picks up the new order after
        // an edit.
        gridView.setAdapter(new ClassNameAdp(context,classDetail));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent ata = new Intent(context, ClassDetaliAty.class);
        // The adapter wraps classDetail itself, so the clicked position indexes this list
        // directly.
        ata.putExtra("classId", classDetail.get(position).getClassId());
        if(selectischange){
            ata.putExtra("selectchange",true);
        }
        // The caller gets the chosen class id, plus a flag if the selection was edited while this
        // screen was open.
        setResult(RESULT_OK,ata);
        finish();
        overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toedit) {
            Intent i = new Intent(context,SelectClassAty.class);
            // The current site id is passed as "siteid"; the request code 10001 is the one matched
            // in onActivityResult.
            startActivityForResult(i.putExtra("siteid",currentsiteId),10001);

        }else {
            // Any other click, such as the back image, closes the screen; a result is set only
            // when the selection changed, otherwise the caller gets the default cancelled result.
            Intent ata = new Intent() ;
            if(selectischange){
                ata.putExtra("selectchange",true);
                setResult(RESULT_OK,ata);
            }
            finish();
            overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_right_fast);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK from the selection screen reloads; a cancelled edit keeps the current grid
        // and flag.
        if(requestCode == 10001 && resultCode==RESULT_OK){
            selectischange = true;
            showdetail();
        }
    }
    /**
     * Returns resources with the font scale forced to 1, so sp text sizes render as if the system
     * font size were the default.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res == null)
            return null;
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (config.fontScale != 1){
            config.fontScale = 1;
            // On O and later a configuration context supplies the new resources and scaledDensity
            // is set to density times 1; earlier versions update the existing resources in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                res.updateConfiguration(config, dm);
            }
        }

        return res;
    }
}

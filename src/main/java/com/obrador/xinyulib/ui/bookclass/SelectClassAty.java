/*
 * Lets the user choose which classes of a site fill a fixed number of slots and saves that choice.
 * The full class list is read from cache, saved class ids are mapped to their positions in it, and
 * both feed the grid adapter. The adapter reports the selected positions back through a callback,
 * which redraws the row of slot labels. Saving writes the ids locally as not yet uploaded and then
 * sends them to the server; every outcome of saveSelectNet posts to the handler, which returns a
 * changed result and closes the screen.
 */
package com.obrador.xinyulib.ui.bookclass;

import android.app.Activity;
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
import com.obrador.xinyulib.adapter.SelectClassNameAdp;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.mode.ClassDetail;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectClassAty extends Activity implements AdapterView.OnItemClickListener  ,  View.OnClickListener{
    
	private View backImage;
	/**
	 * Holds the activity itself and is passed wherever a Context is needed.
	 */
	private SelectClassAty context;
	private GridView gridView;
	private View saveselect;
	private int siteid;
	private String from;
	private LinearLayout selectLL;
	/**
	 * Full class list for the site; every selected position refers to an index in this list.
	 */
	ArrayList<ClassDetail> classDetail;

	SelectClassNameAdp classNameAdp ;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this ;
        Window window = getWindow();  
	    // Setting this flag lets the window draw the status bar background, so the colour set on
	    // the next line takes effect.
	    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    window.setStatusBarColor(getResources().getColor(R.color.write));
        setContentView(R.layout.activity_select_class);
        findViews();
        init();
        setLisener();

	    UserInfo userInfo = new UserInfoDao(context).getUserInfo();
	    UmentUtil.pushUmengEvent(context,"xy_class_edit", "uid",userInfo.getUid(),"aid",userInfo.getAid());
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

	void findViews(){
		gridView = (GridView)findViewById(R.id.gridView);
		backImage = findViewById(R.id.backImage);
		saveselect = findViewById(R.id.saveselect);
		selectLL = (LinearLayout)findViewById(R.id.selectLL);
	}
	void init(){
		// The site id defaults to 0 when the intent does not carry one.
		siteid = getIntent().getIntExtra("siteid",0);
		from = getIntent().getStringExtra("from") ;
		classDetail = DataChatchManager.getClassALL(context,siteid);//原始数据
		String selectids = UserInfoDao.getUserSelectClassIds(context,String.valueOf(siteid));
		ArrayList<Integer> select = new ArrayList<Integer>();
		// This local variable shadows the field of the same name inside init.
		LayoutInflater from = LayoutInflater.from(context);

		TextView textview ;
		// One empty label is inflated per slot, and the slot count comes from UserInfoDao; in care
		// mode the labels use a larger text size.
		for(int n = 0; n < UserInfoDao.getSelectCount(context); n ++){
			final View view = from.inflate(R.layout.select_textview, null);//加载选择框的textview

			textview = (TextView) view;
			if(Common.getIsCare(context)){
				textview.setTextSize(18);
			}

			selectLL.addView(view);
		}

		// The saved value is a JSON array of class ids. Each id is found by a linear scan, ids
		// missing from the list are skipped, and matches fill the labels in order until the slots
		// run out. For example, ["a","x","b"] with "x" unknown selects the positions of a and b
		// and fills labels 0 and 1.
		if(!Utils.isNull(selectids)){
			try {
				JSONArray array = new JSONArray(selectids);
				for(int n=0;n<array.length();n++){
					String classid = array.getString(n);
					int id = -1 ;
					for(int i = 0 ; i < classDetail.size(); i++){
						if(classid.equals(classDetail.get(i).getClassId())){
							id = i ;
							break;
						}
					}
				if(id>=0 && select.size() < selectLL.getChildCount()) {
					select.add(id);
					textview = (TextView) selectLL.getChildAt(select.size() - 1);//获取相应的textview
					textview.setText(classDetail.get(id).getClassName());
				}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Every label is cleared before the current selection is written back in order, so unused
		// slots are left blank.
		classNameAdp = new SelectClassNameAdp(context,classDetail, new SelectClassNameAdp.SelectCallback() {
			@Override
            public void callback(ArrayList<Integer> select) {
				TextView textview ;
				for(int n = 0; n < selectLL.getChildCount(); n ++){
					textview = (TextView) selectLL.getChildAt(n);
					textview.setText("");
				}
				for(int n = 0; n < select.size(); n ++){
					textview = (TextView) selectLL.getChildAt(n);
					textview.setText(classDetail.get(select.get(n)).getClassName());
				}
			}

		},select);
		gridView.setAdapter(classNameAdp);
	}
	
	void setLisener(){
		backImage.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		saveselect.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions below flexCount are pinned at the front and cannot be toggled; tapping one
		// only shows a toast.
		int flexCount = UserInfoDao.getFlexCount(context);

		if(position<flexCount){
			Toast.makeText(context, "当前分类已经在最前排", 0).show();
		}else{
			classNameAdp.updateSelect(position);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back image and the save view are registered with this listener, so any other
		// click means save.
		if(v.getId()==R.id.backImage){
			back();
		}else{
			setSaveselectLocal();
		}
	}

	void back(){
		this.finish();
		overridePendingTransition(R.anim.nochange, R.anim.slide_out_to_bottom_fast);
	}

	/**
	 * The message code is ignored; any message reports RESULT_OK with selectchange set to true and
	 * then closes the screen.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			intent.putExtra("selectchange", true);
			setResult(-1, intent);
			back();
		}
	};

	void saveSelectNet(){
		UserInfo userInfo = new UserInfoDao(context).getUserInfo();
		int uid = Utils.strtoint(userInfo.getUid());
		// A uid that does not parse to a positive number skips the upload, but the screen still
		// closes through the handler.
		if(uid<=0){
			handler.obtainMessage(1004).sendToTarget();
			return;
		}
		ArrayList<Integer> select = classNameAdp.getSelect();
		if(select.size()==0){
			handler.obtainMessage(1004).sendToTarget();
			return ;
		};

		JSONArray array = new JSONArray();

		for(int n = 0; n < select.size(); n ++){
			array.put(classDetail.get(select.get(n)).getClassId());
		}
		String url = URLManager.saveUserSelect(userInfo.getUid(),String.valueOf(siteid),array.toString());

		OkGo.<String>get(url).tag(this).execute(new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				// The close is posted before the reply is parsed, so the screen closes whatever
				// the server answers; only a successful result marks the local copy as uploaded.
				handler.obtainMessage(1004).sendToTarget();
				String json = response.body();
				boolean b = JsonAnalysis.queryResult(json);

				if(b){
					UserInfoDao.changeUserSelectClassIdsIsPull(String.valueOf(siteid),context);
				}

			}

			@Override
			public void onError(Response<String> response) {
				handler.obtainMessage(1004).sendToTarget();
			}
		});

	}

	void setSaveselectLocal(){
		ArrayList<Integer> select = classNameAdp.getSelect();
		if(select.size()==0){
			// An empty selection saves nothing and leaves the screen open.
			return ;};
		JSONArray array = new JSONArray();

		for(int n = 0; n < select.size(); n ++){
			array.put(classDetail.get(select.get(n)).getClassId());
		}

		UserInfoDao.saveUserSelectClassIds(array.toString(),String.valueOf(siteid),context,false);//默认没有上传到服务器

		//同时上传到网络
		saveSelectNet();
	}

	/**
	 * Pins the font scale at 1 so the text here ignores the system font size setting. On Android O
	 * and later it builds resources from a new configuration context; on older versions it updates
	 * the existing resources in place.
	 */
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();    //获取到resources对象
		if (resources == null) {
			return null;
		}
		//如果系统字体大小不是1表示用户调整了字体大小，业务需求不随系统变化，修改大小为1
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		if (configuration.fontScale != 1) {
			configuration.fontScale = 1;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				resources = createConfigurationContext(configuration).getResources();
				// Scaled density is recomputed from the forced scale, so with a scale of 1 it
				// equals plain density.
				metrics.scaledDensity = metrics.density * configuration.fontScale;
			} else {
				resources.updateConfiguration(configuration, metrics);
			}
		}
		return resources;
	}
}

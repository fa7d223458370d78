/*
 * Lets the user pick a unit from a list fetched over the network and returns the chosen unit to
 * the calling activity. onCreate finds the views, wires the listeners and calls init, which starts
 * the loading animation and the request. A successful response is parsed into unitList and posted
 * to the handler, which stops the animation and, for message 1001, sets the grouped list adapter.
 * A 26-letter side index scrolls the main list to the first group whose first letter matches. A
 * search overlay collects every unit whose name contains the typed text, and a pick from any list
 * ends in backSucess.
 */
package com.obrador.xinyulib.pages.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.adapter.SearchUnitAdp;
import com.obrador.xinyulib.compontent.adapter.UnitAdp;
import com.obrador.xinyulib.compontent.widget.view.SwipActivity;
import com.obrador.xinyulib.compontent.widget.view.swipe.ViewDragHelper;
import com.obrador.xinyulib.repository.mode.UnitMode;
import com.obrador.xinyulib.utils.GifView;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.LoadingAnimUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class ChoseUnitAty extends SwipActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View backImage;
    private ListView listView;
    private ListView right;
    /**
     * Letters for the side index; position i of the index list shows allRight[i] and is matched
     * against each group's getFirstletter, so getCount's 26 must match this array's length.
     */
    private String[] allRight = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private GifView loading;
    private LinearLayout transcoating;

    /**
     * Holds this activity, set in onCreate before anything reads it; the adapters, the loading
     * util and the soft-input code use it as their Context.
     */
    private ChoseUnitAty context;
    /**
     * Shared by every side index row; built once in init before the index adapter can create rows.
     */
    private AbsListView.LayoutParams layoutParams;
    /**
     * Null until the request succeeds; each entry is a group carrying a first letter and a list of
     * units, and it is also the source for search.
     */
    private ArrayList<UnitMode> unitList;

    private View searchLayout;
    private View searchLL;
    private View cancle;
    private EditText eSearchView;
    private ListView searchList;

    /**
     * Reused for every search: it is cleared and refilled in place, so the search adapter, bound
     * once to this same list, sees new contents after notifyDataSetChanged.
     */
    private ArrayList<UnitMode.Unit> searchUnitList = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The animation stops for every message code, including 1002 (empty result) and 1003
            // (request error); those two have no case, so the main list stays empty.
            LoadingAnimUtil.transCoatingStopGIF(loading, transcoating);
            switch (msg.what) {
                case 1001:
                    // Tapping a unit row in the grouped adapter hands that unit straight to
                    // backSucess, which returns it to the caller.
                    listView.setAdapter(new UnitAdp(context, unitList, new UnitAdp.MClick() {
                        @Override
                        public void click(UnitMode.Unit mode) {
                            backSucess(mode.getUnitId(), mode.getUnitName(), mode.getOpacUrl(), mode.getAuthType());
                        }
                    }));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        context = this;
        setSwipeBackEnable(true);
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        ViewDragHelper.isleft = true;
        setContentView(R.layout.activity_chose_unit_aty);
        findViews();
        setLisneter();
        // init uses loading, transcoating and right, so it must run after findViews has assigned
        // them.
        init();
        PushAgent.getInstance(context).onAppStart();
    }

    private void init() {

        LoadingAnimUtil.transCoatingStartGIF(loading, transcoating);
        // Each index row is 20 dp wide and gets an equal share of the window height minus 100 dp,
        // split over the 26 letters with integer division; if the window is 2000 px and
        // dpToPx(context, 100) gives 300, each row is (2000 − 300) / 26 = 65 px.
        layoutParams = new AbsListView.LayoutParams(Utils.dpToPx(context, 20), (Utils.getWindowHeight(context) - Utils.dpToPx(context, 100)) / 26);

        // The request runs asynchronously; the index adapter set below does not depend on its
        // data.
        netWork();
        right.setAdapter(new BaseAdapter() {
            @SuppressLint("ResourceAsColor")
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A new TextView is built for every row, using the shared layoutParams so all 26
                // letters share the computed height.
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(getResources().getColor(R.color.color1));
                textView.setTextSize(14);
                textView.setText(allRight[i]);
                return textView;
            }

            @Override
            public int getCount() {
                return 26;
            }

            @Override
            public Object getItem(int i) {
                return allRight[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }
        });

    }

    void findViews() {
        backImage = findViewById(R.id.backImage);
        listView = findViewById(R.id.listView);
        right = findViewById(R.id.right);
        loading = findViewById(R.id.loading);
        searchLayout = findViewById(R.id.searchLayout);
        searchList = findViewById(R.id.searchList);
        searchLL = findViewById(R.id.searchLL);
        cancle = findViewById(R.id.cancle);
        eSearchView = findViewById(R.id.eSearchView);
        transcoating = findViewById(R.id.loading_trans);
    }

    void setLisneter() {
        backImage.setOnClickListener(this);
        right.setOnItemClickListener(this);
        searchLayout.setOnClickListener(this);
        searchLL.setOnClickListener(this);
        cancle.setOnClickListener(this);
        searchList.setOnItemClickListener(this);
        transcoating.setOnClickListener(this);
        eSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Created lazily on the first non-empty search and kept inside this watcher, so later
            // searches reuse one adapter.
            private SearchUnitAdp searchUnitAdp;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = "";
                if (editable != null) {
                    text = editable.toString().trim();
                }
                // Empty or whitespace-only text returns early, leaving the previous results on
                // screen.
                if (text.length() <= 0) {
                    return;
                }
                searchUnitList.clear();
                // Matching is a substring test with String.contains, so it is case-sensitive;
                // before unitList loads, every search yields an empty list.
                if (unitList != null && unitList.size() > 0) {
                    for (int i = 0; i < unitList.size(); i++) {
                        ArrayList<UnitMode.Unit> list = unitList.get(i).getList();
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getUnitName().contains(text)) {
                                searchUnitList.add(list.get(j));
                            }
                        }
                    }
                }
                if (searchUnitAdp == null) {
                    searchUnitAdp = new SearchUnitAdp(context, text, searchUnitList);
                    searchList.setAdapter(searchUnitAdp);
                }
                // Updating the match text and notifying lets the existing adapter redraw with the
                // refilled searchUnitList.
                searchUnitAdp.setMatchText(text);
                searchUnitAdp.notifyDataSetChanged();
            }
        });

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

    @Override
    protected void onDestroy() {
        // Cancelling requests tagged with this activity and dropping queued messages keeps late
        // callbacks from touching views after destruction.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void netWork() {
        // A non-empty parsed list posts 1001, a null or empty one 1002, and a request failure
        // 1003; the handler reacts only to 1001.
        OkGo.<String>get("https://i.library-service.example/api/getUnitList")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        unitList = JsonUnitListAnalysis.getUnitList(response.body());
                        if (unitList != null && unitList.size() > 0) {
                            handler.obtainMessage(1001).sendToTarget();
                        } else {
                            handler.obtainMessage(1002).sendToTarget();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.obtainMessage(1003).sendToTarget();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                back();
                break;
            case R.id.searchLayout:
                // The overlay is shown and the field made focusable and focused before
                // showSoftInput, so the keyboard has a focused view to attach to.
                searchLL.setVisibility(View.VISIBLE);
                eSearchView.setFocusable(true);
                eSearchView.setFocusableInTouchMode(true);
                eSearchView.requestFocus();
                InputMethodManager manager = (InputMethodManager) eSearchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(eSearchView, 0);
                break;
            case R.id.cancle:
                // Hiding the overlay does not clear the typed text or the last search results.
                searchLL.setVisibility(View.GONE);
                break;
            case R.id.searchLL:
                searchLL.setVisibility(View.GONE);
                break;
        }
    }

    void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_from_left_fast, R.anim.slide_out_to_right_fast);
    }

    /**
     * Packs the unit into the result intent and finishes; RESULT_OK is set before back() so the
     * caller receives it.
     */
    void backSucess(String aid, String name, String url, int authType) {
        Intent intent = new Intent();
        intent.putExtra("aid", aid);
        intent.putExtra("name", name);
        intent.putExtra("opacUrl", url);
        intent.putExtra("authType", authType);
        // The caller reads the unit from the "aid", "name", "opacUrl" and "authType" extras.
        setResult(RESULT_OK, intent);
        back();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Until the unit list arrives, taps on both the index and the search list are ignored.
        if (unitList == null) return;
        // Both the search list and the letter index route here: a search position indexes
        // searchUnitList, an index position indexes allRight.
        if (adapterView.getId() == R.id.searchList) {
            UnitMode.Unit unit = searchUnitList.get(i);
            backSucess(unit.getUnitId(), unit.getUnitName(), unit.getOpacUrl(), unit.getAuthType());
            return;
        }
        // Scans the groups in order for the first whose first letter equals the tapped letter and
        // uses that group index as the list position; if no group matches, the list does not move.
        for (int j = 0; j < unitList.size(); j++) {
            if (unitList.get(j).getFirstletter().equals(allRight[i])) {
                listView.setSelection(j);
                return;
            }
        }
    }

    /**
     * Pins the font scale to 1 so text sizes ignore the system font setting; on API 26 and later
     * it returns resources from a configuration context, otherwise it updates the existing
     * resources in place.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources == null) return null;
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (configuration.fontScale != 1) {   //非默认值
            configuration.fontScale = 1; //设置默认
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context context = createConfigurationContext(configuration);
                resources = context.getResources();
                // With fontScale now 1, this sets scaledDensity equal to density, e.g. 3.0 × 1 =
                // 3.0.
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else resources.updateConfiguration(configuration, displayMetrics);
        }
        return resources;
    }

}

/*
 * Reports finished points tasks to the server and reacts to the answer on the main thread.
 * completeDailyTasks and completeCountTasks build a URL from the stored user's aid, perUserId and
 * useLocation, and fetch it with OkGo. Each wraps the reply or the failure in a ResponceBean and
 * posts it to handler, with message code 1044 for daily tasks or 1001 for count tasks. On server
 * code 1 the handler opens IntegralPopAty, and on code 11 it records the task as done in
 * SharedPreferences and in the IntegralStatic flags. Any other code makes it repeat the request
 * once, with isRepead set to true.
 */
package com.obrador.xinyulib.business.integral;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.IntegralPopAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class IntegralRuleImpl {

    /**
     * Used both to build the request URL and to start IntegralPopAty; because the activity is
     * started with FLAG_ACTIVITY_NEW_TASK, this context does not have to be an Activity.
     */
    private Context context;

    public IntegralRuleImpl(Context context) {
        this.context = context;
    }

    /**
     * Bound to the main looper, so OkGo callbacks are handled on the UI thread, where
     * startActivity is called and the static flags are written; both request methods post a
     * ResponceBean as msg.obj.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ResponceBean responceBean = (ResponceBean) msg.obj;
            switch (msg.what) {
                // Count-task replies split three ways: code 1 shows the reward popup and returns,
                // code 11 means the server already counts the task as done, and any other code,
                // including -1 from onError, leads to a retry.
                case 1001:
                    if (responceBean.getCode() == 1) {
                        // Extras for the popup: the task location, the rule name, integralNum
                        // taken from the rule's upper limit, and exp read from the reply's ext
                        // object, which stays null if ext or exp is absent.
                        Intent intent = new Intent(context, IntegralPopAty.class);
                        intent.putExtra("location", responceBean.getUseLocation());
                        intent.putExtra("ruleName", responceBean.getRuleName());
                        intent.putExtra("integralNum", responceBean.getIntegralNum());
                        intent.putExtra("exp", responceBean.getExp());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    } else if (responceBean.getCode() == 11) {
                        //积分任务当天已完成，缓存到本地
                        saveCountTask(context, responceBean.getUseLocation());
                        // Only five count locations have a flag; any other location, for example
                        // 406, is still counted by saveCountTask but sets nothing in memory.
                        switch (responceBean.getUseLocation()) {
                            case IntegralStatic.COUNT_TASK_USERINFO:
                                IntegralStatic.HAS_USERINFO = true;
                                break;
                            case IntegralStatic.COUNT_TASK_SEARCH:
                                IntegralStatic.HAS_SEARCH = true;
                                break;
                            case IntegralStatic.COUNT_TASK_SHELF:
                                IntegralStatic.HAS_SHELF = true;
                                break;
                            case IntegralStatic.COUNT_TASK_SPEICAL:
                                IntegralStatic.HAS_SPECIALDETAIL = true;
                                break;
                            case IntegralStatic.COUNT_TASK_RANKING:
                                IntegralStatic.HAS_RANKING = true;
                                break;
                        }
                    } else {
                        // isRepeat is false on the first attempt and true on the retry, so each
                        // call retries at most once: a first error leads to a retry with true, and
                        // if that also fails nothing more happens.
                        if (!responceBean.isRepeat()) {
                            //重试
                            completeCountTasks(responceBean.getUseLocation(), responceBean.getPerUserId(), true);
                        }
                    }
                    break;
                // Daily-task replies use the same three-way split, but on code 11 the task is
                // stored under the day captured when the reply arrived.
                case 1044:
                    if (responceBean.getCode() == 1) {
                        //任务完成，显示积分弹框
                        Intent intent = new Intent(context, IntegralPopAty.class);
                        intent.putExtra("location", responceBean.getUseLocation());
                        intent.putExtra("ruleName", responceBean.getRuleName());
                        intent.putExtra("integralNum", responceBean.getIntegralNum());
                        intent.putExtra("exp", responceBean.getExp());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    } else if (responceBean.getCode() == 11) {
                        //日常任务当天已完成，缓存到本地
                        saveDayTask(context, responceBean.getDay(), responceBean.getUseLocation());
                        // Setting the matching flag lets the IntegralStatic complete* queries
                        // report the task done without another request; a location with no case
                        // here is only persisted.
                        switch (responceBean.getUseLocation()) {
                            case IntegralStatic.DAY_SHARE:
                                IntegralStatic.HASSHARE = true;
                                break;
                            case IntegralStatic.DAY_COMMENT:
                                IntegralStatic.HASCOMMENT = true;
                                break;
                            case IntegralStatic.DAY_UPCOMMENT:
                                IntegralStatic.HASUPCOMMENT = true;
                                break;
                            case IntegralStatic.DAY_LISENTERBOOK_1:
                                IntegralStatic.HASLISENTERBOOK_1 = true;
                                break;
                            case IntegralStatic.DAY_LISENTERBOOK_2:
                                IntegralStatic.HASLISENTERBOOK_2 = true;
                                break;
                            case IntegralStatic.DAY_LISENTERBOOK_3:
                                IntegralStatic.HASLISENTERBOOK_3 = true;
                                break;
                            case IntegralStatic.DAY_LISENTERBOOK_4:
                                IntegralStatic.HASLISENTERBOOK_4 = true;
                                break;
                            case IntegralStatic.DAY_LISENTERBOOK_5:
                                IntegralStatic.HASLISENTERBOOK_5 = true;
                                break;
                        }
                    } else {
                        if (!responceBean.isRepeat()) {
                            //重试
                            completeDailyTasks(responceBean.getUseLocation(), responceBean.getPerUserId(), true);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 完成日常任务
     *
     * @param useLocation 积分任务标识
     * @param perUserId   用户id
     */
    public void completeDailyTasks(final int useLocation, final int perUserId, final boolean isRepead) {
        // When Common.getIsCare(context) is true, no request is sent, so no message reaches the
        // handler and no retry happens.
        if (Common.getIsCare(context)) return;
        // The user's aid is read from UserInfoDao on every call and converted with Utils.strtoint;
        // count tasks use the same URL builder, so the task kind is decided only by useLocation
        // and by the message code posted below.
        String url = URLManager.getIntegral(Utils.strtoint(new UserInfoDao(context).getUserInfo().getAid()), perUserId, useLocation);
        // tag(this) groups the request under this instance, so it can be cancelled by tag through
        // OkGo.
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The server code picks the handler branch; day, location, repeat flag and user id
                // are copied into the bean so that the handler can persist or retry without any
                // other state.
                int code = JsonAnalysis.getCode(response.body());
                ResponceBean responceBean = new ResponceBean();
                responceBean.setCode(code);
                responceBean.setDay(Utils.getDay());
                responceBean.setUseLocation(useLocation);
                responceBean.setRepeat(isRepead);
                responceBean.setPerUserId(perUserId);
                if (code == 1) {
                    // Reward details are parsed only for code 1; exp is read separately from the
                    // raw body, and a JSON error there is caught and printed, leaving exp null
                    // while the message is still sent.
                    RuleBean bean = JsonAnalysis.getRuleBean(response.body());
                    responceBean.setRuleName(bean.getIntegralRuleName());
                    responceBean.setIntegralNum(bean.getUpperLimit());
                    try {
                        org.json.JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.has("ext")) {
                            JSONObject json = jsonObject.getJSONObject("ext");
                            if (json.has("exp")) {
                                responceBean.setExp(json.getString("exp"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Sent whatever the parsing outcome, so every successful HTTP reply reaches the
                // 1044 branch.
                handler.obtainMessage(1044, responceBean).sendToTarget();
            }

            @Override
            public void onError(Response<String> response) {
                ResponceBean responceBean = new ResponceBean();
                // -1 is neither 1 nor 11, so a transport failure falls into the handler's retry
                // branch.
                responceBean.setCode(-1);
                responceBean.setDay(Utils.getDay());
                responceBean.setUseLocation(useLocation);
                responceBean.setRepeat(isRepead);
                responceBean.setPerUserId(perUserId);
                handler.obtainMessage(1044, responceBean).sendToTarget();
            }
        });
    }

    /**
     * 完成统计任务
     *
     * @param useLocation 积分任务标识
     * @param perUserId   用户id
     */
    public void completeCountTasks(final int useLocation, final int perUserId, final boolean isRepead) {
        // Same flow as completeDailyTasks; it differs only in posting code 1001, which routes the
        // reply to the count-task branch that calls saveCountTask on code 11.
        if (Common.getIsCare(context)) return;
        String url = URLManager.getIntegral(Utils.strtoint(new UserInfoDao(context).getUserInfo().getAid()), perUserId, useLocation);
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                int code = JsonAnalysis.getCode(response.body());
                ResponceBean responceBean = new ResponceBean();
                responceBean.setCode(code);
                responceBean.setDay(Utils.getDay());
                responceBean.setUseLocation(useLocation);
                responceBean.setRepeat(isRepead);
                responceBean.setPerUserId(perUserId);
                if (code == 1) {
                    RuleBean bean = JsonAnalysis.getRuleBean(response.body());
                    responceBean.setRuleName(bean.getIntegralRuleName());
                    responceBean.setIntegralNum(bean.getUpperLimit());
                    try {
                        org.json.JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.has("ext")) {
                            JSONObject json = jsonObject.getJSONObject("ext");
                            if (json.has("exp")) {
                                responceBean.setExp(json.getString("exp"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Sent whatever the parsing outcome, so every successful HTTP reply reaches the
                // 1001 branch.
                handler.obtainMessage(1001, responceBean).sendToTarget();
            }

            @Override
            public void onError(Response<String> response) {
                ResponceBean responceBean = new ResponceBean();
                responceBean.setCode(-1);
                responceBean.setDay(Utils.getDay());
                responceBean.setUseLocation(useLocation);
                responceBean.setRepeat(isRepead);
                responceBean.setPerUserId(perUserId);
                handler.obtainMessage(1001, responceBean).sendToTarget();
            }
        });
    }

    /**
     * Adds useLocation to the set of daily tasks done on day. A copy of the stored set is used only
     * when the saved day equals day; otherwise the set starts empty. For example, finishing 201 then
     * 202 on the same day gives {"201","202"}.
     */
    public static void saveDayTask(Context mContext, String day, int useLocation) {
        Set<String> set;
        SharedPreferences tasksp = mContext.getSharedPreferences(IntegralStatic.INTEGRAL_SAVE, Context.MODE_PRIVATE);
        String savedDay = tasksp.getString(IntegralStatic.INTEGRAL_DAY_DATA, null);
        if (savedDay != null && savedDay.equals(day)) {
            // The stored set is copied because the instance returned by getStringSet must not be
            // modified; handing putStringSet a new object also makes sure the change is written.
            set = new HashSet<String>(tasksp.getStringSet(IntegralStatic.INTEGRAL_DAY_SAVE, new HashSet<String>()));
        } else {
            // With no saved day or a different day, the earlier entries are dropped, so the stored
            // set only ever holds tasks of a single day.
            set = new HashSet<String>();
        }
        set.add(String.valueOf(useLocation));
        // Day and set are written in one editor, so they are saved as a pair.
        tasksp.edit().putString(IntegralStatic.INTEGRAL_DAY_DATA, day).putStringSet(IntegralStatic.INTEGRAL_DAY_SAVE, set).apply();
    }

    /**
     * Increments a per-location counter under the key INTEGRAL_COUNT_SAVE + ":" + location:
     * "integral_count_save:402" goes from 0 to 1 on the first call and from 1 to 2 on the next;
     * this method never resets it by date.
     */
    public static void saveCountTask(Context mContext, int useLocation) {
        SharedPreferences sp = mContext.getSharedPreferences(IntegralStatic.INTEGRAL_SAVE, Context.MODE_PRIVATE);
        int num = sp.getInt(IntegralStatic.INTEGRAL_COUNT_SAVE + ":" + useLocation, 0);
        sp.edit().putInt(IntegralStatic.INTEGRAL_COUNT_SAVE + ":" + useLocation, num + 1).apply();
    }

    /**
     * Carries one reply from the network callback to the handler; as a non-static inner class,
     * each bean keeps a reference to its IntegralRuleImpl.
     */
    class ResponceBean {
        /**
         * Server result code, or -1 when onError built the bean.
         */
        private int code;
        private String day, ruleName, exp;
        /**
         * integralNum is filled from RuleBean's upper limit, and only when the code is 1.
         */
        private int perUserId, integralNum;
        private int useLocation;
        /**
         * False on a first request and true on its retry; the handler retries only when this is
         * false.
         */
        private boolean isRepeat;

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getExp() {
            return exp;
        }

        public int getUseLocation() {
            return useLocation;
        }

        public void setUseLocation(int useLocation) {
            this.useLocation = useLocation;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getPerUserId() {
            return perUserId;
        }

        public void setPerUserId(int perUserId) {
            this.perUserId = perUserId;
        }

        public boolean isRepeat() {
            return isRepeat;
        }

        public void setRepeat(boolean repeat) {
            isRepeat = repeat;
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public int getIntegralNum() {
            return integralNum;
        }

        public void setIntegralNum(int integralNum) {
            this.integralNum = integralNum;
        }
    }
}

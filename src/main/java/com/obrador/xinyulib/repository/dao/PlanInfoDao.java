/*
 * Stores reading-plan progress in book_plan, keyed by planid, with current count, last count and
 * last time. savePlanInfo picks update or insert by first checking exizt. updatePlanInfo writes
 * only to rows that already exist, and updateUserPlanList applies a list of plans through those
 * two paths.
 */
package com.obrador.xinyulib.repository.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obrador.xinyulib.repository.mode.PlanInfoBean;
import com.obrador.xinyulib.repository.mode.PlansqlMode;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class PlanInfoDao extends BaseDao {

    public PlanInfoDao(Context context) {
        super(context);
    }

    /**
     * The update path goes through updatePlanInfo, which checks existence again and stores each
     * value as its toString text. The insert path keeps the values' own types.
     */
    public void savePlanInfo(PlansqlMode mode) {
        if (exizt(Utils.strtoint(mode.getPlanId()))) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("planid", mode.getPlanId());
            map.put("currentcount", mode.getCCount());
            map.put("lastcount", mode.getLCount());
            map.put("lasttime", mode.getTime());
            updatePlanInfo(mode.getPlanId(), map);
        } else {
            ContentValues values = new ContentValues();
            values.put("planid", mode.getPlanId());
            values.put("currentcount", mode.getCCount());
            values.put("lastcount", mode.getLCount());
            values.put("lasttime", mode.getTime());
            getSqlDb().insert(Table.BOOK_PLAN, null, values);
        }
    }

    /**
     * Plans with no row are left out without any signal. Every map value must be non-null because
     * toString is called on it.
     */
    public void updatePlanInfo(String planId, HashMap<String, Object> map) {
        if (exizt(Utils.strtoint(planId))) {
            ContentValues values = new ContentValues();
            for (String key : map.keySet()) {
                values.put(key, map.get(key).toString());
            }
            getSqlDb().update(Table.BOOK_PLAN, values, "planId=?", new String[]{planId});
        }
    }

    public void deletePlanInfo(String planId) {
        getSqlDb().delete(Table.BOOK_PLAN, "planId=?", new String[]{planId});
    }

    /**
     * A plan with no row yields a new PlansqlMode with none of its fields set by this method.
     */
    public PlansqlMode getPlanInfo(String planId) {
        PlansqlMode mode = new PlansqlMode();
        Cursor cursor = getSqlDb().query(Table.BOOK_PLAN, null, "planid=?", new String[]{planId}, null, null, null);
        if (cursor.moveToNext()) {
            mode.setPlanId(planId);
            mode.setCCount(cursor.getInt(cursor.getColumnIndex("currentcount")));
            mode.setLCount(cursor.getInt(cursor.getColumnIndex("lastcount")));
            mode.setTime(cursor.getInt(cursor.getColumnIndex("lasttime")));
        }
        cursor.close();
        return mode;
    }

    /**
     * Existing plans get only currentcount updated. New ones go through savePlanInfo with only the
     * plan id and current count set on the mode.
     */
    public void updateUserPlanList(ArrayList<PlanInfoBean> mPlanList) {
        for (int i = 0; i < mPlanList.size(); i++) {
            PlanInfoBean mode = mPlanList.get(i);
            if (exizt(mPlanList.get(i).getPlanId())) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("currentcount", mode.getCurrentCount());
                updatePlanInfo(mode.getPlanId() + "", map);
            } else {
                PlansqlMode mode_ = new PlansqlMode();
                mode_.setPlanId(mode.getPlanId() + "");
                mode_.setCCount(mode.getCurrentCount());
                savePlanInfo(mode_);
            }
        }
    }

    /**
     * The int id is turned into text for the bind argument, so 5 is matched as "5".
     */
    public boolean exizt(int planId) {
        boolean has = false;
        Cursor cursor = getSqlDb().query(Table.BOOK_PLAN, null, "planid=?", new String[]{planId + ""}, null, null, null);
        if (cursor.moveToNext()) {
            has = true;
        }
        cursor.close();
        return has;
    }
}

/*
 * Persists the signed-in user's profile and some app preferences in Android SharedPreferences. The
 * profile is one JSON string kept under key "userinfo" in the private "userinfo" file.
 * saveUserInfo stores it, getUserInfo parses it through JsonUnitListAnalysis, and the update
 * methods edit fields inside its "data" object and write the whole string back. The same file also
 * holds the head image URL, the selected site and a terminal flag. A second file, "userlike",
 * holds per-openId liked class IDs with a pulled flag, plus some counters. Instance methods use
 * the Context passed to the constructor, and static methods take one on each call.
 */
package com.obrador.xinyulib.repository.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoDao {
	/**
	 * Key names inside the stored profile JSON. The constant cardnum maps to the JSON key
	 * "cardno", not "cardnum".
	 */
	public static final String aid = "aid";
	public static final String trueName = "trueName";
	public static final String cardnum = "cardno";
	public static final String siteid = "siteid";
	public static final String aName = "aName";
	public static final String sex = "sex";
	public static final String userTelNum = "userTelNum";
	public static final String openId = "openId";

	/**
	 * Used only by instance methods to open the preference files; the static methods ignore it and
	 * use their own Context argument.
	 */
	private Context context;

	public UserInfoDao(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Empty, as is close; each method opens its preference file itself, so no open or close call
	 * is needed first.
	 */
	public void open() {

	}

	public void close() {

	}

	public void saveUserInfo(String jsonStr) {
		SharedPreferences sp = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		try {
			// Parsing first means only well-formed JSON is stored: on JSONException the previous
			// value stays and the error is only printed. The re-serialized object is stored, not
			// jsonStr itself.
			JSONObject jsonObj = new JSONObject(jsonStr);
			sp.edit().putString("userinfo", jsonObj.toString()).apply();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void clear() {
		SharedPreferences sp = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		// Writes an empty string instead of removing the key. org.json throws on empty input, so
		// later update calls fail to parse it and change nothing.
		sp.edit().putString("userinfo", "").apply();
	}

	public UserInfo getUserInfo() {
		UserInfo info = new UserInfo();
		SharedPreferences sp = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		String jsonStr = sp.getString("userinfo", "");
		// Strings that Utils.isNull rejects skip the parse, so the caller gets the fresh UserInfo
		// created above.
		if (!Utils.isNull(jsonStr)) {
			info = JsonUnitListAnalysis.ansyUserinfo(jsonStr);
		}
		return info;
	}


	/**
	 * The head image URL sits beside the profile JSON under its own key, so saveUserInfo and clear
	 * leave it as it is.
	 */
	public static void saveheadImg(Context c, String headImgurl) {
		SharedPreferences sp = c.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		sp.edit().putString("headimg", headImgurl).apply();
	}

	public static String getheadImg(Context c) {
		SharedPreferences sp = c.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		return sp.getString("headimg", "");
	}

	/**
	 * 修改某些个人信息
	 */
	public void updateUserInfo(HashMap<String, String> info2) {
		SharedPreferences sp = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		String jsonStr = sp.getString("userinfo", "");
		try {
			// This needs a stored record whose top level holds a "data" object. If the string is
			// empty or malformed, or "data" is missing, JSONException skips every change and
			// nothing is written.
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject userInfoObj = jsonObj.getJSONObject("data");

			// Each field is copied only when the map holds a usable value, so a partial map leaves
			// the other stored fields untouched.
			if (info2.containsKey(trueName)
					&& !Utils.isNull(info2.get(trueName))) {
				userInfoObj.put(trueName, info2.get(trueName));
			}
			// sex is accepted whenever Utils.strtoint does not return -1, and it is stored as the
			// original string, not the parsed number.
			if (info2.containsKey(sex)
					&& Utils.strtoint(info2.get(sex)) != -1) {
				userInfoObj.put(sex, info2.get(sex));
			}
			if (info2.containsKey("organization")
					&& !Utils.isNull(info2.get("organization"))) {
				userInfoObj.put("organization",
						info2.get("organization"));
			}
			if (info2.containsKey("userEmail")
					&& !Utils.isNull(info2.get("userEmail"))) {
				userInfoObj.put("userEmail",
						info2.get("userEmail"));
			}

			// terminal needs a parsed value above zero: a value that Utils.strtoint turns into 3
			// is stored, and one it turns into 0 is ignored.
			if (info2.containsKey("terminal")
					&& Utils.strtoint(info2.get("terminal")) > 0) {
				userInfoObj.put("terminal",
						info2.get("terminal"));
			}
			// userInfoObj is the object nested inside jsonObj, so writing jsonObj persists the
			// edits made to it.
			sp.edit().putString("userinfo", jsonObj.toString()).apply();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 修改某一项个人信息
	 */
	public static void updateUserinfo(String key,String value,Context c) {
		SharedPreferences sp = c.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		String jsonStr = sp.getString("userinfo", "");
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject userInfoObj = jsonObj.getJSONObject("data");

			// Any key is accepted. With org.json, a null value removes the key from "data" instead
			// of storing null.
			userInfoObj.put(key,value);
			
			sp.edit().putString("userinfo", jsonObj.toString()).apply();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void updateCardState(int cardState, String cardMsg) {
		SharedPreferences sp = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		String jsonStr = sp.getString("userinfo", "");
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject userInfoObj = jsonObj.getJSONObject("data");

			// cardState goes into the nested "data" object, while msg is set on the top-level
			// object beside it.
			userInfoObj.put("cardState", cardState);
			jsonObj.put("msg", cardMsg);

			sp.edit().putString("userinfo", jsonObj.toString()).apply();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void saveAid(String value) {
		SharedPreferences sp = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		String jsonStr = sp.getString("userinfo", "");
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			JSONObject userInfoObj = jsonObj.getJSONObject("data");
			// Same read-modify-write as the other updates, and it silently does nothing when no
			// record with a "data" object is stored.
			userInfoObj.put("aid", value);
			sp.edit().putString("userinfo", jsonObj.toString()).apply();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void setTerminalInit(Context c) {
		SharedPreferences sp = c.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		// This is the only write to "hasterminal", and it always sets true; no method in this
		// class reads or resets it.
		sp.edit().putBoolean("hasterminal", true).apply();
	}

	public static String getSelectSite(Context c) {
		SharedPreferences sp = c.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		// Returns BCUserManager.getDefuatSiteId() until setSelectSite has stored a value.
		return sp.getString("selectSite", BCUserManager.getDefuatSiteId());
	}

	public static void setSelectSite(Context c, String value) {
		SharedPreferences sp = c.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		sp.edit().putString("selectSite", value).apply();
	}

	public static String getUserSelectClassIds(Context c, String openId) {
		// Per-user data in "userlike" is keyed by appending openId, so "like"+openId and
		// "likepull"+openId belong to one user. Returns null when nothing was saved.
		SharedPreferences sp = c.getSharedPreferences("userlike",
				Context.MODE_PRIVATE);
		return sp.getString("like" + openId, null);
	}

	public static void saveUserSelectClassIds(String value, String openid,
			Context c, boolean hasPulled) {
		SharedPreferences sp = c.getSharedPreferences("userlike",
				Context.MODE_PRIVATE);
		sp.edit().putString("like" + openid, value)
				.putBoolean("likepull" + openid, hasPulled).apply();
	}

	public static void changeUserSelectClassIdsIsPull(String openid, Context c) {
		SharedPreferences sp = c.getSharedPreferences("userlike",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("likepull" + openid, true).apply();
	}

	/**
	 * True only when a non-empty value is stored for openId and its pull flag is absent or false.
	 * That value becomes false once changeUserSelectClassIdsIsPull runs, and a missing or empty
	 * value always gives false.
	 */
	public static boolean getUserSelectClassIdsHasNotPull(String openId,
			Context c) {
		SharedPreferences sp = c.getSharedPreferences("userlike",
				Context.MODE_PRIVATE);
		String value = sp.getString("like" + openId, null);
		if (value != null && value.length() > 0) {
			return !sp.getBoolean("likepull" + openId, false);
		} else {
			return false;
		}

	}

	public static boolean getUserHasSelect(Context c) {
		SharedPreferences sp = c.getSharedPreferences("userlike",
				Context.MODE_PRIVATE);
		// "hasselect" is a single flag for the whole file, not one per openId.
		return sp.getBoolean("hasselect", false);
	}

	public static void userHasSelect(Context c) {
		SharedPreferences sp = c.getSharedPreferences("userlike",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean("hasselect", true).apply();
	}

	public static void saveFlexAndSelectCount(Context c, int flexCount,int selectCount) {
		SharedPreferences sp = c.getSharedPreferences("userlike",
				Context.MODE_PRIVATE);
		sp.edit().putInt("flex", flexCount).putInt("select", selectCount).apply();
	}
	
	public static int getFlexCount(Context c ) {
		SharedPreferences sp = c.getSharedPreferences("userlike",
				Context.MODE_PRIVATE);
		// Both counts default to 1 until saveFlexAndSelectCount writes them, always as a pair.
		return sp.getInt("flex", 1);
	}
	
	public static int getSelectCount(Context c ) {
		SharedPreferences sp = c.getSharedPreferences("userlike",
				Context.MODE_PRIVATE);
		return sp.getInt("select",1);
	}
}

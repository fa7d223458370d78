package com.obrador.xinyulib.account;

import android.content.Intent;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.AccountApi;

/** Steps the account tests share: log in through the app's own SMS login; read the stored user and the stand-in. */
final class AccountSteps {
    private AccountSteps() {
    }

    /** From the launcher to the account tab, logged in there by SMS as the phone. */
    static AppDriver accountPage(String phone) {
        AppDriver d = AppDriver.launchHome();
        d.tap("rl3");
        d.await(() -> d.top() instanceof UserAty, 5);
        d.tap("editerLL");
        d.await(() -> d.top() instanceof LoginAty, 5);
        loginHere(d, phone);
        d.await(() -> d.top() instanceof UserAty, 5);
        return d;
    }

    /** The text of the top screen's view with that id. */
    static String text(AppDriver d, int id) {
        return ((TextView) d.top().findViewById(id)).getText().toString();
    }

    /** The stored (logged-in) user. */
    static UserInfo stored() {
        return new UserInfoDao(RuntimeEnvironment.getApplication()).getUserInfo();
    }

    /** What the stand-in answers to api/QUERY. */
    static JSONObject api(String query) {
        return get("https://api.library-app.example/api/" + query);
    }

    /** What the stand-in answers to the URL. */
    static JSONObject get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The server's copy of the stored user. */
    static JSONObject serverUser() {
        UserInfo u = stored();
        return api("getUserInfo?uid=" + u.getUid() + "&token=" + u.getToken()).optJSONObject("data");
    }

    /** Opens the login screen, asks for a code, types the stand-in's code and logs in. */
    static void login(AppDriver d, String phone) {
        d.open(new Intent(RuntimeEnvironment.getApplication(), LoginAty.class));
        loginHere(d, phone);
    }

    /** On the login screen: asks for a code, types the stand-in's code and logs in. */
    static void loginHere(AppDriver d, String phone) {
        requestCode(d, phone);
        d.step("type:editText2=" + AccountApi.lastSmsCode(phone));
        d.step("checkbox");
        d.step("login");
        d.await(() -> !(d.top() instanceof LoginAty), 10);
    }

    static void requestCode(AppDriver d, String phone) {
        String earlier = AccountApi.lastSmsCode(phone);
        d.tick(); // the screen sets itself up 100 ms after it shows
        d.step("type:editText1=" + phone);
        d.step("getsms");
        d.await(() -> AccountApi.lastSmsCode(phone) != null && !AccountApi.lastSmsCode(phone).equals(earlier), 10);
        d.tick();
    }
}

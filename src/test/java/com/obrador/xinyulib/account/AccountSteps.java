package com.obrador.xinyulib.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.pages.account.UserAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.AIService;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;

import stubserver.AccountApi;

/** Signs a phone in through the app's own SMS login screen. */
final class AccountSteps {
    private AccountSteps() {
    }

    /**
     * Robolectric logs a started screen both as started and as started-for-result, and AppDriver.follow
     * takes both, so each screen opened twice. Taking the for-result entry now drops the other one too.
     */
    @SuppressWarnings("unchecked")
    static void startScreensOnce() {
        try {
            Object shadow = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            Field started = ShadowInstrumentation.class.getDeclaredField("startedActivities");
            Field forResults = ShadowInstrumentation.class.getDeclaredField("startedActivitiesForResults");
            started.setAccessible(true);
            forResults.setAccessible(true);
            List<Intent> plain = (List<Intent>) started.get(shadow);
            forResults.set(shadow, new ArrayList<ShadowActivity.IntentForResult>() {
                @Override
                public ShadowActivity.IntentForResult remove(int index) {
                    ShadowActivity.IntentForResult taken = super.remove(index);
                    plain.remove(taken.intent);
                    return taken;
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Robolectric creates no service for bindService; the settings screen binds the voice service, as Android would create it. */
    static void bindAIService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AIService.class),
                Robolectric.buildService(AIService.class).create().get().onBind(new Intent()));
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

    /** The stored (logged-in) user. */
    static UserInfo stored() {
        return new UserInfoDao(RuntimeEnvironment.getApplication()).getUserInfo();
    }

    /** What the stand-in answers to api/QUERY. */
    static JSONObject api(String query) {
        try (InputStream in = new URL("https://api.library-app.example/api/" + query).openStream()) {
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
        d.tick(); // the screen sets itself up 100 ms after it shows
        d.step("type:editText1=" + phone);
        d.step("getsms");
        d.await(() -> AccountApi.lastSmsCode(phone) != null, 10);
        d.tick();
    }
}

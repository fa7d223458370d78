package com.obrador.xinyulib.account;

import android.app.ActivityThread;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.pages.account.login.LoginAty;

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
        d.step("type:editText1=" + phone);
        d.step("getsms");
        d.await(() -> AccountApi.lastSmsCode(phone) != null, 10);
        d.tick();
    }
}

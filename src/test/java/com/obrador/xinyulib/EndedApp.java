package com.obrador.xinyulib;

import android.app.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric ends each test's app with onTerminate: the windows its screens left open close then, so none is
 * laid out while the next test's app is set up (Robolectric keeps them, and a layout then finds no app).
 * Registered in robolectric.properties.
 */
@Implements(Application.class)
public class EndedApp extends ShadowApplication {

    @Implementation
    protected void onTerminate() {
        AppDriver.closeWindows();
    }
}

package com.obrador.xinyulib.utils;

import android.app.Application;

/**
 * Holds the Application, set by App.onCreate, for code that has no Context of its own.
 */
public class AppGlobalUtils {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}

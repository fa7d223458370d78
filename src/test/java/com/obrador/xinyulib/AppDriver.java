package com.obrador.xinyulib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user does, under Robolectric: starts the launcher, follows the screens the app
 * starts (results included), goes back when a screen finishes, and finds and taps views in the top
 * screen's windows (pop-ups and dialogs too). Used by LaunchApp and the tests.
 */
public final class AppDriver {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    /** Screens stopped below another; a translucent one (a pop) only pauses the screen below, as on a device. */
    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();
    private final boolean verbose;

    /** A driver for a new process of the app (no screen yet): nothing of an earlier test's process goes on. */
    public AppDriver(boolean verbose) {
        this.verbose = verbose;
        // its requests stop and their answers are dropped; its statics start over
        com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        settleNetwork();
        org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowPausedMessageQueue>extract(
                Looper.getMainLooper().getQueue()).reset();
        freshProcess();
        StubServerRule.start();
        // animations off, as on a device with the animator duration scale off: an endless one (a cover's rotation)
        // would keep Robolectric's clock running on, each frame it draws moving the clock, far ahead of the app's network
        try {
            android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // windows an earlier test left open would otherwise still be laid out in this one
        closeWindows();
    }

    /** Closes every window open in this JVM. */
    static void closeWindows() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            try {
                global.removeView(global.getRootView(name), true);
            } catch (RuntimeException gone) {
                // already detached
            }
        }
    }

    /**
     * The app's process-wide state (static fields) as a new process starts it: each launch is a new
     * process, while Robolectric keeps one class loader for all tests. The Application's own start-up
     * (AppGlobalUtils, AliSLS) has already run for this test and is left alone.
     */
    private static final String[] PROCESS_STATE = {"sevice.PlayerService", "sevice.DownLoadService",
            "business.integral.IntegralStatic", "compontent.widget.view.swipe.ViewDragHelper",
            "compontent.widget.view.TopLayoutManager", "common.Common", "manager.XYPowerManager",
            "manager.PlayerRecovery", "utils.KeyBoardListener", "pages.my.BookShelfAty",
            "pages.randomPlayer.adapter.RandomPlayerListAdapter", "pages.recommend.TuiJianAty",
            "pages.index.StartActivity", "App"};
    private static final java.util.Map<String, Object> INITIAL = java.util.Map.of(
            "PlayerService.isShelf", true, "DownLoadService.canDownLoad", true, "ViewDragHelper.isleft", true,
            "Common.AIUrl", "", "Common.speed", 2, "Common.clock", 1, "TuiJianAty.webcast_id", "");

    private static void freshProcess() {
        for (String name : PROCESS_STATE) {
            try {
                Class<?> type = Class.forName("com.obrador.xinyulib." + name);
                for (java.lang.reflect.Field f : type.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isFinal(m)) continue;
                    f.setAccessible(true);
                    Object initial = INITIAL.get(type.getSimpleName() + "." + f.getName());
                    Class<?> t = f.getType();
                    if (initial != null) f.set(null, initial);
                    else if (t == boolean.class) f.setBoolean(null, false);
                    else if (t == double.class) f.setDouble(null, 0);
                    else if (t == long.class) f.setLong(null, 0);
                    else if (t == int.class) f.setInt(null, 0);
                    else if (f.get(null) instanceof java.util.Collection) ((java.util.Collection<?>) f.get(null)).clear();
                    else if (!t.isPrimitive() && !f.getName().equals("day")) f.set(null, null); // the day stays today
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the server stand-in and the launcher activity, in a new process. */
    public static AppDriver launch(boolean verbose) {
        AppDriver driver = new AppDriver(verbose);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(driver.app.getPackageName());
        List<ResolveInfo> found = driver.app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        driver.log("launch: application " + driver.app.getClass().getName() + ", activity " + found.get(0).activityInfo.name);
        driver.start(launcher.setClassName(driver.app, found.get(0).activityInfo.name), -1);
        return driver;
    }

    /** From the launcher past the first-start consent, until the home screen shows. */
    public static AppDriver launchHome() {
        AppDriver driver = launch(false);
        driver.await(() -> driver.find("txt_confirm", null) != null, 10);
        driver.tap("txt_confirm");
        driver.await(() -> driver.top().getClass().getSimpleName().equals("StartActivity"), 15);
        return driver;
    }

    /** What the server stand-in answers at that address (a GET). */
    public static String get(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** Stores the user the stand-in gives for that uid and token, as the login screen does with its answer. */
    public static void signIn(String uid, String token) {
        StubServerRule.start();
        new com.obrador.xinyulib.repository.dao.UserInfoDao(RuntimeEnvironment.getApplication())
                .saveUserInfo(get(com.obrador.xinyulib.common.URLManager.getUserInfo(uid, token)));
    }

    /** Opens a screen directly (for tests of a screen's rules), as the screen above the current one. */
    public void open(Intent intent) {
        if (!stack.isEmpty()) cover(intent);
        start(intent, -1);
    }

    /** Pauses the top screen for the next one, and stops it unless the next one is translucent. */
    private void cover(Intent next) {
        stack.peek().pause();
        try {
            int theme = app.getPackageManager().getActivityInfo(next.getComponent(), 0).getThemeResource();
            android.content.res.Resources.Theme t = app.getResources().newTheme();
            t.applyStyle(theme, true);
            android.content.res.TypedArray a = t.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
            boolean translucent = a.getBoolean(0, false);
            a.recycle();
            if (translucent) return;
        } catch (android.content.pm.PackageManager.NameNotFoundException | android.content.res.Resources.NotFoundException e) {
            // not declared or no theme of its own: an opaque screen
        }
        stack.peek().stop();
        stopped.add(stack.peek().get());
    }

    public Activity top() {
        return stack.peek().get();
    }

    /** Lets background threads and the main looper run for about a second, then follows the app. */
    public void tick() {
        settleNetwork();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        settleNetwork();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        follow();
    }

    /**
     * Waits (in real time, up to 10 s) for the requests in flight to be answered, so that the app's clock
     * doesn't run ahead of its network the way it can't on a device: the stand-in answers in moments.
     */
    private static void settleNetwork() {
        okhttp3.Dispatcher dispatcher = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Ticks until the condition holds; fails after the given number of ticks. */
    public void await(BooleanSupplier condition, int ticks) {
        for (int i = 0; i < ticks; i++) {
            follow();
            if (condition.getAsBoolean()) return;
            tick();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out on " + top().getClass().getSimpleName());
    }

    /** A user action: ID, text:T, type:ID=T, back, allow or wait (see README). */
    public void step(String step) {
        log("launch: step " + step);
        if (step.equals("back")) {
            // the back key, as a device delivers it (screens that watch onKeyDown see it)
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (step.equals("allow")) {
            // the user allows every permission the app asks for
            try {
                shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                        android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new AssertionError(e);
            }
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            ((EditText) find(kv[0], null)).setText(kv[1]);
        } else if (step.startsWith("text:")) {
            View target = find(null, step.substring(5));
            if (target == null) log("launch: no view for step " + step);
            else tap(target);
        } else if (!step.equals("wait")) {
            tap(step);
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    public void tap(String idName) {
        View target = find(idName, null);
        if (target == null) throw new AssertionError("no view " + idName + " on " + top().getClass().getSimpleName());
        tap(target);
    }

    /** Selects all of a selectable text and opens its selection menu, as a long press does. */
    public static void select(TextView text) {
        Selection.setSelection((Spannable) text.getText(), 0, text.length());
        ActionMode.Callback menu = text.getCustomSelectionActionModeCallback();
        Menu items = new PopupMenu(text.getContext(), text).getMenu();
        if (menu.onCreateActionMode(null, items)) menu.onPrepareActionMode(null, items);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view, or the nearest parent with a click listener; a plain row of a list gets an item click. */
    public static void tap(View view) {
        View v = view;
        while (v != null) {
            ViewParent parent = v.getParent();
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        view.performClick();
    }

    /** The visible view with that id name (or showing that text) in the top screen's windows, top window first. */
    public View find(String idName, String text) {
        List<View> all = windows();
        for (int i = all.size() - 1; i >= 0; i--) {
            View hit = find(all.get(i), idName, text);
            if (hit != null) return hit;
        }
        return null;
    }

    private static View find(View v, String idName, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (idName != null && v.getId() != View.NO_ID) {
            try {
                if (idName.equals(v.getResources().getResourceEntryName(v.getId()))) return v;
            } catch (RuntimeException ignored) {
                // an id no resource names
            }
        }
        if (text != null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), idName, text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Every visible text in the top screen's windows. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) texts(w, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    /** The root views of the top screen's windows: the activity's, then dialogs and pop-ups above it. */
    public List<View> windows() {
        IBinder token = top().getWindow().getDecorView().getApplicationWindowToken();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> views = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isAttachedToWindow() && root.getApplicationWindowToken() == token) views.add(root);
        }
        return views;
    }

    /** Starts what the app started, and goes back to the previous screen when the top one finished. */
    public void follow() {
        while (true) {
            Activity top = stack.isEmpty() ? null : stack.peek().get();
            // a start for a result is recorded twice: among all started activities and among those for results
            Intent next = shadowOf(app).getNextStartedActivity();
            ShadowActivity.IntentForResult forResult = top == null || next == null ? null
                    : shadowOf(top).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent.filterEquals(next)) {
                shadowOf(top).getNextStartedActivityForResult();
            } else {
                forResult = null;
            }
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                log("launch: started " + next.getComponent().getClassName());
                if (top != null && top.isFinishing()) {
                    requestCodes.pop();
                    stack.pop().pause().stop().destroy();
                } else if (top != null) {
                    cover(next);
                }
                start(next, forResult != null ? forResult.requestCode : -1);
                continue;
            }
            if (top != null && top.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                int requestCode = requestCodes.pop();
                done.pause().stop().destroy();
                Activity previous = stack.peek().get();
                log("launch: back to " + previous.getClass().getName());
                if (requestCode >= 0) {
                    shadowOf(previous).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                }
                if (!previous.isFinishing()) {
                    if (stopped.remove(previous)) stack.peek().restart();
                    stack.peek().resume().windowFocusChanged(true);
                }
                continue;
            }
            return;
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup()
                    .windowFocusChanged(true);
            stack.push(controller);
            requestCodes.push(requestCode);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void log(String line) {
        if (verbose) System.out.println(line);
    }
}

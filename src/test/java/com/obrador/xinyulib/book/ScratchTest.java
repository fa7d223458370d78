package com.obrador.xinyulib.book;

import android.view.View;

import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.compontent.aty.SharePosterAty;
import com.obrador.xinyulib.pages.bookdetail_care.BookDetailAtyCare;
import com.obrador.xinyulib.pages.account.login.LoginStateAty;
import com.obrador.xinyulib.manager.BCUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    static void shot(BookFlow f, String name) throws Exception {
        View root = f.top().getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        for (View w : f.d.windows()) { int[] at = new int[2]; w.getLocationOnScreen(at); canvas.save(); canvas.translate(at[0], at[1]); w.draw(canvas); canvas.restore(); }
        java.io.File out = new java.io.File("target/launch/" + name + ".png");
        out.getParentFile().mkdirs();
        try (java.io.FileOutputStream st = new java.io.FileOutputStream(out)) { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, st); }
        System.out.println("SHOT " + name + " " + f.d.texts());
    }

    @Test
    public void flows() throws Exception {
        String which = System.getProperty("flow", "b1");
        BookFlow f = BookFlow.launch();
        if (which.equals("care")) { BCUserManager.setUI(f.app, true); com.obrador.xinyulib.common.Common.isCareHasInit = false; }
        f.openFromHome(which.equals("b9") ? "三国演义" : "三国演义");
        f.await(() -> f.shows("(共6章)"));
        for (int i = 0; i < 3; i++) f.tick();
        if (which.equals("b1")) { shot(f, "b1"); f.tap("comment"); for (int i = 0; i < 3; i++) f.tick(); shot(f, "b1_top"); }
        if (which.equals("b3") || which.equals("care")) {
            f.tapChapter("第一回 宴桃园豪杰三结义");
            f.await(() -> f.on(PlayerAty.class) && f.player.isplaying());
            f.tick(); f.tick();
            shot(f, which + "_player");
            if (which.equals("care")) {
                f.tap("chapterll");
                f.await(() -> f.on(BookDetailAtyCare.class));
                for (int i = 0; i < 3; i++) f.tick();
                shot(f, "b2");
            } else {
                f.await(() -> f.d.find("bg_zimu", null) != null);
                f.tap("bg_zimu");
                for (int i = 0; i < 3; i++) f.tick();
                shot(f, "b3_lrc");
                f.tap("lrc_close");
                f.tap("clockll");
                f.tick();
                shot(f, "b3_clock");
            }
        }
        if (which.equals("b4")) {
            f.tap("share"); f.await(() -> f.d.find("share_3", null) != null);
            shot(f, "b4_sheet");
            f.tap("share_3");
            f.await(() -> f.on(SharePosterAty.class));
            for (int i = 0; i < 3; i++) f.tick();
            shot(f, "b4_poster");
        }
        if (which.equals("b9")) {
            f.top().finish(); f.follow();
            f.openBook("1010");
            f.await(() -> f.shows("(共5章)"));
            f.tapChapter("走路的学问");
            f.tick();
            shot(f, "b9");
        }
    }
}

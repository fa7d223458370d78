package com.obrador.xinyulib.media;

import android.app.Application;

import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.repository.dao.BrowseDao;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.utils.JsonAnalysis;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** What the media tests share: a fresh process, a user's tap, stored books and users. */
final class MediaRun {

    private MediaRun() {
    }

    /** Tests share one JVM: the stand-in's data is set back here (each AppDriver starts a new process of the app). */
    static void newProcess() {
        StubServer.start();
        StubServer.reset();
    }

    /** Taps the view showing text once it shows, a moment later as a user does (so the screen's bindings have arrived). */
    static void tap(AppDriver d, String text) {
        d.await(() -> d.find(null, text) != null, 5);
        d.tick();
        d.step("text:" + text);
        d.tick();
    }

    /** Stores a book and its chapters as the book page does when it first loads one (BookDetailAty). */
    static void seedBook(String bookid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BookDetailMode mode = JsonAnalysis.getBookDetai(AppDriver.get(URLManager.getBookItemURL(bookid, "0", false, app)), bookid);
        mode.setBooktype("0");
        mode.setUserid("0");
        BrowseDao browse = new BrowseDao(app);
        browse.open();
        browse.save(mode);
        browse.close();
        ChapterDao chapters = new ChapterDao(app);
        chapters.open();
        chapters.update(mode);
        chapters.close();
    }

}

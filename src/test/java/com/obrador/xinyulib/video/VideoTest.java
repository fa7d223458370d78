/*
 * Robolectric tests that drive the video screen through AppDriver and Screens, then check both
 * what the screen shows and what the server reports when AppDriver.get fetches URLManager URLs.
 * Each test signs in or stays signed out, opens a video from the recommend tab, and acts on it.
 * The assertions rely on the data set as first loaded, such as 862 likes on video 301 and no
 * comments from earlier tests, so setUp resets the server before each test.
 */
package com.obrador.xinyulib.video;

import static com.obrador.xinyulib.video.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.SchemeAty;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.video.VideoActivity;
import com.obrador.xinyulib.pages.video.frg.VideoReplyFrg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import tv.danmaku.ijk.media.ijk.IjkVideoView;

/** D8: watching a video - playback, like, comments and replies, writing them, share, the source book. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Site id passed to every server query here. It matches the siteid, like the aid "60" used
     * beside it, that AccountApi gives new accounts.
     */
    private static final String SITE = "70";

    @Before
    public void setUp() {
        StubServer.reset();
    }

    /** The recommend tab, then the first video (301, from book 1001). */
    private static AppDriver firstVideo() {
        AppDriver d = Screens.recommend();
        Screens.openVideo(d, "三分钟听懂桃园三结义", "三国演义");
        return d;
    }

    /**
     * Returns the server's raw JSON for one page of a video's comments, so tests can either search
     * it as text or parse it.
     */
    private static String comments(String uid, int videoId, int page) {
        return AppDriver.get(URLManager.getVideoCommentByVideoId("60", uid, SITE, videoId, page));
    }

    /** A comment on the first page of a video's comments as the server holds it for that user. */
    private static JSONObject comment(String uid, int videoId, int commentId) {
        // Only page 1 is scanned, so a comment that sits on a later page ends in the
        // AssertionError below.
        for (Object o : JSON.parseObject(comments(uid, videoId, 1)).getJSONArray("commentList")) {
            if (((JSONObject) o).getIntValue("videoCommentId") == commentId) return (JSONObject) o;
        }
        throw new AssertionError("no comment " + commentId);
    }

    /** Writes text in the open editor and publishes it (screened first). */
    private static void publish(AppDriver d, String text) {
        // The editor may open after a delay, so typing waits for editText to exist before the text
        // is entered and submitted.
        d.await(() -> d.find("editText", null) != null, 5);
        d.step("type:editText=" + text);
        d.step("submit");
    }

    @Test
    public void likeAndCommentOnAVideo() {
        AppDriver.signIn("10001", "a1f3c9e07b2d4e58");
        AppDriver d = firstVideo();
        // 862 is the like count shown before the tap. A like by this user must make it 863, and
        // the server must then report userHasUp 1 for 301.
        assertTrue(d.texts().contains("862"));
        d.tap("zan");
        d.await(() -> d.texts().contains("863"), 5);
        assertTrue(AppDriver.get(URLManager.getVideoDetail("60", "10001", SITE, 301)).contains("\"userHasUp\":1"));

        d.tap("writeCommentRL");
        publish(d, "这个故事真好听");
        d.await(() -> d.texts().contains("评论成功"), 10);
        assertTrue(comments("10001", 301, 1).contains("这个故事真好听"));
        d.tap("comment");
        d.await(() -> d.texts().contains("这个故事真好听"), 10);
    }

    @Test
    public void blockedWordsAreRefusedBeforePosting() {
        AppDriver.signIn("10001", "a1f3c9e07b2d4e58");
        AppDriver d = firstVideo();
        d.tap("comment");
        d.await(() -> d.find("editLayout", null) != null, 10);
        d.tap("editLayout");
        // The phrase holds a word from the screening list. The screen must show the 不合规 verdict,
        // keep the editor open, and leave the server's comments on 301 without that word.
        publish(d, "一起去赌博吧");
        d.await(() -> d.texts().contains("不合规"), 10);
        assertTrue(d.find("editText", null) != null);
        assertFalse(comments("10001", 301, 1).contains("赌博"));
    }

    @Test
    public void repliesTheirLikesAndAReplyToAReply() {
        AppDriver.signIn("10001", "a1f3c9e07b2d4e58");
        AppDriver d = firstVideo();
        d.tap("comment");
        d.await(() -> d.texts().contains("讲得太生动了，一下子就记住了！"), 10);
        d.step("text:讲得太生动了，一下子就记住了！");
        // "全部回复 2" confirms that the reply page for the tapped comment has opened and that the
        // comment has two replies.
        d.await(() -> d.texts().contains("全部回复 2"), 10);
        // The reply fragment's own ListView is read directly, because rows are picked by position:
        // child 0 is the comment as list header and child 1 is its first reply.
        View replies = ((VideoActivity) d.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoReplyFrg).findFirst().get().getView();
        ListView list = replies.findViewById(R.id.listView);

        // The comment (list header) was liked by this user: a tap takes the like back.
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.zanImg));
        // Comment 5001 starts out liked by 10001, so this tap removes the like, and the server
        // must stop reporting userHasUp for it.
        d.await(() -> !comment("10001", 301, 5001).getBooleanValue("userHasUp"), 5);
        // A reply's like.
        AppDriver.tap(list.getChildAt(1).findViewById(R.id.zanImg));
        d.await(() -> ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.zanCount)).getText().toString().equals("2"), 5);

        // Row 2, the second reply, is brought into view before its text is tapped. Answering it
        // sets the editor hint to "回复：" plus that reply's author.
        list.setSelection(2);
        d.tick();
        d.step("text:哈哈，一起去听书吧");
        d.await(() -> "回复：赵听风".contentEquals(((android.widget.EditText) d.find("editText", null)).getHint()), 5);
        publish(d, "我也来听");
        // 4 rows means the header plus the two earlier replies plus the one just published.
        d.await(() -> list.getAdapter().getCount() == 4, 10);
        String thread = AppDriver.get(URLManager.getVideoCommentReply("60", "10001", SITE, 5001, 1));
        assertTrue(thread.contains("\"content\":\"我也来听\""));
        // toContent records the text of the reply being answered, which shows the new entry is a
        // reply to a reply.
        assertTrue(thread.contains("\"toContent\":\"哈哈，一起去听书吧\""));
    }

    @Test
    public void commentsLoadPageByPage() {
        AppDriver.signIn("10001", "a1f3c9e07b2d4e58");
        // Ten extra comments on video 302 come from user 10002. Counts of 10 and then 11 show that
        // the first page holds 10 and that the data set already has one more comment. A third load
        // reaches the end text.
        for (int i = 1; i <= 10; i++) {
            AppDriver.get(URLManager.createVideoComment("60", "10002", SITE, "第" + i + "条评论", 302, "浙江"));
        }
        AppDriver d = Screens.recommend();
        Screens.openVideo(d, "美猴王出世的秘密", "西游记");
        d.tap("comment");
        d.await(() -> Screens.count(d, "listView") == 10, 10);
        Screens.loadMore(d, "listView");
        d.await(() -> Screens.count(d, "listView") == 11, 10);
        Screens.loadMore(d, "listView");
        d.await(() -> d.texts().contains("已全加载完毕~"), 10);
    }

    @Test
    public void signedOutUsersAreSentToLogInToLikeOrComment() {
        AppDriver d = firstVideo();
        AppDriver.tap(d.find("zan", null));
        // Signed out, both like and write-comment start LoginAty instead of acting, and the like
        // count stays at 862.
        assertEquals(LoginAty.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        AppDriver.tap(d.find("writeCommentRL", null));
        assertEquals(LoginAty.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(d.texts().contains("862"));
    }

    @Test
    public void shareToWeChatAndOpenTheSourceBook() {
        AppDriver d = firstVideo();
        d.tap("share");
        d.await(() -> d.find("share_1", null) != null, 10);
        d.tap("share_1");
        // Choosing a share target closes the share panel.
        assertEquals(View.GONE, d.top().findViewById(R.id.shareRL).getVisibility());

        AppDriver.tap(d.find("sourceName", null));
        Intent book = shadowOf(app()).getNextStartedActivity();
        assertEquals(SchemeAty.class.getName(), book.getComponent().getClassName());
        // The source link opens SchemeAty with a bookdetail deep link for book 1001, the book
        // video 301 comes from.
        assertEquals("bookdetail", book.getData().getQueryParameter("openpage"));
        assertEquals("1001", book.getData().getQueryParameter("bookId"));
    }

    @Test
    public void playsAndPausesOnATap() {
        AppDriver d = Screens.recommend();
        Screens.openVideo(d, "三分钟听懂桃园三结义", "三国演义");
        IjkVideoView player = (IjkVideoView) d.find("video_view", null);
        // Playback starts without a tap. Tapping the screen pauses it and shows playerState, and
        // tapping that resumes playback and hides it again.
        d.await(player::isPlaying, 5);
        d.tap("playerScreen");
        d.await(() -> d.find("playerState", null) != null, 5);
        assertFalse(player.isPlaying());
        d.tap("playerState");
        d.await(player::isPlaying, 5);
        assertEquals(View.INVISIBLE, d.top().findViewById(R.id.playerState).getVisibility());
    }
}

/*
 * Tests the scanning screen's card mode without real text recognition. A Robolectric shadow
 * replaces TextRecognition.getClient, so every image yields a Text built from one fixed string.
 * Whether the picture comes from the camera path (ScanTest.photograph) or from a PNG file returned
 * as the gallery result, the screen parses the same card text and must finish with the account
 * number and password as result extras.
 */
package com.obrador.xinyulib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;
import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.compontent.aty.ScanningAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;

/**
 * T3: card photos from the recognised text on, and pictures picked from the gallery (real pixels).
 * Text recognition is a service: here it "reads" the text the test gives it. This class runs in its
 * own sandbox (its own shadow and graphics mode), so it leaves the server stand-in alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CardPhotoTest.ShadowTextRecognition.class)
public class CardPhotoTest {
    /**
     * assertCard expects XY202401 and 975310, the values after the two labels; the other lines
     * must not change them.
     */
    private static final String CARD = "新语听书畅听卡\n账号：XY202401\n密码：975310\n有效期至2030年";

    @Implements(TextRecognition.class)
    public static class ShadowTextRecognition {
        /**
         * Static and shared by both tests; it stays CARD in every test shown.
         */
        static String seen = CARD;

        @Implementation
        protected static TextRecognizer getClient(ChineseTextRecognizerOptions options) {
            // Every image gets an already completed task, so the screen's success handling runs on
            // a later tick with no recognition done.
            return image -> Tasks.forResult(new Text(seen));
        }
    }

    private static void assertCard(Activity scan) {
        assertTrue(scan.isFinishing());
        assertEquals("XY202401", shadowOf(scan).getResultIntent().getStringExtra("num"));
        assertEquals("975310", shadowOf(scan).getResultIntent().getStringExtra("pwd"));
    }

    @Test
    public void cardPhotoGivesNumberAndPassword() throws Exception {
        AppDriver d = new AppDriver(false);
        // The camera path opens with index 1; the gallery path below opens without it and starts
        // from the openText button.
        d.open(Tools.intent(ScanningAty.class).putExtra("index", 1));
        ScanTest.photograph(d, Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888));
        d.tick();
        assertCard(d.top());
    }

    private static Activity pick(Bitmap picture) throws Exception {
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored and the decoded pixels equal the
            // bitmap's.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver d = new AppDriver(false);
        d.open(Tools.intent(ScanningAty.class));
        d.tap("openText");
        Activity scan = d.top();
        // The pick must be an ACTION_GET_CONTENT request started for a result; its intent is
        // reused when the file URI is delivered back.
        Intent request = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // One tick lets the screen decode the file, run the shadowed recogniser and finish.
        d.tick();
        return scan;
    }

    @Test
    public void galleryPictureOfACard() throws Exception {
        assertCard(pick(Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888)));
    }
}

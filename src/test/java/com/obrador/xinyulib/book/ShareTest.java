package com.obrador.xinyulib.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.SharePosterAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * B4: share to WeChat from the book page, then a poster whose QR code links to the book. (Saving the
     * poster to the gallery decodes it with ImageDecoder, which needs the native graphics mode; a test in
     * that mode runs in a sandbox of its own, away from the server stand-in's state, so it is not tested here.)
     */
    @Test
    public void shareAndPoster() throws Exception {
        BookFlow f = BookFlow.start("10001", "a1f3c9e07b2d4e58").openBook("1001");
        f.await(() -> f.shows("12.86万次播放"));
        f.tap("share");
        f.await(() -> f.d.find("share_1", null) != null);
        f.tap("share_1");
        assertTrue(((BookDetailAty) f.top()).isShare);
        assertTrue(f.d.find("shareRL", null) == null);

        f.tap("share");
        f.await(() -> f.d.find("share_3", null) != null);
        f.tap("share_3");
        f.await(() -> f.on(SharePosterAty.class) && f.shows("三国演义"));
        assertTrue(f.shows("我是 林小语"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) f.d.find("erweima", null)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(URLManager.getShareBookURL("1001", "70", "60", "10001"), link);
    }
}

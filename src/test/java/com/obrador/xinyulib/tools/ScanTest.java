/*
 * Drives the scanning screen from the points where the camera hands over data. A decoded QR result
 * goes straight to ScanningFragment.OnScannerCompletion. A photo goes through the listener that
 * the camera view holds, reached by reflection. qr builds a real QR image, so the card tab's
 * decoding sees a readable code. One test follows an invitation from the home menu to its
 * redemption on the server. The others check the result handed back to the caller and that
 * unusable input leaves the camera open.
 */
package com.obrador.xinyulib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.obrador.xinyulib.AppDriver;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.aty.ScanningAty;
import com.obrador.xinyulib.compontent.aty.ScanningFragment;
import com.obrador.xinyulib.pages.index.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * T3: scanning. The camera is a device: the QR tab runs from the scanner's decoded text on, the
 * card tab from the photo the camera hands over (decoded by zxing, then text recognition).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Reads the fragment in the top screen's content container. The top screen must be a
     * FragmentActivity or the cast fails. Tests use it both to reach the scanner and to see which
     * tab shows.
     */
    private static Object content(AppDriver d) {
        return ((FragmentActivity) d.top()).getSupportFragmentManager().findFragmentById(R.id.fContent);
    }

    /** The camera hands the card tab a photo. */
    static void photograph(AppDriver d, Bitmap photo) throws Exception {
        // The listener is a private field read by reflection. Calling captureSuccess does what the
        // camera does after taking a shot.
        JCameraView camera = d.top().findViewById(R.id.jcameraview);
        ((JCameraListener) Tools.field(camera, "jCameraListener")).captureSuccess(photo);
    }

    static Bitmap qr(String text) {
        // Builds a 300-pixel QR image of the text.
        return new QREncode.Builder(Tools.app()).setContents(text).setSize(300).build().encodeAsBitmap();
    }

    @Test
    public void invitationScannedFromTheHomeMenuIsRedeemed() throws Exception {
        StubServer.reset();
        AppDriver.signIn("10003", "c3e8f4a2d6b1907e");
        // The camera permission is granted before launch, since the scan screen uses the camera.
        shadowOf(Tools.app()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver d = AppDriver.launchHome();
        d.step("menuLayout");
        d.step("scan");
        Tools.awaitTop(d, ScanningAty.class);
        // the scanner decodes a friend's invitation code
        ((ScanningFragment) content(d)).OnScannerCompletion(
                new Result("https://www.audiobook.example/share?invitation=YU6K8Q", null, null, BarcodeFormat.QR_CODE), null, null);
        // When the scan was opened from the home menu, the app comes back to StartActivity with
        // the code.
        Tools.awaitTop(d, StartActivity.class);
        // the home redeems it: the user's points grow by the reward (560 + 50)
        d.await(() -> AppDriver.get(URLManager.getUserLevel("userLevelInfo", "60", "10003")).contains("\"levelIntegral\":610"), 10);
    }

    @Test
    public void scannedCodeIsHandedBackWithTheAppMark() throws Exception {
        AppDriver d = Tools.driver();
        // Opened directly, with no home underneath, so the screen's finished result can be read.
        d.open(Tools.intent(ScanningAty.class));
        assertTrue(d.texts().contains("仅支持新语听书二维码"));
        ((ScanningFragment) content(d)).OnScannerCompletion(
                new Result("https://www.audiobook.example/share?invitation=YU6K8Q", null, null, BarcodeFormat.QR_CODE), null, null);
        Activity scan = d.top();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The scanned url comes back with the app mark appended as an extra query parameter.
        assertEquals("https://www.audiobook.example/share?invitation=YU6K8Q&v=android",
                shadowOf(scan).getResultIntent().getStringExtra("url"));
    }

    @Test
    public void otherCodesAndUnreadPhotosKeepTheCameraOpen() throws Exception {
        AppDriver d = Tools.driver();
        d.open(Tools.intent(ScanningAty.class));
        // Switches to the card tab. The tick lets its fragment attach before the hint text is
        // read.
        d.tap("cameraView");
        d.tick();
        assertTrue(d.texts().contains("刮开密码涂层，拍全账号密码即可"));
        // A readable QR code that is not the app's own.
        photograph(d, qr("https://www.example.com/other"));
        // no card text can be read here (text recognition is a service): the photo is dropped
        photograph(d, Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888));
        d.tick();
        // Neither photo finished the screen.
        assertFalse(d.top().isFinishing());
        // Switching back must put the QR scanner fragment into the content container again.
        d.tap("scanningView");
        d.tick();
        assertTrue(content(d) instanceof ScanningFragment);
        d.tap("backImage");
        assertTrue(d.top().isFinishing());
    }
}

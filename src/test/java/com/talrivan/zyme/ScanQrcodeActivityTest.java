/*
 * Checks that a QR code in a camera preview frame reaches the scan activity's result. qrFrame
 * draws the encoded code into a synthetic NV21 buffer. showCode reads the scanner view's Camera by
 * reflection and hands the frame to Robolectric's preview callback, as a device would.
 */
package com.talrivan.zyme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanQrcodeActivityTest {

    /** A 640x480 NV21 preview frame with a QR code of the text in its middle. */
    static byte[] qrFrame(String text) throws WriterException {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds a full-size luminance plane of 640 × 480 bytes followed by chroma data half
        // that size, so the buffer is 1.5 times the pixel count. Filling it with 200 makes the
        // background light.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 200);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Dark modules go only into the luminance plane, offset by (170, 90), which
                    // centres the 300 × 300 code: (640 − 300) / 2 = 170 and (480 − 300) / 2 = 90.
                    frame[(90 + y) * 640 + 170 + x] = 20;
                }
            }
        }
        return frame;
    }

    /** The camera the scanner opened delivers a frame showing the code, as the device would. */
    static void showCode(ScanQrcodeActivity activity, String text) throws WriterException {
        // The field names "mScannerView" and "camera" must match the private fields. If either is
        // renamed, the lookup fails at run time.
        Object scanner = ReflectionHelpers.getField(activity, "mScannerView");
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        shadowOf(camera).invokePreviewCallback(qrFrame(text));
    }

    @Test
    public void previewFrameWithQrCodeReachesHandleResult() throws Exception {
        ScanQrcodeActivity activity = Robolectric.buildActivity(ScanQrcodeActivity.class).setup().get();

        showCode(activity, "ZYME-0042");

        assertEquals("ZYME-0042", activity.scanResult);
    }
}

/*
 * Stand-in for the barcode scanner library's ZBarScannerView (the library is not served here).
 * Written from ScanQrcodeActivity, its only caller: the view shows the camera preview, takes the
 * preview frames (NV21) and decodes a QR code in them with ZXing. A code found is handed to the
 * ResultHandler on the thread that started the camera (the main thread); after that no frame is
 * decoded until resumeCameraPreview(..) hands a handler again.
 */
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class ZBarScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final SurfaceView preview;
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private Camera camera;
    private Camera.Size frameSize;
    private boolean surfaceReady;
    private ResultHandler resultHandler;

    public ZBarScannerView(Context context) {
        super(context);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    public void setResultHandler(ResultHandler handler) {
        resultHandler = handler;
    }

    /** Opens the back camera; the preview shows once the preview surface exists. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e("ZBarScannerView", "camera not available", e);
            return;
        }
        frameSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        if (surfaceReady) {
            showPreview();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void resumeCameraPreview(ResultHandler handler) {
        resultHandler = handler;
    }

    private void showPreview() {
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            Log.e("ZBarScannerView", "preview failed", e);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        ResultHandler handler = resultHandler;
        if (handler == null) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frameSize.width, frameSize.height,
                0, 0, frameSize.width, frameSize.height, false);
        String text;
        try {
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
        resultHandler = null;
        handler.handleResult(new Result(text));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            showPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}

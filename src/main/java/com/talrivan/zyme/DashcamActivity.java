/*
 * Ties the camera and recorder to the preview surface's lifecycle. The camera opens when the
 * surface is created and is released when the surface is destroyed. Record and Stop move the
 * camera between the preview and a MediaRecorder. The camera and mediaRecorder fields are shared
 * state: mediaRecorder is non-null only while a recording is running, and every path that ends one
 * goes through releaseRecorder.
 */
package com.talrivan.zyme;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.talrivan.zyme.utility.UtilityMethod;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Previews the back camera and records what it sees into the app's Movies folder
 * (getExternalFilesDir), one MP4 file from Record to Stop. DashcamVideoActivity lists those files.
 */
public class DashcamActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Null until the surface exists, after surfaceDestroyed, and when opening the camera fails.
     */
    Camera camera;
    MediaRecorder mediaRecorder;
    SurfaceHolder surfaceHolder;
    Button button_record, button_stop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashcam);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sv_dashcam_preview);
        surfaceHolder = surfaceView.getHolder();
        // The camera is not opened in onCreate but in surfaceCreated, because the preview needs
        // the surface to exist.
        surfaceHolder.addCallback(this);
        button_record = (Button) findViewById(R.id.bt_dashcam_record);
        button_stop = (Button) findViewById(R.id.bt_dashcam_stop);
        UtilityMethod.setClevertap("Dashcam Activity", this);

        button_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRecording();
            }
        });
        button_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRecording();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none; the following call then throws a NullPointerException, which the
            // RuntimeException catch handles.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("Dashcam", "camera: " + e);
            Toast.makeText(this, getString(R.string.dashcam_camera_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Any running recording is ended first, so the recorder gives the camera back before the
        // camera is stopped and released.
        stopRecording();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startRecording() {
        // A missing camera or a recording already running makes Record do nothing.
        if (camera == null || mediaRecorder != null) {
            return;
        }
        // Names follow dashcam_yyyyMMdd_HHmmss.mp4 with Locale.US digits, so two recordings
        // started within the same second would share a name.
        File video = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                "dashcam_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        // The recorder takes the camera over while it records; stopRecording gives it back.
        camera.unlock();
        // MediaRecorder requires this order: camera and source, then output format, then encoder
        // and output file, all before prepare.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setOutputFile(video.getAbsolutePath());
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            button_record.setEnabled(false);
            button_stop.setEnabled(true);
            Toast.makeText(this, getString(R.string.dashcam_recording), Toast.LENGTH_SHORT).show();
        } catch (IOException | RuntimeException e) {
            Log.e("Dashcam", "recorder: " + e);
            // A failed prepare or start still frees the recorder and relocks the camera, so the
            // next Record can try again.
            releaseRecorder();
            Toast.makeText(this, getString(R.string.dashcam_record_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
            Toast.makeText(this, getString(R.string.dashcam_saved), Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet; the file is then unusable.
            Log.e("Dashcam", "stop: " + e);
        }
        // Runs whether or not stop succeeded, so the camera always returns to the preview.
        releaseRecorder();
    }

    private void releaseRecorder() {
        // reset then release frees the recorder's resources; only then can lock give the camera
        // back to this activity.
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
        camera.lock();
        // The buttons return to the idle state: Record on, Stop off.
        button_record.setEnabled(true);
        button_stop.setEnabled(false);
    }
}

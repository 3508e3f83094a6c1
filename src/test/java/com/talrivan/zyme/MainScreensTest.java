/*
 * Robolectric tests that build three activities through their full lifecycle and check what they
 * do: the dashcam's camera preview and recording, the list and playback of saved dashcam videos,
 * and the dashboard's figures read from CommonPreferences. setUp calls Host.newProcess and then
 * initializes CommonPreferences against the test application, so each activity finds the
 * preferences ready when it is created. Results are read through Robolectric shadows of the
 * camera, media recorder, video view and main looper, not from a device.
 */
package com.talrivan.zyme;

import static com.talrivan.zyme.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;
import android.widget.VideoView;

import com.talrivan.zyme.preferences.CommonPreferences;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowVideoView;

/** The screens the main screen opens: dashcam, its videos and the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The test application, used below for the external Movies directory and for sending the
        // local broadcast.
        app = RuntimeEnvironment.getApplication();
        Host.newProcess();
        CommonPreferences.initializeInstance(app);
    }

    @Test
    public void dashcamPreviewsAndRecordsIntoTheAppsFiles() {
        DashcamActivity activity = Robolectric.buildActivity(DashcamActivity.class).setup().get();
        // The window's surface comes up: the device's part.
        SurfaceView preview = activity.findViewById(R.id.sv_dashcam_preview);
        // Robolectric creates no real surface, so the test calls surfaceCreated on every
        // registered callback with the fake holder. The preview check that follows depends on
        // this.
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(shadowOf(activity.camera).isPreviewing());

        // Recording must leave the camera unlocked, because MediaRecorder with the CAMERA source
        // takes the camera over. The output must be an .mp4 file directly inside the app's
        // external Movies directory.
        activity.findViewById(R.id.bt_dashcam_record).performClick();
        ShadowMediaRecorder recorder = shadowOf(activity.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.VideoSource.CAMERA, recorder.getVideoSource());
        File video = new File(recorder.getOutputPath());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4"));
        assertFalse(shadowOf(activity.camera).isLocked());

        // Stopping must release the recorder, clear the activity's field and enable the record
        // button again, so a new recording can start.
        activity.findViewById(R.id.bt_dashcam_stop).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertNull(activity.mediaRecorder);
        assertTrue(activity.findViewById(R.id.bt_dashcam_record).isEnabled());
    }

    @Test
    public void dashcamVideosListNewestFirstAndPlayOnTap() throws Exception {
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // The two names differ only in their stamp, and the second is the later one. Newest first
        // therefore puts "newer" at position 0.
        File older = new File(dir, "dashcam_20240501_081500.mp4");
        File newer = new File(dir, "dashcam_20240502_174500.mp4");
        assertTrue(older.createNewFile() && newer.createNewFile());

        DashcamVideoActivity activity = Robolectric.buildActivity(DashcamVideoActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_dashcam_videos);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(newer.getName(), list.getAdapter().getItem(0));
        // Position 1 is the older file under that order. The player must get its absolute path and
        // be started.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowVideoView player = shadowOf((VideoView) activity.findViewById(R.id.vv_dashcam_player));
        assertEquals(older.getAbsolutePath(), player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void dashboardShowsTheKeptFiguresAndRefreshesOnDatasend() {
        // The figures are stored before the activity is built, so the screen shows them when it
        // first comes up.
        CommonPreferences pref = CommonPreferences.getInstance();
        pref.setCurrentDistance(12345);
        pref.setAverageSpeed(42.5f);
        pref.setEngineRuntime(3725);
        pref.setCurrentVoltage("12.4V");
        pref.setDriverScore(87.5f);
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The expected strings imply these conversions: 12345 becomes 12345 / 1000 = 12.345, shown
        // with two decimals as "12.35 km". 3725 seconds is 1 h, 2 min and 5 s, so it shows as
        // "01:02:05". "12.4V" gains a space before the unit.
        assertEquals("12.35 km", text(activity, R.id.tv_dashboard_distance));
        assertEquals("42.5 km/h", text(activity, R.id.tv_dashboard_average_speed));
        assertEquals("01:02:05", text(activity, R.id.tv_dashboard_engine_runtime));
        assertEquals("12.4 V", text(activity, R.id.tv_dashboard_voltage));
        assertEquals("87.5", text(activity, R.id.tv_dashboard_driver_score));

        pref.setCurrentDistance(20000);
        pref.setEngineRuntime(59);
        // LocalBroadcastManager.sendBroadcast only queues delivery on the main looper, so the
        // looper must be idled before the texts change. 20000 keeps two decimals ("20.00 km"), and
        // 59 seconds is zero-padded to "00:00:59".
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("datasend"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20.00 km", text(activity, R.id.tv_dashboard_distance));
        assertEquals("00:00:59", text(activity, R.id.tv_dashboard_engine_runtime));
    }
}

/* The start command's host: Robolectric standing in for Android (see scripts/start). */
package com.talrivan.zyme.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivan.zyme.Host;
import com.talrivan.zyme.R;
import com.talrivan.zyme.SplashActivity;
import com.talrivan.zyme.UserSignup;
import com.talrivan.zyme.services.BackgroundWorkService;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a start, done the way Android would: launches SplashActivity, follows every
 * activity the app starts (pausing, stopping and destroying the one it leaves), binds and starts the
 * services the app binds and starts, and prints each screen it reaches: the activity's name and its
 * visible texts (and a dialog's, when one shows). With --signup or --login it also types into the
 * sign-up screen and taps its button, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSession {

    static final String ARGS_PROPERTY = "zyme.start.args";
    private static final long SETTLE_MS = 4000;
    private static final long SESSION_MS = 90_000;

    private Application app;
    private ActivityController<? extends Activity> current;
    private ServiceController<BackgroundWorkService> tripService;
    private String lastPrinted = "";

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String joined = System.getProperty(ARGS_PROPERTY, "");
        String[] args = joined.isEmpty() ? new String[0] : joined.split("\n");
        bindLikeAndroid();

        launch(new Intent(app, SplashActivity.class));
        boolean typed = false;
        long end = System.currentTimeMillis() + SESSION_MS;
        while (System.currentTimeMillis() < end) {
            settle();
            startServices();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                ComponentName target = next.getComponent();
                if (target != null && target.getPackageName().equals(app.getPackageName())) {
                    launch(next);
                    continue;
                }
                // An activity outside the app's package is only printed and never started, where
                // Android would hand it to another app.
                System.out.println("-> leaves the app: " + next);
                continue;
            }
            print(current.get());
            if (!typed && args.length > 0 && current.get() instanceof UserSignup) {
                typed = type(current.get(), args);
                continue;
            }
            break;
        }
    }

    /** One instance of the app's own service, bound and started like Android; Paho's service bound. */
    private void bindLikeAndroid() {
        // The trip service is created once, before the app binds or starts it, while Android
        // creates a service only on its first bind or start.
        tripService = Robolectric.buildService(BackgroundWorkService.class).create();
        Host.bind(BackgroundWorkService.class, tripService.get());
        Host.bind(MqttService.class);
    }

    private void startServices() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            ComponentName target = started.getComponent();
            // A start of any other service, Paho's included, is drained from the queue and
            // dropped, while Android would create and start that service.
            if (target != null && target.getClassName().equals(BackgroundWorkService.class.getName())) {
                // The flags are always 0 and the start id is always 1, unlike Android, which gives
                // each start of a service a new, increasing id.
                tripService.withIntent(started).startCommand(0, 1);
                System.out.println("-> starts the trip service");
            }
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> previous = current;
        if (previous != null) {
            previous.pause();
        }
        current = Robolectric.buildActivity(cls, intent).setup();
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        lastPrinted = "";
        print(current.get());
    }

    /** Runs the main looper for a while, giving the network's answers time to arrive. */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    private void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        String screen = "== " + activity.getClass().getSimpleName() + "\n   " + String.join("\n   ", texts);
        if (!screen.equals(lastPrinted)) {
            System.out.println(screen);
            lastPrinted = screen;
        }
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.add("[" + (edit.getHint() == null ? "" : edit.getHint()) + ": " + edit.getText() + "]");
        } else if (view instanceof CheckBox) {
            out.add((((CheckBox) view).isChecked() ? "[x] " : "[ ] ") + ((CheckBox) view).getText());
        } else if (view instanceof Button) {
            out.add("(" + ((Button) view).getText() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** --signup NAME EMAIL MOBILE PASSWORD or --login EMAIL PASSWORD, typed as a user would. */
    private static boolean type(Activity a, String[] args) {
        if (args[0].equals("--signup") && args.length == 5) {
            a.findViewById(R.id.textview_signup).performClick();
            ((EditText) a.findViewById(R.id.et_signup_name)).setText(args[1]);
            ((EditText) a.findViewById(R.id.et_email_signup)).setText(args[2]);
            ((EditText) a.findViewById(R.id.et_mobile_signup)).setText(args[3]);
            ((EditText) a.findViewById(R.id.et_password_signup)).setText(args[4]);
            ((CheckBox) a.findViewById(R.id.tncchecksignup)).setChecked(true);
            System.out.println("-> signs up as " + args[2]);
            a.findViewById(R.id.btn_signup).performClick();
            return true;
        }
        if (args[0].equals("--login") && args.length == 3) {
            a.findViewById(R.id.textview_login).performClick();
            ((EditText) a.findViewById(R.id.et_email_login)).setText(args[1]);
            ((EditText) a.findViewById(R.id.et_password_login)).setText(args[2]);
            System.out.println("-> logs in as " + args[1]);
            a.findViewById(R.id.btn_login).performClick();
            return true;
        }
        System.out.println("-> unknown arguments; usage: --signup NAME EMAIL MOBILE PASSWORD | --login EMAIL PASSWORD");
        return true;
    }
}

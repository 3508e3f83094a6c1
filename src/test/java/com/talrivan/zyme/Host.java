package com.talrivan.zyme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.talrivan.zyme.preferences.AlertPreference;
import com.talrivan.zyme.preferences.CommonPreferences;
import com.talrivan.zyme.utility.UtilityMethod;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What Android, the host, gives the app and Robolectric does not on its own. */
public final class Host {

    private Host() {
    }

    /** Android hands a bound client the service's own binder; Robolectric needs it given. */
    public static void bind(Class<? extends Service> cls, Service service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, cls);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, cls), service.onBind(intent));
    }

    public static void bind(Class<? extends Service> cls) {
        bind(cls, Robolectric.setupService(cls));
    }

    /**
     * A new process starts without the app's process-wide holders, which Robolectric keeps from one
     * test to the next: each test gets them anew for its own application, and the Bluetooth flag unset.
     */
    public static void newProcess() {
        ReflectionHelpers.setStaticField(CommonPreferences.class, "sInstance", null);
        ReflectionHelpers.setStaticField(AlertPreference.class, "sInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        UtilityMethod.setBluetooth(false);
    }
}

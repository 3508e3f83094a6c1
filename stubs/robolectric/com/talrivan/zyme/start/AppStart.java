/* The start command's host: Robolectric standing in for Android (see scripts/start). */
package com.talrivan.zyme.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry point (scripts/start): the app's host here is Robolectric, so this runs
 * {@link AppSession} under Robolectric's runner outside surefire. The arguments reach the session
 * through a system property, since the session lives in Robolectric's own class loader.
 */
public class AppStart {

    public static void main(String[] args) {
        System.setProperty(AppSession.ARGS_PROPERTY, String.join("\n", args));
        Result result = new JUnitCore().run(Request.method(AppSession.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Volley's and Paho's threads would keep the JVM alive
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

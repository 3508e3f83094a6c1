package com.talrivan.zyme;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/** What a screen shows. */
public final class Screens {

    private Screens() {
    }

    /** The text of the screen's view with the given id. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the view with the given id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

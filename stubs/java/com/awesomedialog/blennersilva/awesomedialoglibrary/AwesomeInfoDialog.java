/*
 * Stand-in for the Awesome Dialog library's AwesomeInfoDialog (the library is not served here): an
 * info dialog, built on android.app.AlertDialog, with a title, a message, an icon in a coloured
 * circle, and a positive and (when given a text) a negative button. A click on a button runs its
 * Closure and closes the dialog. Colours are colour resource ids.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeInfoDialog {

    private final Context context;
    private final AlertDialog.Builder builder;
    private int circleColorRes;
    private int iconRes;
    private int iconColorRes;
    private int positiveBackgroundColorRes;
    private int positiveTextColorRes;
    private int negativeBackgroundColorRes;
    private int negativeTextColorRes;
    private String positiveText;
    private String negativeText;
    private Closure positiveClick;
    private Closure negativeClick;

    public AwesomeInfoDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public AwesomeInfoDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AwesomeInfoDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AwesomeInfoDialog setColoredCircle(int colorRes) {
        circleColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setDialogIconAndColor(int drawableRes, int colorRes) {
        iconRes = drawableRes;
        iconColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonText(String text) {
        positiveText = text;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonbackgroundColor(int colorRes) {
        positiveBackgroundColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonTextColor(int colorRes) {
        positiveTextColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonText(String text) {
        negativeText = text;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonbackgroundColor(int colorRes) {
        negativeBackgroundColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonTextColor(int colorRes) {
        negativeTextColorRes = colorRes;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonClick(Closure closure) {
        positiveClick = closure;
        return this;
    }

    public AwesomeInfoDialog setNegativeButtonClick(Closure closure) {
        negativeClick = closure;
        return this;
    }

    /**
     * Builds the dialog from what was set, shows it and returns it.
     */
    public AlertDialog show() {
        if (iconRes != 0) {
            builder.setIcon(circledIcon());
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, runOnClick(positiveClick));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, runOnClick(negativeClick));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        colorButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveBackgroundColorRes, positiveTextColorRes);
        colorButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeBackgroundColorRes, negativeTextColorRes);
        return dialog;
    }

    private Drawable circledIcon() {
        Drawable icon = ContextCompat.getDrawable(context, iconRes).mutate();
        if (iconColorRes != 0) {
            icon.setColorFilter(ContextCompat.getColor(context, iconColorRes), PorterDuff.Mode.SRC_IN);
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(circleColorRes != 0 ? ContextCompat.getColor(context, circleColorRes) : 0);
        LayerDrawable circled = new LayerDrawable(new Drawable[]{circle, icon});
        // A margin of half the icon's size on each side leaves a ring of the circle around it.
        int dx = icon.getIntrinsicWidth() / 2;
        int dy = icon.getIntrinsicHeight() / 2;
        circled.setLayerInset(1, dx, dy, dx, dy);
        return circled;
    }

    private static DialogInterface.OnClickListener runOnClick(final Closure closure) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (closure != null) {
                    closure.exec();
                }
            }
        };
    }

    private void colorButton(Button button, int backgroundColorRes, int textColorRes) {
        if (button == null) {
            return;
        }
        if (backgroundColorRes != 0) {
            button.setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes));
        }
        if (textColorRes != 0) {
            button.setTextColor(ContextCompat.getColor(context, textColorRes));
        }
    }
}

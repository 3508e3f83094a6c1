/*
 * A Builder collects the options, and build() hands itself to the private constructor. The
 * constructor copies the options, adds a full-size title view and makes a tap call hide(). show()
 * either attaches the overlay to the window's decor view or, for a remembered showOnce id, reports
 * a skip without attaching. hide() detaches the overlay and reports a dismiss. Both reports go to
 * the single DismissListener set before show(), which lets a queue move to its next step. onDraw
 * recomputes the cut-out from the focus view's current position on every draw.
 */
package com.talrivan.zyme.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tutorial step drawn over the whole activity. The background colour covers the screen except
 * the focused view, which is left clear, and the title is shown on top. A tap closes the step.
 * With a showOnce id the step is remembered in preferences and never shows again.
 */
public class FancyShowCaseView extends FrameLayout {

    private static final String PREF_NAME = "FancyShowCaseView";

    private final Activity mActivity;
    private final String mId;
    private final View mFocusView;
    private final FocusShape mFocusShape;
    private final double mFocusCircleRadiusFactor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set before show(). When it is null, neither a skip nor a dismiss is reported.
     */
    private DismissListener mDismissListener;

    private FancyShowCaseView(Builder builder) {
        super(builder.mActivity);
        mActivity = builder.mActivity;
        mId = builder.mId;
        mFocusView = builder.mFocusView;
        mFocusShape = builder.mFocusShape;
        mFocusCircleRadiusFactor = builder.mFocusCircleRadiusFactor;
        mPaint.setColor(builder.mBackgroundColor);
        // A FrameLayout skips onDraw by default; this turns drawing back on so the overlay gets
        // painted.
        setWillNotDraw(false);
        // Being clickable makes the overlay consume touches, so taps do not reach the views
        // beneath it and go to hide() instead.
        setClickable(true);

        TextView titleView = new TextView(mActivity);
        // Converts 24 dp to pixels for this display, e.g. 72 px at a density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding);
        // A style of 0 is skipped. White text and any explicit size are applied after the style,
        // so they override it.
        if (builder.mTitleStyle != 0) {
            titleView.setTextAppearance(mActivity, builder.mTitleStyle);
        }
        titleView.setTextColor(Color.WHITE);
        if (builder.mTitleSize > 0) {
            titleView.setTextSize(builder.mTitleSizeUnit, builder.mTitleSize);
        }
        titleView.setGravity(builder.mTitleGravity);
        titleView.setText(builder.mTitle);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
    }

    void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    /**
     * Adds the step over the activity's window, or only reports it skipped when its showOnce id
     * was shown before.
     */
    public void show() {
        SharedPreferences pref = mActivity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A step without an id shows every time, and nothing is stored for it.
        if (mId != null && pref.getBoolean(mId, false)) {
            if (mDismissListener != null) {
                mDismissListener.onSkipped(mId);
            }
            return;
        }
        // Adding the overlay to the decor view puts it above all of the activity's content views.
        ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mId != null) {
            // The step is recorded as seen once it is attached, not when it is dismissed, so
            // leaving the screen mid-step still counts it.
            pref.edit().putBoolean(mId, true).apply();
        }
    }

    private void hide() {
        // A null parent means the overlay was never attached; the dismiss is still reported.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (mDismissListener != null) {
            mDismissListener.onDismiss(mId);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Even-odd filling leaves the focus shape, drawn inside the full rectangle, unpainted.
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // A focus view that has no width yet (not laid out) gets no hole, so the whole overlay is
        // painted.
        if (mFocusView != null && mFocusView.getWidth() > 0) {
            int[] target = new int[2];
            int[] own = new int[2];
            mFocusView.getLocationInWindow(target);
            getLocationInWindow(own);
            // Both locations are window coordinates, so subtracting the overlay's own offset gives
            // the focus rectangle in this view's coordinates.
            RectF focus = new RectF(target[0] - own[0], target[1] - own[1],
                    target[0] - own[0] + mFocusView.getWidth(), target[1] - own[1] + mFocusView.getHeight());
            if (mFocusShape == FocusShape.CIRCLE) {
                // The radius is half the diagonal times the factor. A 300x400 px view gives a
                // diagonal of 500 and, with factor 1, a radius of 250, so the circle passes
                // through the view's corners.
                float radius = (float) (Math.hypot(focus.width(), focus.height()) / 2 * mFocusCircleRadiusFactor);
                path.addCircle(focus.centerX(), focus.centerY(), radius, Path.Direction.CW);
            } else {
                // Rectangle cut-outs get 8 dp rounded corners.
                float corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        getResources().getDisplayMetrics());
                path.addRoundRect(focus, corner, corner, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, mPaint);
    }

    public static class Builder {
        private final Activity mActivity;
        private String mId;
        private String mTitle;
        /**
         * -1 means no size was set, so the title keeps its default or styled size.
         */
        private int mTitleSize = -1;
        private int mTitleSizeUnit = TypedValue.COMPLEX_UNIT_SP;
        private int mTitleStyle;
        private int mTitleGravity = Gravity.CENTER;
        private int mBackgroundColor = Color.parseColor("#b0000000");
        private View mFocusView;
        private FocusShape mFocusShape = FocusShape.CIRCLE;
        private double mFocusCircleRadiusFactor = 1;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        /**
         * @param unit a TypedValue unit, e.g. TypedValue.COMPLEX_UNIT_SP (2)
         */
        public Builder titleSize(int titleSize, int unit) {
            mTitleSize = titleSize;
            mTitleSizeUnit = unit;
            return this;
        }

        /**
         * @param style a text appearance style, or 0 for none
         */
        public Builder titleStyle(int style, int titleGravity) {
            mTitleStyle = style;
            mTitleGravity = titleGravity;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder focusOn(View view) {
            mFocusView = view;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            mFocusShape = focusShape;
            return this;
        }

        /**
         * The circle's radius is this factor times half the focused view's diagonal.
         */
        public Builder focusCircleRadiusFactor(double focusCircleRadiusFactor) {
            mFocusCircleRadiusFactor = focusCircleRadiusFactor;
            return this;
        }

        public Builder showOnce(String id) {
            mId = id;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}

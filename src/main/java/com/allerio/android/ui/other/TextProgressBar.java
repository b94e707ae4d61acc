package com.allerio.android.ui.other;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A horizontal {@link ProgressBar} that draws a line of text centred over the bar, e.g.
 * "25% (50)".
 */
public class TextProgressBar extends ProgressBar {
    private static final int ANIMATION_DURATION_MS = 500;
    private static final float TEXT_SIZE_SP = 12;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private String mText = "";
    private ObjectAnimator mAnimator;

    public TextProgressBar(final Context context) {
        this(context, null);
    }

    public TextProgressBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
    }

    public String getText() {
        return mText;
    }

    @Override
    protected synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
        final float x = (getWidth() - mTextBounds.width()) / 2f - mTextBounds.left;
        final float y = (getHeight() - mTextBounds.height()) / 2f - mTextBounds.top;
        canvas.drawText(mText, x, y, mTextPaint);
    }

    /**
     * Moves the bar from its current progress to the given one in a short animation. An animation
     * still running from an earlier call is stopped, so the last call wins.
     */
    public void setProgressAnimated(final int progress) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ObjectAnimator.ofInt(this, "progress", getProgress(), progress);
        mAnimator.setDuration(ANIMATION_DURATION_MS);
        mAnimator.start();
    }

    /**
     * Tints the filled part of the bar; the track keeps its own colour.
     */
    public void setProgressbarColour(final int colour) {
        Drawable drawable = getProgressDrawable();
        if (drawable == null) {
            return;
        }
        drawable = drawable.mutate();
        if (drawable instanceof LayerDrawable) {
            final Drawable progress = ((LayerDrawable) drawable).findDrawableByLayerId(android.R.id.progress);
            if (progress != null) {
                drawable = progress;
            }
        }
        drawable.setColorFilter(colour, PorterDuff.Mode.SRC_IN);
        invalidate();
    }

    /**
     * Sets the text drawn over the bar; null clears it.
     */
    public void setText(final String text) {
        mText = (text == null) ? "" : text;
        invalidate();
    }

    public void setTextColor(final int colour) {
        mTextPaint.setColor(colour);
        invalidate();
    }
}

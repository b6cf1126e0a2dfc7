/*
 * A seek bar drawn and touched vertically, with maximum progress at the top. It swaps width and
 * height in the measure and size callbacks and rotates the canvas before drawing, so the
 * horizontal superclass lays itself out along the view's height. It converts touch Y positions
 * into progress itself and forwards changes to a listener it holds.
 */
package com.torritec.sdk.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.math.MathUtils;

public class VerticalSeekBar extends AppCompatSeekBar {

    private SeekBar.OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context) {
        super(context);
    }

    private void setProgressInternally(int progress, boolean fromUser) {
        // This fires only on a real change and before super.setProgress, so getProgress still
        // returns the old value inside the callback. Only onProgressChanged is forwarded by this
        // class.
        if(progress != getProgress() && listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public void onDraw(Canvas c) {
        // Rotating by -90 and then shifting by -height maps the superclass's horizontal track onto
        // the view's vertical extent.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false lets a disabled bar pass the touch on. Every other case consumes the
            // event, and ACTION_CANCEL leaves progress unchanged.
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Y is measured from the top, so it is inverted. With max 100, height 400 and y
                // 100, the result is 100 - 25 = 75. Touches above or below the view give values
                // outside 0..max, which the clamp corrects.
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
                setProgressInternally(MathUtils.clamp(progress, 0, getMax()), true);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
            break;
            case MotionEvent.ACTION_CANCEL:
            default:
            break;
        }
        return true;
    }

    @Override
    public final void setProgress(int progress) {
        setProgressInternally(progress, false /*fromUser*/);
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        // The listener is stored here and not passed to super, so the superclass reports no
        // changes of its own.
        listener = l;
    }
}

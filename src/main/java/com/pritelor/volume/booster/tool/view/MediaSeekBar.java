/*
 * Moves the thumb from one progress value to another over a set time, recomputing its place from
 * elapsed uptime once a second. animateProgress starts a run, and a touch-down, detaching from the
 * window or a new run cancels the pending tick.
 */
package com.pritelor.volume.booster.tool.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar whose thumb runs along with the playing song, moved once a second.
 */
public class MediaSeekBar extends SeekBar {
    private int from;
    private int to;
    private int duration;
    private long startTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // Linear step: going from 0 to 60000 over 60000 ms, after 30000 ms the progress is
            // 30000. A duration of 0 or less goes straight to to and never divides.
            setProgress(elapsed >= duration ? to : from + (int) ((to - from) * elapsed / duration));
            if (elapsed < duration) {
                postDelayed(this, 1000);
            }
        }
    };

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateProgress(int from, int to, int durationMs) {
        // Cancelling first keeps only one tick chain alive.
        stopAnimation();
        this.from = from;
        this.to = to;
        duration = durationMs;
        startTime = SystemClock.uptimeMillis();
        post(tick);
    }

    public void stopAnimation() {
        removeCallbacks(tick);
    }

    // A drag stops the run, so the thumb stays where the finger puts it.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopAnimation();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}

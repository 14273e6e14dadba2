/*
 * Calls the activity's onPollTick over and over on this thread while running is true.
 */
package com;

import com.pritelor.volume.booster.tool.ui.activity.MainActivity;

public final class PollingThread extends Thread {
    MainActivity activity;
    /**
     * Defaults to false, so set it before start() or run exits at once.
     */
    public volatile boolean running;

    public PollingThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Busy loop until another thread clears the flag.
        while (running) {
            this.activity.onPollTick();
        }
    }
}

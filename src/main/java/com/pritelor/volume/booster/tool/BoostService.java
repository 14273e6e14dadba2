/*
 * Bound service whose binder drives a LoudnessEnhancer on the output mix and sets the music stream
 * volume. The enhancer exists only between start() and stop(), while level and enabled persist
 * across that span, and apply() pushes them to the enhancer whenever one exists. The volume calls
 * go straight to AudioManager and need no start().
 */
package com.pritelor.volume.booster.tool;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.os.IBinder;

import com.BoostVolumeService;

/**
 * Boosts the output mix with a LoudnessEnhancer on session 0 and sets the music stream's volume.
 */
public class BoostService extends Service {
    private static final int MUSIC = AudioManager.STREAM_MUSIC;
    private LoudnessEnhancer enhancer;
    private AudioManager audioManager;
    private boolean enabled;
    // Boost level in percent; 100% is a 20 dB gain
    private int level;

    @Override
    public IBinder onBind(Intent intent) {
        // Fetched on bind, so the volume calls work as soon as a client holds the binder.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        return new BoostVolumeService.Stub() {
            public void start() {
                // Session 0 attaches the effect to the global output mix, and the stored level and
                // switch are applied at once.
                enhancer = new LoudnessEnhancer(0);
                apply(enabled);
            }

            public void stop() {
                enhancer.release();
                enhancer = null;
            }

            public void setBoostLevel(int boostLevel) {
                level = boostLevel;
                apply(enabled);
            }

            public void setEnabled(boolean on) {
                enabled = on;
                apply(on);
            }

            public void setEnabledWithLevel(boolean on, int boostLevel) {
                level = boostLevel;
                // The level is stored first so that the single apply in setEnabled uses the new
                // gain.
                setEnabled(on);
            }

            public void pause() {
                // Turns the effect off without clearing enabled, so resume() brings back the
                // previous state.
                apply(false);
            }

            public void resume() {
                apply(enabled);
            }

            public void reset() {
                level = 0;
                setEnabled(false);
            }

            public void setVolume(int volume) {
                // With flags 0, no volume panel is shown and no sound is played.
                audioManager.setStreamVolume(MUSIC, volume, 0);
            }

            public void increaseVolume() {
                audioManager.adjustStreamVolume(MUSIC, AudioManager.ADJUST_RAISE, 0);
            }

            public void decreaseVolume() {
                audioManager.adjustStreamVolume(MUSIC, AudioManager.ADJUST_LOWER, 0);
            }

            public void setMuted(boolean muted) {
                audioManager.adjustStreamVolume(MUSIC, muted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
            }
        };
    }

    // Sets the gain of the level and switches the effect; nothing to do before start()
    private void apply(boolean on) {
        if (enhancer != null) {
            enhancer.setTargetGain(level * 20);
            enhancer.setEnabled(on);
        }
    }
}

package com;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' side of playback: their copy of the queue, the play mode, and the in-process route
 * by which MusicService reaches every started BasePlayerActivity.
 */
public final class PlayerController {
    private static List<Song> queue = new ArrayList<>();
    private static int index;
    private static int playMode;
    // Started screens, and what the service published last (handed to a screen when it starts).
    static final List<BasePlayerActivity> screens = new ArrayList<>();
    static MediaMetadataCompat metadata;
    static PlaybackStateCompat state;

    public static List<Song> getQueue() {
        return new ArrayList<>(queue);
    }

    public static void setQueue(List<Song> songs, int queueIndex) {
        queue = new ArrayList<>(songs);
        index = queueIndex;
    }

    public static int getQueueIndex() {
        return index;
    }

    public static Song getCurrentSong() {
        return index < queue.size() ? queue.get(index) : null;
    }

    public static boolean isQueueEmpty() {
        return queue.isEmpty();
    }

    /**
     * 0 loop all, 1 shuffle, 2 loop one.
     */
    public static int getPlayMode() {
        return playMode;
    }

    public static void togglePlayMode() {
        playMode = (playMode + 1) % 3;
        LiveEventBus.get("CHANGE_PLAY_MODE", Void.class).post(null);
    }

    // Called by MusicService: metadata goes out only when it is new, the state every time.
    static void publish(MediaMetadataCompat newMetadata, PlaybackStateCompat newState) {
        boolean songChanged = newMetadata != metadata;
        metadata = newMetadata;
        state = newState;
        for (BasePlayerActivity screen : new ArrayList<>(screens)) {
            if (songChanged) {
                screen.onMetadataChanged(newMetadata);
            }
            screen.onPlaybackStateChanged(newState);
        }
    }
}

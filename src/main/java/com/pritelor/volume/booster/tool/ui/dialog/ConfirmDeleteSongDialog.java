package com.pritelor.volume.booster.tool.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.MusicDataManager;
import com.Playlist;
import com.Song;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pritelor.volume.booster.tool.R;

import java.io.File;
import java.util.List;

/**
 * Asks before deleting songs from the device, or before removing them from a playlist.
 */
public final class ConfirmDeleteSongDialog {
    public interface Callback {
        void onDeleted(List<Song> songs);
    }

    /** Deletes the files and their MediaStore rows, then posts DELETE_SONG_FILE so lists reload. */
    public static void show(Activity activity, List<Song> songs, Callback callback) {
        ask(activity, R.string.confirm_delete_songs, R.string.delete, songs, callback, () -> {
            for (Song song : songs) {
                new File(song.dataPath).delete();
                activity.getContentResolver().delete(song.getUri(), null, null);
            }
            LiveEventBus.get("DELETE_SONG_FILE", List.class).post(songs);
        });
    }

    /** Takes the songs out of the playlist only. */
    public static void show(Activity activity, Playlist playlist, List<Song> songs, Callback callback) {
        ask(activity, R.string.confirm_remove_songs, R.string.remove, songs, callback,
                () -> MusicDataManager.removeSongs(activity, playlist, songs));
    }

    private static void ask(Activity activity, int message, int button, List<Song> songs, Callback callback, Runnable action) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(button, (dialog, which) -> {
                    action.run();
                    if (callback != null) callback.onDeleted(songs);
                })
                .show();
    }
}

package com.pritelor.volume.booster.tool.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.MusicDataManager;
import com.Playlist;
import com.pritelor.volume.booster.tool.R;

/**
 * Asks for a playlist name, then creates the playlist, or renames the given one. An empty name is
 * refused and the dialog stays open.
 */
public final class UpdatePlaylistDialog {
    public interface Callback {
        void onDone(Playlist playlist);
    }

    public static void show(Context context, Callback callback) {
        show(context, null, callback);
    }

    public static void show(Context context, Playlist playlist, Callback callback) {
        EditText name = new EditText(context);
        name.setHint(R.string.playlist_name);
        if (playlist != null) {
            name.setText(playlist.name);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(playlist == null ? R.string.create_playlist : R.string.rename_playlist)
                .setView(name)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Set after show() so that a refused name keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = name.getText().toString().trim();
            if (text.isEmpty()) {
                name.setError(context.getString(R.string.toast_empty_name));
                return;
            }
            if (playlist == null) {
                callback.onDone(MusicDataManager.createPlaylist(context, text));
            } else {
                MusicDataManager.renamePlaylist(context, playlist, text);
                callback.onDone(playlist);
            }
            dialog.dismiss();
        });
    }
}

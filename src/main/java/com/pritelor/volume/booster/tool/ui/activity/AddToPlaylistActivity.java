/*
 * Lets the user pick a playlist, or create one, for the media ids passed in the intent. Row 0 is
 * the create entry and row n is playlist n-1. Either path ends in addSongs, which looks up each
 * id, adds the songs it finds and closes the screen.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.MusicDataManager;
import com.Playlist;
import com.Song;
import com.SongLookup;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.dialog.UpdatePlaylistDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists "create playlist" and the playlists; the chosen (or new) playlist gets the songs of the
 * given media ids, then the screen closes.
 */
public class AddToPlaylistActivity extends Activity {
    private List<Playlist> playlists;

    public static void start(Context context, List<String> mediaIds) {
        // The ids are copied into an ArrayList because the extra needs that type, and addSongs
        // reads them back under the same key.
        context.startActivity(new Intent(context, AddToPlaylistActivity.class)
                .putStringArrayListExtra("KEY_MEDIA_IDS", new ArrayList<>(mediaIds)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        playlists = MusicDataManager.getPlaylists(this);
        List<String> rows = new ArrayList<>();
        rows.add(getString(R.string.create_playlist));
        for (Playlist playlist : playlists) {
            rows.add(playlist.name);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                // addSongs is handed to the dialog as the callback for the playlist it makes.
                UpdatePlaylistDialog.show(this, this::addSongs);
            } else {
                // The index shifts by one past the create row, so position 2 is playlists index 1.
                addSongs(playlists.get(position - 1));
            }
        });
    }

    private void addSongs(Playlist playlist) {
        List<Song> songs = new ArrayList<>();
        for (String mediaId : getIntent().getStringArrayListExtra("KEY_MEDIA_IDS")) {
            Song song = SongLookup.findSong(this, mediaId);
            // Ids with no matching song are skipped, so the playlist may get fewer songs than
            // there were ids.
            if (song != null) {
                songs.add(song);
            }
        }
        MusicDataManager.addSongs(this, playlist, songs);
        Toast.makeText(this, R.string.toast_added_to_playlist, Toast.LENGTH_SHORT).show();
        finish();
    }
}

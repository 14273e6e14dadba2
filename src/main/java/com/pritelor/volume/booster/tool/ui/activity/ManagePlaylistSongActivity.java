/*
 * Lets the user manage the songs of one playlist. The playlist is chosen by an id taken from the
 * launching intent, or from saved state after recreation. MusicDataManager resolves that id to a
 * playlist, falling back to Playlist.EMPTY, and getSongs hands that playlist's songs to the base
 * class. A playlist-toggle event that names the shown playlist reloads it and pushes the new songs
 * and playlist into the adapter.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.MusicDataManager;
import com.Playlist;
import com.Song;
import com.pritelor.volume.booster.tool.ui.activity.base.BaseManageSongActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class ManagePlaylistSongActivity extends BaseManageSongActivity {

    private String playlistId;
    private Playlist playlist;

    @Override
    public final void loadArguments(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so a recreated activity keeps the same
        // playlist; onSaveInstanceState writes the id back under the same key.
        playlistId = savedInstanceState == null
                ? getIntent().getStringExtra("KEY_PLAYLIST_ID")
                : savedInstanceState.getString("KEY_PLAYLIST_ID");
        // A missing or empty id becomes the empty string, so the lookup never receives null.
        if (TextUtils.isEmpty(playlistId)) {
            playlistId = "";
        }
        loadPlaylist();
    }

    @Override
    public final List<Song> getSongs() {
        return playlist.songs;
    }

    @Override
    public final void refresh() {
        super.refresh();
        songAdapter.setPlaylist(playlist);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void observeEvents() {
        super.observeEvents();
        LiveEventBus.get("TOGGLE_SONGS_IN_PLAYLIST", Pair.class).observe(this,
                pair -> {
                    // Events for other playlists fail the equals check against the first element
                    // of the pair and are ignored.
                    if (this.songAdapter != null && playlist.equals(pair.first)) {
                        loadPlaylist();
                        songAdapter.setNewData(playlist.songs);
                        songAdapter.setPlaylist(this.playlist);
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("KEY_PLAYLIST_ID", playlistId);
    }

    private void loadPlaylist() {
        playlist = MusicDataManager.findPlaylist(this, playlistId);
        // A failed lookup falls back to Playlist.EMPTY, so getSongs, refresh and the event handler
        // can use playlist without null checks.
        if (playlist == null) {
            playlist = Playlist.EMPTY;
        }
    }
}

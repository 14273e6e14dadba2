/*
 * Models a playlist of songs whose identity is its id alone. It has helpers to play all its songs
 * and to recognize the favorites playlist, which is rebuilt on demand with a fixed id and a
 * localized name.
 */
package com;

import android.content.Context;
import android.widget.Toast;

import com.pritelor.volume.booster.tool.R;

import java.util.ArrayList;

public class Playlist {
    /**
     * Sentinel with id "-1"; because equality compares ids, any playlist with that id equals it.
     */
    public static Playlist EMPTY = new Playlist("-1", "EMPTY");
    public String playlistId;
    public ArrayList<Song> songs;
    public String name;

    private Playlist() {
        this.songs = new ArrayList<>();
    }

    public Playlist(String playlistId) {
        this.songs = new ArrayList<>();
        this.playlistId = playlistId;
    }

    private Playlist(String playlistId, String playlistName) {
        this.songs = new ArrayList<>();
        this.playlistId = playlistId;
        this.name = playlistName;
    }

    /**
     * Builds a new object on each call. Only the fixed id matters for equality, so the localized
     * name can change with the locale without breaking isFavorite.
     */
    public static Playlist getFavorite(Context context) {
        String name = context.getString(R.string.favorite);
        return new Playlist("DefaultPlaylist", name);
    }

    public static void playAll(BasePlayerActivity activity, Playlist playlist) {
        // An empty playlist only shows a short toast; playback is not started and the activity is
        // not notified.
        if (!playlist.songs.isEmpty()) {
            ServiceStarter.startPlayback(playlist.songs, null);
            activity.onPlaybackStarted();
        } else {
            Toast.makeText(activity, R.string.toast_nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isFavorite(Context context, Playlist pl) {
        return pl != null && pl.equals(getFavorite(context));
    }

    /**
     * Compares ids only: names and songs are ignored, and a null id on either side gives false.
     */
    public boolean equals(Object object) {
        if (object instanceof Playlist) {
            Playlist other = (Playlist) object;
            if (other.playlistId != null && playlistId != null && playlistId.equals(other.playlistId)) {
                return true;
            }
            return false;
        }
        return super.equals(object);
    }

    public int hashCode() {
        return playlistId == null ? 0 : playlistId.hashCode();
    }
}

package com;

import android.content.Context;

import java.util.List;

// The plays the music service records: per song a play count and the order of its last play.
public final class RecentSongsProvider {
    public static void recordPlay(Context context, Song song) {
        MusicDataManager.db(context).execSQL("INSERT OR REPLACE INTO play SELECT ?1,"
                + " IFNULL((SELECT count FROM play WHERE media = ?1), 0) + 1, IFNULL((SELECT MAX(last) FROM play), 0) + 1",
                new Object[]{song.mediaId});
    }

    // Last played first.
    public static List<Song> getRecentSongs(Context context) {
        return MusicDataManager.songs(context, "SELECT media FROM play ORDER BY last DESC");
    }

    // Most plays first; equal counts by last play.
    public static List<Song> getMostPlayedSongs(Context context) {
        return MusicDataManager.songs(context, "SELECT media FROM play ORDER BY count DESC, last DESC");
    }
}

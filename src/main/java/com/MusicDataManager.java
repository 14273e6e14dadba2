/*
 * Keeps playlists and play records in one SQLite database, opened lazily through db(), which
 * creates the three tables on first use. Playlists store only media ids, and songs() turns them
 * back into Songs through SongLookup. After each change to the database, a LiveEventBus event goes
 * out so screens can refresh.
 */
package com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

// Playlists in SQLite (the favourite "DefaultPlaylist" has songs but no playlist row), and the plays
// of RecentSongsProvider.
public final class MusicDataManager {
    /**
     * This id is the playlist column value of favourite song rows; getPlaylists and findPlaylist
     * handle it apart from the playlist table.
     */
    private static final String FAVORITE = "DefaultPlaylist";
    private static Context app;
    private static SQLiteDatabase db;

    // One database per application (a new one when tests bring a new application).
    static synchronized SQLiteDatabase db(Context context) {
        // The contexts are compared by identity, and the method is synchronized, so two threads
        // cannot both open the database. A different application first closes the old handle.
        if (app != context.getApplicationContext()) {
            if (db != null) {
                db.close();
            }
            app = context.getApplicationContext();
            db = app.openOrCreateDatabase("music.db", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS playlist (id TEXT PRIMARY KEY, name TEXT)");
            // In the song table, pos orders a playlist; appends start at 1 and reorders start at
            // 0. The play table has one row per media id, with its count and a global play
            // sequence number in last.
            db.execSQL("CREATE TABLE IF NOT EXISTS song (playlist TEXT, media TEXT, pos INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS play (media TEXT PRIMARY KEY, count INTEGER, last INTEGER)");
        }
        return db;
    }

    // The songs of the media ids the query returns, in its order; ids no longer on the device are left out.
    static List<Song> songs(Context context, String sql, String... args) {
        List<Song> songs = new ArrayList<>();
        // Try-with-resources closes the cursor even when findSong throws.
        try (Cursor c = db(context).rawQuery(sql, args)) {
            while (c.moveToNext()) {
                // Only column 0 is read, so each query given here must select the media id first.
                Song song = SongLookup.findSong(context, c.getString(0));
                if (song != null) {
                    songs.add(song);
                }
            }
        }
        return songs;
    }

    // The favourite first, then the user's playlists, newest first.
    public static List<Playlist> getPlaylists(Context context) {
        List<Playlist> playlists = new ArrayList<>();
        // The favourite comes first even when it has no songs, since findPlaylist never returns
        // null for its id.
        playlists.add(findPlaylist(context, FAVORITE));
        // The rowid grows with each insert, which gives the newest-first order.
        try (Cursor c = db(context).rawQuery("SELECT id FROM playlist ORDER BY rowid DESC", null)) {
            while (c.moveToNext()) {
                playlists.add(findPlaylist(context, c.getString(0)));
            }
        }
        return playlists;
    }

    // The playlist with its songs, or null when the id is unknown.
    public static Playlist findPlaylist(Context context, String id) {
        // Starts from the favourite and is replaced below for any other id, so the favourite needs
        // no playlist row.
        Playlist playlist = Playlist.getFavorite(context);
        if (!FAVORITE.equals(id)) {
            try (Cursor c = db(context).rawQuery("SELECT name FROM playlist WHERE id = ?", new String[]{id})) {
                if (!c.moveToFirst()) {
                    return null;
                }
                playlist = new Playlist(id);
                playlist.name = c.getString(0);
            }
        }
        // Both branches fill the songs by the playlist id, sorted by pos.
        playlist.songs.addAll(songs(context, "SELECT media FROM song WHERE playlist = ? ORDER BY pos", id));
        return playlist;
    }

    public static boolean isSongFavorite(Context context, Song song) {
        // A null song is never a favourite; otherwise any favourite song row with its media id
        // counts.
        return song != null && DatabaseUtils.longForQuery(db(context),
                "SELECT COUNT(*) FROM song WHERE playlist = ? AND media = ?", new String[]{FAVORITE, song.mediaId}) > 0;
    }

    public static Playlist createPlaylist(Context context, String name) {
        // A random UUID is the key, so two playlists may share a name.
        Playlist playlist = new Playlist(UUID.randomUUID().toString());
        playlist.name = name;
        ContentValues values = new ContentValues();
        values.put("id", playlist.playlistId);
        values.put("name", name);
        db(context).insert("playlist", null, values);
        LiveEventBus.get("CREATE_PLAYLIST", Playlist.class).post(playlist);
        return playlist;
    }

    public static void renamePlaylist(Context context, Playlist playlist, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        db(context).update("playlist", values, "id = ?", new String[]{playlist.playlistId});
        playlist.name = name;
        LiveEventBus.get("RENAME_PLAYLIST", Playlist.class).post(playlist);
    }

    public static void deletePlaylists(Context context, List<Playlist> playlists) {
        for (Playlist playlist : playlists) {
            db(context).delete("playlist", "id = ?", new String[]{playlist.playlistId});
            // The playlist's song rows go too, so no entries are left under a deleted id.
            db(context).delete("song", "playlist = ?", new String[]{playlist.playlistId});
        }
        // One event goes out for the whole batch, not one per playlist.
        LiveEventBus.get("UPDATE_ALL_PLAYLIST", Void.class).post(null);
    }

    // Appends the songs not yet in the playlist.
    public static void addSongs(Context context, Playlist playlist, List<Song> songs) {
        for (Song song : songs) {
            // ?1 is the playlist id and ?2 the media id, each reused in the statement. The new pos
            // is one past the playlist's highest: 1 for an empty playlist, and 6 after positions
            // 1, 2 and 5. NOT EXISTS skips a media id already present, so a song repeated in the
            // list is added once.
            db(context).execSQL("INSERT INTO song SELECT ?1, ?2, (SELECT IFNULL(MAX(pos), 0) + 1 FROM song WHERE playlist = ?1)"
                    + " WHERE NOT EXISTS (SELECT 1 FROM song WHERE playlist = ?1 AND media = ?2)",
                    new Object[]{playlist.playlistId, song.mediaId});
        }
        // The event carries the whole given list, including songs that were already in the
        // playlist.
        LiveEventBus.get("TOGGLE_SONGS_IN_PLAYLIST", Pair.class).post(Pair.create(playlist, songs));
    }

    public static void removeSongs(Context context, Playlist playlist, List<Song> songs) {
        for (Song song : songs) {
            // Removal leaves gaps in pos, which still sort correctly.
            db(context).delete("song", "playlist = ? AND media = ?", new String[]{playlist.playlistId, song.mediaId});
        }
        LiveEventBus.get("TOGGLE_SONGS_IN_PLAYLIST", Pair.class).post(Pair.create(playlist, songs));
    }

    // Stores the songs' order; the given playlist takes that order too.
    public static void reorderSongs(Context context, Playlist playlist, List<Song> songs) {
        // The list is copied first because the caller may pass playlist.songs itself, which is
        // cleared on the next line.
        List<Song> order = new ArrayList<>(songs);
        playlist.songs.clear();
        for (Song song : order) {
            // Each song's pos is its index in the new order, taken as the list size before adding
            // it: [C, A, B] stores C=0, A=1, B=2. A song with no row updates nothing but still
            // joins the in-memory list.
            db(context).execSQL("UPDATE song SET pos = ? WHERE playlist = ? AND media = ?",
                    new Object[]{playlist.songs.size(), playlist.playlistId, song.mediaId});
            playlist.songs.add(song);
        }
        LiveEventBus.get("UPDATE_PLAYLIST_SONG_ORDER", Playlist.class).post(playlist);
    }
}

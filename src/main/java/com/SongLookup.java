/*
 * Reads songs from the external MediaStore audio table and turns each cursor row into a Song.
 * findSong and getAllSongs are thin wrappers that pass a selection or a sort order to querySongs,
 * which runs the query and maps the rows.
 */
package com;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Audio.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs read from the MediaStore audio table.
 */
public final class SongLookup {
    /**
     * Song's constructor reads these columns by index in querySongs, so moving or adding a column
     * here shifts every later index there.
     */
    private static final String[] COLUMNS = {Media._ID, Media.TITLE, Media.TRACK, Media.YEAR, Media.DURATION,
            Media.DATA, Media.DATE_MODIFIED, Media.ALBUM_ID, Media.ALBUM, Media.ARTIST_ID, Media.ARTIST};

    /**
     * The song of that media id, or null when there is none.
     */
    public static Song findSong(Context context, String mediaId) {
        List<Song> songs = querySongs(context, Media._ID + "=?", new String[]{mediaId}, null);
        // An id that matches no row gives an empty list, so the result is null.
        return songs.isEmpty() ? null : songs.get(0);
    }

    public static List<Song> getAllSongs(Context context) {
        return querySongs(context, null, null, Media.TITLE);
    }

    public static List<Song> querySongs(Context context, String selection, String[] selectionArgs, String sortOrder) {
        List<Song> songs = new ArrayList<>();
        Cursor c = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, COLUMNS, selection, selectionArgs, sortOrder);
        if (c == null) {
            return songs;
        }
        while (c.moveToNext()) {
            songs.add(new Song(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3), c.getLong(4), c.getString(5),
                    c.getLong(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10)));
        }
        c.close();
        return songs;
    }
}

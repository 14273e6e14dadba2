/*
 * Lists the device's songs newest-added first; the _ID tie-break orders songs whose DATE_ADDED
 * seconds are equal.
 */
package com;

import android.content.Context;
import android.provider.MediaStore;

import java.util.List;

public final class LastAddedProvider {
    // The device's songs, newest first.
    public static List<Song> getLastAddedSongs(Context context) {
        return SongLookup.querySongs(context, null, null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC, " + MediaStore.Audio.Media._ID + " DESC");
    }
}

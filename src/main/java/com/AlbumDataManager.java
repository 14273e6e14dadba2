/*
 * Groups the device's MediaStore songs into albums by album id, in album-name order.
 */
package com;

import android.content.Context;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AlbumDataManager {
    /**
     * Every album of the MediaStore songs, by album name.
     */
    public static List<Album> getAlbums(Context context) {
        // The LinkedHashMap keeps albums in first-seen order, so the name-sorted query order
        // survives. Each album takes its name and artist from its first song, so two albums with
        // the same name but different ids stay separate.
        Map<String, Album> albums = new LinkedHashMap<>();
        for (Song song : SongLookup.querySongs(context, null, null, MediaStore.Audio.Media.ALBUM)) {
            Album album = albums.get(song.albumId);
            if (album == null) {
                album = new Album();
                album.id = song.albumId;
                album.name = song.albumName;
                album.artistName = song.artistName;
                albums.put(song.albumId, album);
            }
            album.songs.add(song);
        }
        return new ArrayList<>(albums.values());
    }
}

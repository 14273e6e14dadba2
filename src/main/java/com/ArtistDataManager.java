/*
 * Groups the device's MediaStore songs into artists by artist id, in artist-name order.
 */
package com;

import android.content.Context;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ArtistDataManager {
    /**
     * Every artist of the MediaStore songs, by artist name.
     */
    public static List<Artist> getArtists(Context context) {
        // The LinkedHashMap keeps artists in first-seen order, so the name-sorted query order
        // survives. Each artist takes its name from its first song, and equal names with different
        // ids stay separate entries.
        Map<String, Artist> artists = new LinkedHashMap<>();
        for (Song song : SongLookup.querySongs(context, null, null, MediaStore.Audio.Media.ARTIST)) {
            Artist artist = artists.get(song.artistId);
            if (artist == null) {
                artist = new Artist();
                artist.id = song.artistId;
                artist.name = song.artistName;
                artists.put(song.artistId, artist);
            }
            artist.songs.add(song);
        }
        return new ArrayList<>(artists.values());
    }
}

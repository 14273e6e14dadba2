/*
 * Holds one audio track's metadata and converts it to and from MediaMetadataCompat. It also builds
 * a content or file Uri for the track and starts playback of a song list. Two songs are equal when
 * either their ids or their file paths match, and the hash uses the id alone.
 */
package com;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.VBApp;

import java.io.File;
import java.util.List;

public class Song {
    public static final Song EMPTY = new Song("-1", "", -1L, -1L, -1L, "", -1L, "-1", "", "-1", "");
    public String mediaId;
    public String title;
    public String albumId;
    public String dataPath;
    public String albumName;
    public String artistId;
    public String artistName;
    public long dateModified;
    public long trackNumber;
    public long year;
    public long duration;

    private Song() {
    }

    public Song(String mediaId, String title, long trackNumber, long year, long duration,
                String dataPath, long dateModified, String albumId, String albumName,
                String artistId, String artistName) {
        this.mediaId = mediaId;
        this.title = title;
        this.trackNumber = trackNumber;
        this.year = year;
        this.duration = duration;
        this.dataPath = dataPath;
        this.dateModified = dateModified;
        this.albumId = albumId;
        this.albumName = albumName;
        this.artistId = artistId;
        this.artistName = artistName;
    }

    /**
     * Inverse of toMediaMetadata: the album key fills albumId and the artist key fills artistName,
     * while albumName and artistId come back empty, so a round trip loses those two. The date key
     * must hold a decimal string; if it is missing or not numeric, Long.parseLong throws
     * NumberFormatException.
     */
    public static Song fromMediaMetadata(MediaMetadataCompat metadata) {
        return new Song(
                metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE),
                metadata.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER),
                metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR),
                metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION),
                metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI),
                Long.parseLong(metadata.getString(MediaMetadataCompat.METADATA_KEY_DATE)),
                metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM),
                "", "",
                metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        );
    }

    /**
     * Same behaviour as Playlist.playAll for a bare list: an empty list shows a toast, otherwise
     * playback starts and the activity is told.
     */
    public static void playList(BasePlayerActivity activity, List<Song> songList) {
        if (!songList.isEmpty()) {
            ServiceStarter.startPlayback(songList, null);
            activity.onPlaybackStarted();
        } else {
            Toast.makeText(activity, R.string.toast_nothing_to_play, Toast.LENGTH_SHORT).show();
        }
    }

    public final Uri getUri() {
        // Numeric ids are MediaStore rows; anything else is resolved from the file path.
        if (TextUtils.isDigitsOnly(mediaId)) {
            // For mediaId "42" this yields the external audio content Uri with 42 appended.
            return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(mediaId));
        } else {
            File file = new File(dataPath);
            return PermissionUtils.getUriForFile(VBApp.getInstance(), file);
        }
    }

    /**
     * Stores dateModified as a decimal string under the date key so fromMediaMetadata can parse it
     * back, and stores the file path under the media URI key.
     */
    public final MediaMetadataCompat toMediaMetadata() {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, trackNumber)
                .putLong(MediaMetadataCompat.METADATA_KEY_YEAR, year)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, dataPath)
                .putString(MediaMetadataCompat.METADATA_KEY_DATE, String.valueOf(dateModified))
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, albumId)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artistName)
                .build();
    }

    /**
     * Either a matching id or a matching path is enough, e.g. two songs with id "7" but different
     * paths are equal; null fields never count as a match.
     */
    public boolean equals(Object object) {
        if (object instanceof Song) {
            Song song = (Song) object;
            if ((song.mediaId != null && mediaId != null && mediaId.equals(song.mediaId))
                    || (song.dataPath != null && dataPath != null && dataPath.equals(song.dataPath))) {
                return true;
            }
        } else {
            return super.equals(object);
        }
        return false;
    }

    public int hashCode() {
        // Songs with one id are equal whatever their paths, so only the id may feed the hash.
        return mediaId == null ? 0 : mediaId.hashCode();
    }

    /**
     * Lists every field on one line for logging, with text fields wrapped in single quotes.
     */
    public String toString() {
        return "Song{id=" + mediaId + ", title='" + title + '\'' + ", trackNumber=" + trackNumber + ", year=" + year + ", duration=" + duration + ", data='" + dataPath + '\'' + ", dateModified=" + dateModified + ", albumId=" + albumId + ", albumName='" + albumName + '\'' + ", artistId=" + artistId + ", artistName='" + artistName + '\'' + '}';
    }
}

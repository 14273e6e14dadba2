/*
 * While started, the screen is listed in PlayerController.screens and receives each published
 * metadata and state. It records whether playback is running and relays both to its
 * BaseMediaFragments. The transport methods call straight into the running MusicService.
 * toggleFavorite edits the favourite playlist through MusicDataManager.
 */
package com;

import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pritelor.volume.booster.tool.ui.activity.PlayingCardActivity;

import java.util.Collections;
import java.util.List;

/**
 * A screen that follows MusicService while started (through PlayerController) and sends it the
 * transport controls.
 */
public class BasePlayerActivity extends FragmentActivity {
    /**
     * True only when the last state was STATE_PLAYING; a null state, meaning nothing has been
     * published yet, counts as not playing.
     */
    protected boolean isPlaying;

    @Override
    protected void onStart() {
        super.onStart();
        // The screen is listed before it gets the stored values, so a publish made right after
        // still reaches it.
        PlayerController.screens.add(this);
        // On connect the screen gets the last metadata and state once.
        onMetadataChanged(PlayerController.metadata);
        onPlaybackStateChanged(PlayerController.state);
    }

    @Override
    protected void onStop() {
        // The screen is taken off the list before super.onStop, so a stopped screen gets no
        // further updates.
        PlayerController.screens.remove(this);
        super.onStop();
    }

    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        isPlaying = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
        // Only fragments in this activity's own fragment manager are reached; child fragments
        // nested inside them are not.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseMediaFragment) {
                ((BaseMediaFragment) fragment).onPlaybackStateChanged(state);
            }
        }
    }

    public void onMetadataChanged(MediaMetadataCompat metadata) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseMediaFragment) {
                ((BaseMediaFragment) fragment).onMetadataChanged(metadata);
            }
        }
    }

    // The transport controls do nothing while the service is not running.
    public void seekTo(long position) {
        if (MusicService.instance != null) {
            MusicService.instance.seekTo(position);
        }
    }

    public void playPrevious() {
        if (MusicService.instance != null) {
            // A step of -1 goes back one song, wrapping from the first song to the last.
            MusicService.instance.skip(-1);
        }
    }

    public void togglePlay() {
        if (MusicService.instance != null) {
            MusicService.instance.togglePlay();
        }
    }

    public void playNext() {
        if (MusicService.instance != null) {
            MusicService.instance.skip(1);
        }
    }

    // Puts the current song in the favourite playlist, or takes it out.
    public void toggleFavorite() {
        // This is null when the queue is empty or the index is past its end, and the toggle then
        // does nothing.
        Song song = PlayerController.getCurrentSong();
        if (song != null) {
            Playlist favorite = Playlist.getFavorite(this);
            List<Song> songs = Collections.singletonList(song);
            // Membership is read from the database on each call, so the toggle follows what is
            // stored, not a cached flag.
            if (MusicDataManager.isSongFavorite(this, song)) {
                MusicDataManager.removeSongs(this, favorite, songs);
            } else {
                MusicDataManager.addSongs(this, favorite, songs);
            }
        }
    }

    public void onPlaybackStarted() {
        // Opens the PlayingCardActivity screen on top of this one.
        startActivity(new Intent(this, PlayingCardActivity.class));
    }
}

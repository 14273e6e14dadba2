package com;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * A fragment that BasePlayerActivity tells about the playing song and its state.
 */
public abstract class BaseMediaFragment extends BaseFragment {
    public void onMetadataChanged(MediaMetadataCompat mediaMetadata) {
    }

    public void onPlaybackStateChanged(PlaybackStateCompat state) {
    }

    // A page built after its host started gets the last metadata and state once.
    @Override
    public void onStart() {
        super.onStart();
        onMetadataChanged(PlayerController.metadata);
        onPlaybackStateChanged(PlayerController.state);
    }
}

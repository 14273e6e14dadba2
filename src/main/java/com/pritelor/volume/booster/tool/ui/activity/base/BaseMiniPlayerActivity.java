package com.pritelor.volume.booster.tool.ui.activity.base;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BasePlayerActivity;
import com.pritelor.volume.booster.tool.R;

/**
 * A screen with the mini player bar (layout_mini_player): the current song's title and play/pause;
 * tapping the bar opens the playing card.
 */
public abstract class BaseMiniPlayerActivity extends BasePlayerActivity {
    View mMiniPlayer;
    TextView mTvMiniTitle;
    ImageView mIvMiniPlay;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        super.onMetadataChanged(metadata);
        // The bar shows only while a song is loaded.
        mMiniPlayer.setVisibility(metadata == null ? View.GONE : View.VISIBLE);
        if (metadata != null) {
            mTvMiniTitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        super.onPlaybackStateChanged(state);
        mIvMiniPlay.setImageResource(isPlaying ? R.drawable.seletor_pause_btn : R.drawable.seletor_play_btn);
    }
}

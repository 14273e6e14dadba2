/*
 * Shows a full-screen card for the current song: artwork, title, artist, a seek bar with elapsed
 * and total time, and playback controls. Media session callbacks from the base player activity
 * drive the view. Metadata sets the seek bar maximum and the song details, and playback state sets
 * the play icon and animates the bar toward the end. Event bus messages keep the favorite and
 * play-mode icons current, and the card closes itself whenever the player queue is empty.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BasePlayerActivity;
import com.MusicDataManager;
import com.PlayerController;
import com.SongLookup;
import com.Song;
import com.ThemeHelper;
import com.TimeFormatter;
import com.GlideApp;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.dialog.ShowingQueueDialog;
import com.pritelor.volume.booster.tool.view.MediaSeekBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Collections;
import java.util.List;

public class PlayingCardActivity extends BasePlayerActivity {

    @BindView(R.id.iv_thumb)
    ImageView mIvThumb;
    @BindView(R.id.sb_progress)
    MediaSeekBar mSbProgress;
    @BindView(R.id.tv_current_pos)
    TextView mTvCurrentPos;
    @BindView(R.id.tv_total_duration)
    TextView mTvTotalDuration;
    @BindView(R.id.tv_song_name)
    TextView mTvSongName;
    @BindView(R.id.tv_artist)
    TextView mTvArtist;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_mode)
    ImageView mIvMode;
    @BindView(R.id.iv_favorite)
    ImageView mIvFavorite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing_card);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ThemeHelper.applyTheme(this);
        ButterKnife.bind(this);

        updatePlayModeIcon();

        // Max and progress start at zero until onMetadataChanged supplies the duration.
        mSbProgress.setMax(0);
        mSbProgress.setProgress(0);
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both labels refresh on every progress change, including animated ones, so the
                // total shows the new maximum after metadata arrives.
                mTvCurrentPos.setText(TimeFormatter.format(progress));
                mTvTotalDuration.setText(TimeFormatter.format(seekBar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not implemented
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek is sent only when the drag ends, not on each intermediate progress step.
                PlayingCardActivity.this.seekTo(seekBar.getProgress());
            }
        });

        // Both observers are bound to this activity's lifecycle.
        LiveEventBus.get("TOGGLE_SONGS_IN_PLAYLIST", Pair.class).observe(this, this::onFavoriteSongsToggled);
        LiveEventBus.get("CHANGE_PLAY_MODE", Void.class).observe(this, this::onPlayModeChanged);
    }

    @Override
    public void finish() {
        super.finish();
        // The screen underneath does not animate while the card slides out toward the bottom.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        super.onPlaybackStateChanged(state);
        // The queue check comes before the null check, so an empty queue finishes the card even
        // when the state is null.
        if (PlayerController.isQueueEmpty()) {
            finish();
        }

        if (state == null) {
            return;
        }

        // isPlaying comes from the base class and is read here after the super call.
        mIvPlay.setImageResource(isPlaying ? R.drawable.seletor_pause_btn : R.drawable.seletor_play_btn);

        int position = (int) state.getPosition();
        mSbProgress.setProgress(position);

        if (isPlaying) {
            // Remaining wall time is the remaining media time divided by the playback speed. For
            // example, with max 200000 ms, position 50000 and speed 2.0, the bar animates to the
            // end over 75000 ms.
            int remaining = (int) ((mSbProgress.getMax() - position) / state.getPlaybackSpeed());
            mSbProgress.animateProgress(position, mSbProgress.getMax(), remaining);
        } else {
            mSbProgress.stopAnimation();
        }
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat metadata) {
        super.onMetadataChanged(metadata);
        if (PlayerController.isQueueEmpty()) {
            finish();
        }

        if (metadata == null) {
            return;
        }

        // The duration in milliseconds is narrowed to int for the seek bar, which also sets the
        // bar's maximum.
        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        mSbProgress.setMax(duration);
        mTvSongName.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        mTvArtist.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));

        GlideApp.with(this).load(Song.fromMediaMetadata(metadata))
                .placeholder(R.drawable.ic_playing_card_default_thumb)
                .into(mIvThumb);

        // The favorite state is looked up through the media id rather than read from the metadata.
        Song song = SongLookup.findSong(this, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        mIvFavorite.setSelected(MusicDataManager.isSongFavorite(this, song));
    }

    @OnClick(R.id.iv_previous)
    @Override
    public void playPrevious() {
        super.playPrevious();
    }

    @Override
    @OnClick(R.id.iv_play)
    public void togglePlay() {
        super.togglePlay();
    }

    @Override
    @OnClick(R.id.iv_next)
    public void playNext() {
        super.playNext();
    }

    @OnClick(R.id.iv_queue)
    void showQueue() {
        new ShowingQueueDialog().show(getSupportFragmentManager(), null);
    }

    @Override
    @OnClick(R.id.iv_favorite)
    public void toggleFavorite() {
        super.toggleFavorite();
    }

    @OnClick(R.id.iv_add_to_playlist)
    void addToPlaylist() {
        Song currentSong = PlayerController.getCurrentSong();
        if (currentSong != null) {
            // Only the media id is passed, wrapped in a one-element list; nothing happens when no
            // song is current.
            AddToPlaylistActivity.start(this, Collections.singletonList(currentSong.mediaId));
        }
    }

    @OnClick(R.id.iv_mode)
    void changePlayMode() {
        // The icon is not changed here; it updates when the CHANGE_PLAY_MODE event arrives and
        // calls updatePlayModeIcon.
        PlayerController.togglePlayMode();
    }

    @SuppressWarnings("unchecked")
    private void onFavoriteSongsToggled(Pair pair) {
        Song currentSong = PlayerController.getCurrentSong();
        List<Song> toggledSongs = (List<Song>) pair.second;
        // pair.second is cast to the list of toggled songs, and the icon is refreshed only when
        // that list contains the current song.
        if (currentSong != null && toggledSongs.contains(currentSong)) {
            mIvFavorite.setSelected(MusicDataManager.isSongFavorite(this, currentSong));
        }
    }

    private void onPlayModeChanged(Void unused) {
        updatePlayModeIcon();
    }

    @SuppressWarnings("ConstantConditions")
    private void updatePlayModeIcon() {
        // Modes 0, 1 and 2 map to loop-all, shuffle and loop-single; any other value leaves the
        // icon unchanged.
        switch (PlayerController.getPlayMode()) {
            case 0:
                mIvMode.setImageResource(R.drawable.seletor_playing_card_loop_all);
                break;

            case 1:
                mIvMode.setImageResource(R.drawable.seletor_playing_card_shuffle);
                break;

            case 2:
                mIvMode.setImageResource(R.drawable.seletor_playing_card_loop_single);
                break;
        }
    }
}

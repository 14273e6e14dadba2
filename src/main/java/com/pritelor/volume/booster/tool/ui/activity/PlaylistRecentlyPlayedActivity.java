/*
 * Lists RecentSongsProvider.getRecentSongs under the recently-played title. BaseSongListActivity
 * reloads the list on each resume, and multi-pick opens ManageRecentlySongActivity.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.RecentSongsProvider;
import com.Song;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.activity.base.BaseSongListActivity;

import java.util.List;

public class PlaylistRecentlyPlayedActivity extends BaseSongListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which binds mTvToolbarTitle; before that the field is null.
        setToolbarTitle(R.string.recently_played);
    }

    @Override
    public final List<Song> getSongs() {
        return RecentSongsProvider.getRecentSongs(this);
    }

    @Override
    public void multiPick() {
        startActivity(new Intent(this, ManageRecentlySongActivity.class));
    }
}

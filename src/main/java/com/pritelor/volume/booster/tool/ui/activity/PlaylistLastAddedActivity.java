/*
 * Lists the last added songs under the "last added" title. The songs come from LastAddedProvider
 * each time the base class asks for them, and multi-pick opens ManageLastAddedSongActivity.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.LastAddedProvider;
import com.Song;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.activity.base.BaseSongListActivity;

import java.util.List;

public class PlaylistLastAddedActivity extends BaseSongListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.last_added);
    }

    @Override
    public final List<Song> getSongs() {
        return LastAddedProvider.getLastAddedSongs(this);
    }

    @Override
    public void multiPick() {
        startActivity(new Intent(this, ManageLastAddedSongActivity.class));
    }

}

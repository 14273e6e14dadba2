/*
 * Fills the shared song-management screen with the songs LastAddedProvider.getLastAddedSongs
 * returns; it takes no arguments, so loadArguments has nothing to read.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.os.Bundle;

import com.LastAddedProvider;
import com.Song;
import com.pritelor.volume.booster.tool.ui.activity.base.BaseManageSongActivity;

import java.util.List;

public class ManageLastAddedSongActivity extends BaseManageSongActivity {
    @Override
    public final void loadArguments(Bundle savedInstanceState) {
    }

    @Override
    public final List<Song> getSongs() {
        return LastAddedProvider.getLastAddedSongs(this);
    }
}

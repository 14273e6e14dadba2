/*
 * Shows playlist names in a multiple-choice list. The rename and delete buttons read the checked
 * rows, change the stored playlists, and then reload, so the rows and the playlists field stay
 * aligned by index.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.MusicDataManager;
import com.Playlist;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.dialog.UpdatePlaylistDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick the user's playlists (the favourite is not listed), then rename the first picked one or
 * delete the picked ones.
 */
public class ManagePlaylistActivity extends Activity {
    private ListView mLvPlaylist;
    /**
     * Same order as the rows of mLvPlaylist, so a checked position is an index into this list;
     * each load() replaces it.
     */
    private List<Playlist> playlists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_playlist);
        mLvPlaylist = findViewById(R.id.lv_playlist);
        findViewById(R.id.tv_rename).setOnClickListener(v -> {
            List<Playlist> picked = picked();
            if (!picked.isEmpty()) {
                // With nothing checked the button does nothing; otherwise the dialog's callback
                // reloads so the new name shows.
                UpdatePlaylistDialog.show(this, picked.get(0), playlist -> load());
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // With nothing checked, an empty list is passed.
            MusicDataManager.deletePlaylists(this, picked());
            load();
        });
        load();
    }

    private void load() {
        playlists = MusicDataManager.getPlaylists(this);
        // Every later position shifts down by one: the second stored playlist becomes row 0.
        playlists.remove(0);
        List<String> names = new ArrayList<>();
        for (Playlist playlist : playlists) {
            names.add(playlist.name);
        }
        // Clears old checks before the new adapter goes in, so positions checked before a delete
        // don't land on other playlists.
        mLvPlaylist.clearChoices();
        mLvPlaylist.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    private List<Playlist> picked() {
        List<Playlist> picked = new ArrayList<>();
        SparseBooleanArray checked = mLvPlaylist.getCheckedItemPositions();
        // Walks playlists rather than the sparse array, so picks come back in list order;
        // positions absent from checked read as false.
        for (int i = 0; i < playlists.size(); i++) {
            if (checked.get(i)) {
                picked.add(playlists.get(i));
            }
        }
        return picked;
    }
}

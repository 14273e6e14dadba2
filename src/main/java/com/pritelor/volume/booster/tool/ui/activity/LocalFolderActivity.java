/*
 * Groups every song by the folder that holds its file, then shows the folders in one list and the
 * songs of a tapped folder in another. A background loader started through ActivityMenuHelper
 * fills the folder list, and its result comes back in onLoadFinished. A folder tap swaps that
 * folder's songs into the song adapter, which drops any picks.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ActivityMenuHelper;
import com.BasePlayerActivity;
import com.DataLoader;
import com.DetailView;
import com.Folder;
import com.Song;
import com.SongLookup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.adapter.RecyclerSongAdapter;
import com.pritelor.volume.booster.tool.ui.dialog.OptionsFolderDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The folders holding songs; a tap on a folder lists its songs below, its more button opens the
 * folder options.
 */
public class LocalFolderActivity extends BasePlayerActivity implements ActivityMenuHelper.Callbacks {
    private final RecyclerSongAdapter songAdapter = new RecyclerSongAdapter();
    private final BaseQuickAdapter<Folder, BaseViewHolder> folderAdapter = new BaseQuickAdapter<Folder, BaseViewHolder>(R.layout.recycler_item_folder) {
        @Override
        protected void convert(BaseViewHolder helper, Folder item) {
            helper.setText(R.id.tv_name, item.name).setText(R.id.tv_sub, getString(R.string.song_count, item.songs.size()));
            // The listener is set on every bind, so a recycled row opens the options for the
            // folder it now shows.
            helper.getView(R.id.tv_more).setOnClickListener(v -> {
                OptionsFolderDialog dialog = new OptionsFolderDialog();
                dialog.folderItem = item;
                dialog.show(getSupportFragmentManager(), "folder");
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_folder);
        RecyclerView rvFolder = findViewById(R.id.rv_folder);
        rvFolder.setLayoutManager(new LinearLayoutManager(this));
        folderAdapter.bindToRecyclerView(rvFolder);
        // The song list stays empty until a folder is tapped.
        folderAdapter.setOnItemClickListener((a, view, position) -> songAdapter.setNewData(folderAdapter.getItem(position).songs));
        RecyclerView rvSong = findViewById(R.id.rv_song);
        rvSong.setLayoutManager(new LinearLayoutManager(this));
        songAdapter.bindToRecyclerView(rvSong);
        // This activity both creates the loader and receives its result through Callbacks.
        ActivityMenuHelper.getInstance(this).initLoader(8, this);
    }

    @Override
    public DetailView onCreateLoader() {
        return new DataLoader(this) {
            @Override
            public Object loadInBackground() {
                // Songs grouped by the folder holding the file, folders in path order.
                Map<String, Folder> folders = new TreeMap<>();
                // The songs come sorted by title, so the songs inside each folder keep title
                // order.
                for (Song song : SongLookup.getAllSongs(context)) {
                    // The parent directory path is the grouping key, so /a/b/song.mp3 goes under
                    // /a/b, and that folder is named b.
                    String path = new File(song.dataPath).getParent();
                    Folder folder = folders.get(path);
                    if (folder == null) {
                        folder = new Folder();
                        folder.path = path;
                        folder.name = new File(path).getName();
                        folders.put(path, folder);
                    }
                    folder.songs.add(song);
                }
                // The TreeMap orders folders by their path string, and the values are copied into
                // a list for onLoadFinished.
                return new ArrayList<>(folders.values());
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(DetailView loader, Object data) {
        // The cast holds because loadInBackground returns a List of Folder.
        folderAdapter.setNewData((List<Folder>) data);
    }
}

/*
 * Searches the device's songs as the user types. Each text change stores the trimmed text in query
 * and restarts loader 7. That loader's task runs a MediaStore LIKE query on title or artist, and
 * onLoadFinished hands the result to the adapter.
 */
package com.pritelor.volume.booster.tool.ui.activity;

import android.os.Bundle;
import android.provider.MediaStore.Audio.Media;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ActivityMenuHelper;
import com.BasePlayerActivity;
import com.DataLoader;
import com.DetailView;
import com.Song;
import com.SongLookup;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.adapter.RecyclerSongAdapter;

import java.util.List;

/**
 * Lists the songs whose title or artist contains the typed text; an empty text lists none.
 */
public class SearchActivity extends BasePlayerActivity implements ActivityMenuHelper.Callbacks {
    private final RecyclerSongAdapter adapter = new RecyclerSongAdapter();
    /**
     * Read on the UI thread by onCreateLoader; it starts empty, so a load before any typing
     * returns null.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        RecyclerView rvSong = findViewById(R.id.rv_song);
        rvSong.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvSong);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces counts as empty.
                query = s.toString().trim();
                // Every edit restarts loader 7, including one that clears the box.
                ActivityMenuHelper.getInstance(SearchActivity.this).restartLoader(7, SearchActivity.this);
            }
        });
    }

    @Override
    public DetailView onCreateLoader() {
        // Copied into a local so the task searches the text of this request, even if query changes
        // meanwhile.
        String text = query;
        return new DataLoader(this) {
            @Override
            public Object loadInBackground() {
                // Wraps the text in % for a contains match: typing ab gives %ab%, which matches a
                // title such as Cabin or an artist such as Slab. The same value fills both
                // placeholders, and results sort by title. A typed % or _ still acts as a
                // wildcard.
                String like = "%" + text + "%";
                return text.isEmpty() ? null : SongLookup.querySongs(context, Media.TITLE + " LIKE ? OR " + Media.ARTIST + " LIKE ?",
                        new String[]{like, like}, Media.TITLE);
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(DetailView loader, Object data) {
        // The unchecked cast holds because the loader returns either the query's list or null.
        adapter.setNewData((List<Song>) data);
    }
}

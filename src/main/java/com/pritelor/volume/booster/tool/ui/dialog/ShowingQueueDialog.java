/*
 * Lists the player's queue as single-choice rows of "title - artist", checks the row at the
 * current queue index, and on a tap restarts playback over that same queue from the tapped song
 * before closing the dialog.
 */
package com.pritelor.volume.booster.tool.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.BaseDialogFragment;
import com.PlayerController;
import com.ServiceStarter;
import com.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The play queue, the current song checked; tapping a row plays it.
 */
public class ShowingQueueDialog extends BaseDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Song> queue = PlayerController.getQueue();
        List<String> rows = new ArrayList<>();
        for (Song song : queue) {
            rows.add(song.title + " - " + song.artistName);
        }
        ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, rows));
        // Rows are built in queue order, so a row position equals a queue position and the current
        // queue index checks the playing song.
        list.setItemChecked(PlayerController.getQueueIndex(), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ServiceStarter.startPlayback(queue, queue.get(position));
            dismiss();
        });
        return list;
    }
}

/*
 * Offers play-next, add-to-queue and add-to-playlist actions for the songs in folderItem, which
 * the caller must assign before a click arrives. onCreateView inflates and binds the layout, and
 * each tapped row lands in onClick. The play-next and add-to-queue rows edit the PlayerController
 * queue and the ServiceStarter queue the same way and show a toast, and the add-to-playlist row
 * opens AddToPlaylistActivity. The three action rows each log an analytics event, and onClick
 * dismisses the dialog on every path. onDestroyView releases the binding.
 */
package com.pritelor.volume.booster.tool.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.PlayerController;
import com.ServiceStarter;
import com.BaseDialogFragment;
import com.AnalyticsLogger;
import com.pritelor.volume.booster.tool.R;
import com.pritelor.volume.booster.tool.ui.activity.AddToPlaylistActivity;
import com.Folder;
import com.Song;

import java.util.ArrayList;
import java.util.List;

public class OptionsFolderDialog extends BaseDialogFragment {

    /**
     * Set in onCreateView and used in onDestroyView; unbinding twice throws, so each unbind must
     * pair with one bind.
     */
    private Unbinder unbinder;

    public Folder folderItem;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_options_folder, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Clears the background of the view with id design_bottom_sheet, if the dialog has
            // one, so only the layout's own background shows.
            View bottomSheetFrameLayout = getDialog().findViewById(R.id.design_bottom_sheet);
            if (bottomSheetFrameLayout != null) {
                bottomSheetFrameLayout.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick
    void onClick(View view) {
        // With no folder there is nothing to act on, so the sheet just closes.
        if (folderItem == null) {
            dismiss();
            return;
        }

        switch (view.getId()) {
            case R.id.tv_play_next: {
                for (Song songItem : folderItem.songs) {
                    Song currentSong = PlayerController.getCurrentSong();
                    // A song equal to the current one is skipped so the playing track is not
                    // moved; with nothing playing, no queue changes, but the toast still shows.
                    if (currentSong != null && !songItem.equals(currentSong)) {
                        List<Song> queue = PlayerController.getQueue();
                        // Removing before indexOf keeps the index right when the song sat ahead of
                        // the current one: [Y, cur] becomes [cur], index 0, and Y goes in at 1. If
                        // the current song is missing, index is -1 and the song goes to the front.
                        queue.remove(songItem);
                        int index = queue.indexOf(currentSong);
                        queue.add(index + 1, songItem);
                        // Math.max keeps the queue index at 0 or above when the current song was
                        // not found.
                        PlayerController.setQueue(queue, Math.max(index, 0));

                        // The same move is repeated on the ServiceStarter queue so both lists get
                        // the same change.
                        queue = ServiceStarter.getQueue();
                        queue.remove(songItem);
                        index = queue.indexOf(currentSong);
                        queue.add(index + 1, songItem);
                        ServiceStarter.setQueue(queue);
                    }
                }
                Toast.makeText(getActivity(), R.string.play_next, Toast.LENGTH_SHORT).show();
                AnalyticsLogger.logEvent(getActivity(), "folder", "more_play_next");
            }
            break;
            case R.id.tv_add_to_queue: {
                for (Song songItem : folderItem.songs) {
                    List<Song> queue = PlayerController.getQueue();
                    // contains checks keep each song in each queue once; appending at the end does
                    // not shift the current position, so getQueueIndex is passed back unchanged.
                    if (!queue.contains(songItem)) {
                        queue.add(songItem);
                        PlayerController.setQueue(queue, PlayerController.getQueueIndex());
                    }

                    queue = ServiceStarter.getQueue();
                    if (!queue.contains(songItem)) {
                        queue.add(songItem);
                        ServiceStarter.setQueue(queue);
                    }
                }
                Toast.makeText(getActivity(), R.string.toast_add_to_queue_successfully, Toast.LENGTH_SHORT).show();
                AnalyticsLogger.logEvent(getActivity(), "folder", "more_add_to_queue");
            }
            break;
            case R.id.tv_add_to_playlist: {
                // Only media ids are handed to AddToPlaylistActivity, in the folder's song order.
                List<String> mediaList = new ArrayList<>();
                for (Song songItem : folderItem.songs) {
                    mediaList.add(songItem.mediaId);
                }
                AddToPlaylistActivity.start(getActivity(), mediaList);
                AnalyticsLogger.logEvent(getActivity(), "folder", "more_add_to_playlist");
            }
            break;
        }

        dismiss();
    }
}

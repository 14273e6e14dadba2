/*
 * Looks up the artist fragment's RecyclerView by id, stores it in the fragment's field and nulls
 * that field on unbind. A missing or wrongly typed view fails at bind time, and a repeated unbind
 * throws.
 */
package com.pritelor.volume.booster.tool.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritelor.volume.booster.tool.R;

public class ArtistFragment_ViewBinding implements Unbinder {
  private ArtistFragment target;

  public ArtistFragment_ViewBinding(ArtistFragment target, View source) {
    this.target = target;

    target.mRvArtist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'mRvArtist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvArtist = null;
  }
}

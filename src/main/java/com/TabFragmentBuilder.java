package com;

import android.content.Context;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the pages of a tabbed pager: each a title and the fragment class shown under it.
 */
public final class TabFragmentBuilder {
    public final List<Pair<String, Class<? extends Fragment>>> pages = new ArrayList<>();
    private final Context context;

    private TabFragmentBuilder(Context context) {
        this.context = context;
    }

    public static TabFragmentBuilder with(Context context) {
        return new TabFragmentBuilder(context);
    }

    public TabFragmentBuilder add(int titleRes, Class<? extends Fragment> fragmentClass) {
        pages.add(Pair.create(context.getString(titleRes), fragmentClass));
        return this;
    }
}

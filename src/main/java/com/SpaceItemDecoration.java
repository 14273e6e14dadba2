package com;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid of span columns: left and right outside the outer columns and shared out
 * between columns so every cell keeps the same width, top above the first row, bottom under each.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int span, left, top, right, bottom;

    public SpaceItemDecoration(int span, int left, int top, int right, int bottom) {
        this.span = span;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % span;
        outRect.set(left * (span - column) / span, position < span ? top : 0, right * (column + 1) / span, bottom);
    }
}

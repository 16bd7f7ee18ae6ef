/*
 * Sets each cell's offsets from its adapter position alone, so every cell in the grid loses the
 * same width to the gaps.
 */
package com.app.library.Utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of spacePx between the cells of a grid with the given number of columns, and none at
 * its outer edges.
 */
public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int columns;

    public GridSpacesItemDecoration(int spacePx, int columns) {
        this.space = spacePx;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % columns;
        // Example with space 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4
        // and 4, column 2 gets 8 and 0. Each gap is 8+4=12.
        outRect.left = column * space / columns;
        outRect.right = space - (column + 1) * space / columns;
        // Only rows after the first get a top gap, so no space sits above the grid.
        outRect.top = position >= columns ? space : 0;
    }
}

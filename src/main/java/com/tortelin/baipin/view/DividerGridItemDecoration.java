package com.tortelin.baipin.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps for a grid of spanCount columns: space pixels between neighbouring columns and between
 * rows, none along the outer edges. Every cell of a row gets the same width.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private float space;

    public DividerGridItemDecoration(int spanCount, float space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Column c gives up c/span of a gap on its left and the rest on its right, so the
        // neighbouring shares always add up to one gap.
        outRect.left = (int) (column * space / spanCount);
        outRect.right = (int) (space - (column + 1) * space / spanCount);
        outRect.top = position >= spanCount ? (int) space : 0;
        outRect.bottom = 0;
    }
}

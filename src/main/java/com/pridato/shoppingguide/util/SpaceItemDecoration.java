package com.pridato.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space of the given dp between list items; in a grid, also between the columns. Items that span
 * the whole row (headers, footers) get none.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param listType code of the list it decorates (10001...)
     * @param spaceDp  space in dp
     */
    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            if (params.getSpanSize() == spanCount) {
                return;
            }
            int column = params.getSpanIndex();
            outRect.left = space * (spanCount - column) / spanCount;
            outRect.right = space * (column + 1) / spanCount;
        }
        outRect.bottom = space;
    }
}

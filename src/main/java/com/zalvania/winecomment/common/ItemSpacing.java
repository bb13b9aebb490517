/*
 * Adds a fixed gap under each item view while the other sides of outRect are left as they are
 * given.
 */
package com.zalvania.winecomment.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given pixels below every item.
 */
public class ItemSpacing extends RecyclerView.ItemDecoration {
    private final int spacing;

    public ItemSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // With spacing 16, every item gets 16 px below it, the last item included, so the list
        // also ends with a gap.
        outRect.bottom = spacing;
    }
}

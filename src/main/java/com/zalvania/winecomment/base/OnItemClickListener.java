package com.zalvania.winecomment.base;

import android.view.View;

/**
 * Told which view and which position (or choice) was clicked.
 */
public interface OnItemClickListener {
    /**
     * The caller decides whether the int is an item's position or a choice index.
     */
    void onClick(View view, int position);
}

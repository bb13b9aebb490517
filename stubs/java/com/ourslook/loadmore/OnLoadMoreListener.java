// Small replacement for the com.ourslook loadmore listener, which no registry serves.
package com.ourslook.loadmore;

/**
 * Called when the list's end shows and more may come.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}

package com.zalvania.winecomment.base;

/**
 * Loads its content once, when it is first shown rather than when it is created.
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean loaded;

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not load here. It loads on a later onResume while shown, and the
        // flag limits the load to once.
        if (!loaded && !isHidden()) {
            loaded = true;
            onLazyLoad();
        }
    }

    protected abstract void onLazyLoad();
}

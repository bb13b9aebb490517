package com.zalvania.winecomment.base;

import androidx.fragment.app.Fragment;

/**
 * The app's fragments.
 */
public class BaseFragment extends Fragment {
}

/*
 * Binds the fragment_list layout, whose root is a SwipeRefreshLayout wrapping a RecyclerView and a
 * status TextView. inflate builds the tree, and bind finds the two children by id. The refresh
 * layout is the root itself, so it needs no lookup, and rootView and srlFragmentList refer to the
 * same object.
 */
package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvFragmentList;

  /**
   * Same object as rootView, exposed as a public field while rootView stays private.
   */
  @NonNull
  public final SwipeRefreshLayout srlFragmentList;

  @NonNull
  public final TextView tvFragmentListStatus;

  private FragmentListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvFragmentList, @NonNull SwipeRefreshLayout srlFragmentList,
      @NonNull TextView tvFragmentListStatus) {
    this.rootView = rootView;
    this.rvFragmentList = rvFragmentList;
    this.srlFragmentList = srlFragmentList;
    this.tvFragmentListStatus = tvFragmentListStatus;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment needs a non-null parent; otherwise the root only receives layout params derived
    // from parent.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // Checks rv_fragment_list, then tv_fragment_list_status; the root cast between them does not
    // touch id, so a break still names the view whose lookup failed.
    missingId: {
      id = R.id.rv_fragment_list;
      RecyclerView rvFragmentList = (RecyclerView) rootView.findViewById(id);
      if (rvFragmentList == null) {
        break missingId;
      }

      // The root layout itself is the refresh layout
      SwipeRefreshLayout srlFragmentList = (SwipeRefreshLayout) rootView;

      // If the root is not a SwipeRefreshLayout, the cast above has already thrown
      // ClassCastException, so this lookup is only reached with the right root type.
      id = R.id.tv_fragment_list_status;
      TextView tvFragmentListStatus = (TextView) rootView.findViewById(id);
      if (tvFragmentListStatus == null) {
        break missingId;
      }

      return new FragmentListBinding((SwipeRefreshLayout) rootView, rvFragmentList, srlFragmentList,
          tvFragmentListStatus);
    }
    // Example: a layout lacking tv_fragment_list_status breaks at the second check, and the
    // message ends in package:id/tv_fragment_list_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

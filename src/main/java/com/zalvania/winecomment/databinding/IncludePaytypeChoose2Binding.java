/*
 * Binds the pay-success layout, whose LinearLayout root holds a title and one action text, to
 * typed fields. inflate builds the tree from include_paytype_choose2 and passes it to bind.
 * Callers can also call bind on a tree inflated elsewhere. bind fails with an exception naming the
 * first absent id.
 */
package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

public final class IncludePaytypeChoose2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root gets no separate id lookup.
   */
  @NonNull
  public final LinearLayout llPaySuccess;

  @NonNull
  public final TextView tvPaySuccessOperate1;

  @NonNull
  public final TextView tvPaySuccessTitle;

  private IncludePaytypeChoose2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPaySuccess, @NonNull TextView tvPaySuccessOperate1,
      @NonNull TextView tvPaySuccessTitle) {
    this.rootView = rootView;
    this.llPaySuccess = llPaySuccess;
    this.tvPaySuccessOperate1 = tvPaySuccessOperate1;
    this.tvPaySuccessTitle = tvPaySuccessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePaytypeChoose2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePaytypeChoose2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself. The addView below
    // attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_paytype_choose2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePaytypeChoose2Binding bind(@NonNull View rootView) {
    // Leaving the labeled block keeps the id of the first view that was not found.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any id is
      // checked.
      LinearLayout llPaySuccess = (LinearLayout) rootView;

      // Checked before the title, so if both are missing the message names tv_paySuccessOperate1.
      id = R.id.tv_paySuccessOperate1;
      TextView tvPaySuccessOperate1 = rootView.findViewById(id);
      if (tvPaySuccessOperate1 == null) {
        break missingId;
      }

      id = R.id.tv_paySuccessTitle;
      TextView tvPaySuccessTitle = rootView.findViewById(id);
      if (tvPaySuccessTitle == null) {
        break missingId;
      }

      return new IncludePaytypeChoose2Binding((LinearLayout) rootView, llPaySuccess,
          tvPaySuccessOperate1, tvPaySuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

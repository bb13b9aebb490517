/*
 * Binds the pay-failure layout, whose LinearLayout root holds a title and one action text, to
 * typed fields. inflate builds the tree from include_paytype_choose3 and passes it to bind.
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

public final class IncludePaytypeChoose3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root gets no separate id lookup.
   */
  @NonNull
  public final LinearLayout llPayFailure;

  @NonNull
  public final TextView tvPayFailureOperate1;

  @NonNull
  public final TextView tvPayFailureTitle;

  private IncludePaytypeChoose3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPayFailure, @NonNull TextView tvPayFailureOperate1,
      @NonNull TextView tvPayFailureTitle) {
    this.rootView = rootView;
    this.llPayFailure = llPayFailure;
    this.tvPayFailureOperate1 = tvPayFailureOperate1;
    this.tvPayFailureTitle = tvPayFailureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePaytypeChoose3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePaytypeChoose3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself. The addView below
    // attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_paytype_choose3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePaytypeChoose3Binding bind(@NonNull View rootView) {
    // Leaving the labeled block keeps the id of the first view that was not found.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any id is
      // checked.
      LinearLayout llPayFailure = (LinearLayout) rootView;

      // Checked before the title, so if both are missing the message names tv_payFailureOperate1.
      id = R.id.tv_payFailureOperate1;
      TextView tvPayFailureOperate1 = rootView.findViewById(id);
      if (tvPayFailureOperate1 == null) {
        break missingId;
      }

      id = R.id.tv_payFailureTitle;
      TextView tvPayFailureTitle = rootView.findViewById(id);
      if (tvPayFailureTitle == null) {
        break missingId;
      }

      return new IncludePaytypeChoose3Binding((LinearLayout) rootView, llPayFailure,
          tvPayFailureOperate1, tvPayFailureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_webview2 layout, so callers can reach the
 * title bar, back image, progress bar, state view and WebView without repeated lookups. Either
 * inflate method builds the view tree and hands its root to bind. bind finds every child by id and
 * fails on the first one it cannot find. Callers then use the public fields and getRoot.
 */
package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

public final class ActivityWebview2Binding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayout because bind casts the root to that type; getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ConstraintLayout outerLayoutTitle;

  @NonNull
  public final ProgressBar pbWv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewState;

  @NonNull
  public final WebView wv;

  private ActivityWebview2Binding(@NonNull LinearLayout rootView, @NonNull ImageView leftIv,
      @NonNull ConstraintLayout outerLayoutTitle, @NonNull ProgressBar pbWv,
      @NonNull TextView tvTitle, @NonNull View viewState, @NonNull WebView wv) {
    this.rootView = rootView;
    this.leftIv = leftIv;
    this.outerLayoutTitle = outerLayoutTitle;
    this.pbWv = pbWv;
    this.tvTitle = tvTitle;
    this.viewState = viewState;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root gets layout params from the parent
    // without being added; the add happens below only when asked. With attachToParent true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_webview2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebview2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first view not found; lookups run in field order, left_iv first.
    missingId: {
      id = R.id.left_iv;
      ImageView leftIv = (ImageView) rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.outer_layout_title;
      ConstraintLayout outerLayoutTitle = (ConstraintLayout) rootView.findViewById(id);
      if (outerLayoutTitle == null) {
        break missingId;
      }

      id = R.id.pb_wv;
      ProgressBar pbWv = (ProgressBar) rootView.findViewById(id);
      if (pbWv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_state;
      View viewState = rootView.findViewById(id);
      if (viewState == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView wv = (WebView) rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type gives a
      // ClassCastException here rather than the missing-view error.
      return new ActivityWebview2Binding((LinearLayout) rootView, leftIv, outerLayoutTitle,
          pbWv, tvTitle, viewState, wv);
    }
    // Example: if the layout lacks only tv_title, the block breaks with id equal to R.id.tv_title,
    // and the message ends with that id's full resource name, in package:id/tv_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

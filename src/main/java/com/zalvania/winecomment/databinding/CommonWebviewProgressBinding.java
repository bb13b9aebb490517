/*
 * Wraps the common_webview_progress layout, whose root is itself the ProgressBar, so no child
 * lookups are needed; inflate builds the view and bind casts the root and stores it twice.
 */
package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

public final class CommonWebviewProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar pbWv;

  private CommonWebviewProgressBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar pbWv) {
    this.rootView = rootView;
    this.pbWv = pbWv;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebviewProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebviewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.common_webview_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebviewProgressBinding bind(@NonNull View rootView) {
    // With no findViewById whose failure could name a missing id, a null root is reported by the
    // parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // pbWv and rootView end up as the same object; a root that is not a ProgressBar throws
    // ClassCastException.
    ProgressBar pbWv = (ProgressBar) rootView;

    return new CommonWebviewProgressBinding((ProgressBar) rootView, pbWv);
  }
}

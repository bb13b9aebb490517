/*
 * Binds the toast_black layout, a FrameLayout root holding one message TextView, to typed fields.
 * inflate builds the tree and passes it to bind. bind can also wrap a view tree that is already
 * inflated.
 */
package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

public final class ToastBlackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as rootView; bind casts the root rather than looking it up.
   */
  @NonNull
  public final FrameLayout flToast;

  @NonNull
  public final TextView toastMessage;

  private ToastBlackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flToast,
      @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.flToast = flToast;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. The addView below does so only when attachToParent is
    // true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBlackBinding bind(@NonNull View rootView) {
    // Leaving the labeled block keeps the id of the first view that was not found.
    int id;
    missingId: {
      // A root of any type other than FrameLayout throws ClassCastException here, before the
      // message view is checked.
      FrameLayout flToast = (FrameLayout) rootView;

      // The only required child. If it is absent, the exception message carries the resource name
      // of toast_message.
      id = R.id.toast_message;
      TextView toastMessage = rootView.findViewById(id);
      if (toastMessage == null) {
        break missingId;
      }

      return new ToastBlackBinding((FrameLayout) rootView, flToast, toastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

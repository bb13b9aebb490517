/*
 * Binds the dialog_loading layout, whose only referenced child is the message TextView under a
 * LinearLayout root. inflate builds the tree, and bind checks for that one view before the binding
 * is created.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogLoadingMessage;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogLoadingMessage) {
    this.rootView = rootView;
    this.tvDialogLoadingMessage = tvDialogLoadingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw; otherwise the root stays
    // detached.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the code after this block always means
    // tv_dialog_loading_message was not found.
    missingId: {
      id = R.id.tv_dialog_loading_message;
      TextView tvDialogLoadingMessage = (TextView) rootView.findViewById(id);
      if (tvDialogLoadingMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogLoadingBinding((LinearLayout) rootView, tvDialogLoadingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

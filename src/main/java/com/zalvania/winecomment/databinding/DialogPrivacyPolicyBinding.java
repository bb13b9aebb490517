/*
 * Binds the dialog_privacy_policy layout, whose FrameLayout root holds an agree button, a refuse
 * button and a content text view. inflate builds the tree and passes its root to bind. bind looks
 * up the three children and returns a binding only when all of them exist; otherwise it throws
 * with the name of the first missing id.
 */
package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final AppCompatButton btnRefuse;

  @NonNull
  public final TextView tvContent;

  private DialogPrivacyPolicyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAgree, @NonNull AppCompatButton btnRefuse,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it;
    // attachment, if any, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order btn_agree, btn_refuse, tv_content, and id tracks the current one
    // so the error names the first absent view.
    missingId: {
      id = R.id.btn_agree;
      AppCompatButton btnAgree = (AppCompatButton) rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      AppCompatButton btnRefuse = (AppCompatButton) rootView.findViewById(id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new DialogPrivacyPolicyBinding((FrameLayout) rootView, btnAgree, btnRefuse, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

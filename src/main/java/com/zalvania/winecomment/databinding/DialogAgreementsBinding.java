/*
 * Gives typed access to the dialog_agreements layout: a dismiss image, a confirm button and two
 * text views. inflate creates the tree from the layout, and bind resolves each child by id. A
 * binding therefore only exists once all four views were found, and callers read the public fields
 * and getRoot.
 */
package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

public final class DialogAgreementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the same-named field in DialogWriteOffCodeBinding, this btn_code_no view is an
   * ImageView, not a button; giving bind the other layout's root would fail the cast.
   */
  @NonNull
  public final ImageView btnCodeNo;

  @NonNull
  public final AppCompatButton btnCodeOk;

  @NonNull
  public final TextView tvCodeName;

  @NonNull
  public final TextView tvCodeTitle;

  private DialogAgreementsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCodeNo,
      @NonNull AppCompatButton btnCodeOk, @NonNull TextView tvCodeName,
      @NonNull TextView tvCodeTitle) {
    this.rootView = rootView;
    this.btnCodeNo = btnCodeNo;
    this.btnCodeOk = btnCodeOk;
    this.tvCodeName = tvCodeName;
    this.tvCodeTitle = tvCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is given the parent's layout params but is only added to it when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_agreements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order btn_code_no, btn_code_ok, tv_code_name, tv_code_title; id is updated
    // before each, so a failed lookup leaves it on the first missing view.
    missingId: {
      id = R.id.btn_code_no;
      ImageView btnCodeNo = (ImageView) rootView.findViewById(id);
      if (btnCodeNo == null) {
        break missingId;
      }

      id = R.id.btn_code_ok;
      AppCompatButton btnCodeOk = (AppCompatButton) rootView.findViewById(id);
      if (btnCodeOk == null) {
        break missingId;
      }

      id = R.id.tv_code_name;
      TextView tvCodeName = (TextView) rootView.findViewById(id);
      if (tvCodeName == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = (TextView) rootView.findViewById(id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new DialogAgreementsBinding((LinearLayout) rootView, btnCodeNo, btnCodeOk, tvCodeName,
          tvCodeTitle);
    }
    // getResourceName turns the int id into a readable package:id/name string so the exception
    // names the view, e.g. package:id/tv_code_title when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

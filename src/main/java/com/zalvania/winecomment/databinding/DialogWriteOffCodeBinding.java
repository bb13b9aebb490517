/*
 * Binds the dialog_write_off_code layout, whose LinearLayout root holds two buttons and two text
 * views. The ids match those of DialogAgreementsBinding, but here both btn_code_no and btn_code_ok
 * are cast to AppCompatButton, so each binding must be given a root from its own layout. inflate
 * builds the tree, and bind resolves the four children before the binding is built.
 */
package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

public final class DialogWriteOffCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast as AppCompatButton; a view with this id that is not one, such as the ImageView of the
   * agreements layout, would throw ClassCastException in bind.
   */
  @NonNull
  public final AppCompatButton btnCodeNo;

  @NonNull
  public final AppCompatButton btnCodeOk;

  @NonNull
  public final TextView tvCodeName;

  @NonNull
  public final TextView tvCodeTitle;

  private DialogWriteOffCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCodeNo, @NonNull AppCompatButton btnCodeOk,
      @NonNull TextView tvCodeName, @NonNull TextView tvCodeTitle) {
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
  public static DialogWriteOffCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWriteOffCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only on request and only with a non-null parent; the inflater still
    // uses parent for layout params.
    View root = inflater.inflate(R.layout.dialog_write_off_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWriteOffCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it on the first of btn_code_no,
    // btn_code_ok, tv_code_name, tv_code_title that is missing.
    missingId: {
      id = R.id.btn_code_no;
      AppCompatButton btnCodeNo = (AppCompatButton) rootView.findViewById(id);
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

      return new DialogWriteOffCodeBinding((LinearLayout) rootView, btnCodeNo, btnCodeOk,
          tvCodeName, tvCodeTitle);
    }
    // Example: a layout without tv_code_name fails at the third check, and the message ends with
    // its full resource name, package:id/tv_code_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * The agreements layout is bound to typed fields. bind finds its three required views by id, and a
 * binding exists only if all of them were found. inflate creates the layout detached and then
 * hands it to bind, so both paths give the same checked object.
 */
package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

/**
 * Binding for activity_agreements_empty: a full-screen mask holding the dialog box and its two
 * buttons.
 */
public final class ActivityAgreementsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCodeNo;

  @NonNull
  public final AppCompatButton btnCodeOk;

  @NonNull
  public final LinearLayout llDialog;

  private ActivityAgreementsEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCodeNo, @NonNull AppCompatButton btnCodeOk,
      @NonNull LinearLayout llDialog) {
    this.rootView = rootView;
    this.btnCodeNo = btnCodeNo;
    this.btnCodeOk = btnCodeOk;
    this.llDialog = llDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_agreements_empty, parent, false);
    if (attachToParent) {
      // The root is added only after inflating, so the same bind step runs whether or not it is
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementsEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break straight to the shared error path, where id
    // still holds the id of the view that was not found.
    missingId: {
      // Lookups run in the order no button, ok button, dialog box, and if several views are
      // absent, the first in that order is reported.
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

      id = R.id.ll_dialog;
      LinearLayout llDialog = (LinearLayout) rootView.findViewById(id);
      if (llDialog == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, and any other root throws
      // ClassCastException here.
      return new ActivityAgreementsEmptyBinding((LinearLayout) rootView, btnCodeNo, btnCodeOk,
          llDialog);
    }
    // Turns the id into its resource name, for example com.zalvania.winecomment:id/ll_dialog, so
    // the error message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

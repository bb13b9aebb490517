package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

/**
 * Binding for activity_pay, whose one child is the included include_paytype_choose1 layout.
 */
public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludePaytypeChoose1Binding include1;

  private ActivityPayBinding(@NonNull LinearLayout rootView,
      @NonNull IncludePaytypeChoose1Binding include1) {
    this.rootView = rootView;
    this.include1 = include1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    int id;
    // The include's id replaces the id of the included root, so include1 finds that root.
    missingId: {
      id = R.id.include1;
      // Found as a plain View. The included binding's own bind decides what type that root must be
      // and which views it needs.
      View include1 = rootView.findViewById(id);
      if (include1 == null) {
        break missingId;
      }
      // The included layout is bound by its own binding, which checks its own views.
      IncludePaytypeChoose1Binding binding_include1 = IncludePaytypeChoose1Binding.bind(include1);

      // The root must be a LinearLayout or this cast throws.
      return new ActivityPayBinding((LinearLayout) rootView, binding_include1);
    }
    // Reached only when include1 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A failure inside the included binding's bind is thrown from that bind and never reaches this
    // line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

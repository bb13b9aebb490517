/*
 * Wraps the payment-method chooser layout and gives callers typed, non-null references to its
 * views, so they need no lookups of their own. Either inflate overload builds the view tree from
 * include_paytype_choose1 and hands it to bind. Callers can also call bind directly on a tree that
 * is already inflated. bind resolves ten child ids in a fixed order and builds the instance only
 * when every one is found. The root view fills both rootView and llPayTypeChoose.
 */
package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

public final class IncludePaytypeChoose1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPayAliPay;

  @NonNull
  public final ImageView ivPayWeChat;

  @NonNull
  public final LinearLayout llPayType;

  /**
   * The root layout itself, not a child found by id; see the cast in bind.
   */
  @NonNull
  public final ConstraintLayout llPayTypeChoose;

  @NonNull
  public final LinearLayout llPayTypeContainer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlPayAliPay;

  @NonNull
  public final RelativeLayout rlPayWeChat;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPayTotalPrice;

  @NonNull
  public final TextView tvPayTypeSubmit;

  private IncludePaytypeChoose1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPayAliPay, @NonNull ImageView ivPayWeChat,
      @NonNull LinearLayout llPayType, @NonNull ConstraintLayout llPayTypeChoose,
      @NonNull LinearLayout llPayTypeContainer, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlPayAliPay, @NonNull RelativeLayout rlPayWeChat,
      @NonNull TextView tvPayTitle, @NonNull TextView tvPayTotalPrice,
      @NonNull TextView tvPayTypeSubmit) {
    this.rootView = rootView;
    this.ivPayAliPay = ivPayAliPay;
    this.ivPayWeChat = ivPayWeChat;
    this.llPayType = llPayType;
    this.llPayTypeChoose = llPayTypeChoose;
    this.llPayTypeContainer = llPayTypeContainer;
    this.llTitle = llTitle;
    this.rlPayAliPay = rlPayAliPay;
    this.rlPayWeChat = rlPayWeChat;
    this.tvPayTitle = tvPayTitle;
    this.tvPayTotalPrice = tvPayTotalPrice;
    this.tvPayTypeSubmit = tvPayTypeSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePaytypeChoose1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePaytypeChoose1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving attachment to the explicit addView below. The returned view is then the
    // inflated root, which is what bind expects.
    View root = inflater.inflate(R.layout.include_paytype_choose1, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePaytypeChoose1Binding bind(@NonNull View rootView) {
    // Leaving the labeled block keeps the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups run in this order. When several views are absent, the exception names iv_payAliPay
      // first if it is among them, otherwise the next missing id down the list.
      id = R.id.iv_payAliPay;
      ImageView ivPayAliPay = rootView.findViewById(id);
      if (ivPayAliPay == null) {
        break missingId;
      }

      id = R.id.iv_payWeChat;
      ImageView ivPayWeChat = rootView.findViewById(id);
      if (ivPayWeChat == null) {
        break missingId;
      }

      id = R.id.ll_payType;
      LinearLayout llPayType = rootView.findViewById(id);
      if (llPayType == null) {
        break missingId;
      }

      // The root is cast, not searched by id. A root of another type throws ClassCastException
      // here rather than the missing-view exception.
      ConstraintLayout llPayTypeChoose = (ConstraintLayout) rootView;

      id = R.id.ll_pay_type_container;
      LinearLayout llPayTypeContainer = rootView.findViewById(id);
      if (llPayTypeContainer == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_payAliPay;
      RelativeLayout rlPayAliPay = rootView.findViewById(id);
      if (rlPayAliPay == null) {
        break missingId;
      }

      id = R.id.rl_payWeChat;
      RelativeLayout rlPayWeChat = rootView.findViewById(id);
      if (rlPayWeChat == null) {
        break missingId;
      }

      id = R.id.tv_payTitle;
      TextView tvPayTitle = rootView.findViewById(id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_payTotalPrice;
      TextView tvPayTotalPrice = rootView.findViewById(id);
      if (tvPayTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_payTypeSubmit;
      TextView tvPayTypeSubmit = rootView.findViewById(id);
      if (tvPayTypeSubmit == null) {
        break missingId;
      }

      // Both root arguments are the same view, cast twice.
      return new IncludePaytypeChoose1Binding((ConstraintLayout) rootView, ivPayAliPay, ivPayWeChat,
          llPayType, llPayTypeChoose, llPayTypeContainer, llTitle, rlPayAliPay, rlPayWeChat,
          tvPayTitle, tvPayTotalPrice, tvPayTypeSubmit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

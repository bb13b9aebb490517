/*
 * The login layout is bound to an immutable holder. inflate creates the layout without attaching
 * it and passes it to bind. bind looks up nine TextViews by id under the root and keeps them with
 * the root. An instance exists only when every lookup succeeded, so none of the public fields is
 * ever null, and the root stays private behind getRoot.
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

/**
 * Binding for activity_login: a LinearLayout of text buttons, one per entry point.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvLatlon;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginCode;

  @NonNull
  public final TextView tvLoginWechat;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvWeb;

  @NonNull
  public final TextView tvWeb2;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlbum,
      @NonNull TextView tvLatlon, @NonNull TextView tvLogin, @NonNull TextView tvLoginCode,
      @NonNull TextView tvLoginWechat, @NonNull TextView tvPay, @NonNull TextView tvPic,
      @NonNull TextView tvWeb, @NonNull TextView tvWeb2) {
    this.rootView = rootView;
    this.tvAlbum = tvAlbum;
    this.tvLatlon = tvLatlon;
    this.tvLogin = tvLogin;
    this.tvLoginCode = tvLoginCode;
    this.tvLoginWechat = tvLoginWechat;
    this.tvPay = tvPay;
    this.tvPic = tvPic;
    this.tvWeb = tvWeb;
    this.tvWeb2 = tvWeb2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, which narrows the View type that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Inflating against parent without attaching still gives the root layout params that suit
      // parent, and addView then keeps those params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Lookups run in field order; the first absent view is the one reported.
    missingId: {
      id = R.id.tv_album;
      // findViewById searches the whole tree under rootView, so the view may sit at any depth, and
      // the cast throws if the view with this id is not a TextView.
      TextView tvAlbum = (TextView) rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_latlon;
      TextView tvLatlon = (TextView) rootView.findViewById(id);
      if (tvLatlon == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_code;
      TextView tvLoginCode = (TextView) rootView.findViewById(id);
      if (tvLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_login_wechat;
      TextView tvLoginWechat = (TextView) rootView.findViewById(id);
      if (tvLoginWechat == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = (TextView) rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView tvPic = (TextView) rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = (TextView) rootView.findViewById(id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tv_web2;
      TextView tvWeb2 = (TextView) rootView.findViewById(id);
      if (tvWeb2 == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout or this cast throws.
      return new ActivityLoginBinding((LinearLayout) rootView, tvAlbum, tvLatlon, tvLogin,
          tvLoginCode, tvLoginWechat, tvPay, tvPic, tvWeb, tvWeb2);
    }
    // For a missing tv_pay, for example, this gives com.zalvania.winecomment:id/tv_pay.
    String missingId = rootView.getResources().getResourceName(id);
    // The message then reads "Missing required view with ID: " followed by that name, so the
    // failure points straight at the view absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_camerax_home layout: a CameraX PreviewView plus the controls around it,
 * namely back, shutter, photo and history buttons and a flashlight check box. inflate builds the
 * tree from the layout, and bind finds all six children by id, throwing on the first that is
 * absent. Holders of a binding can therefore use every field without null checks.
 */
package com.zalvania.winecomment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvania.winecomment.R;

public final class FragmentCameraxHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  /**
   * Typed as a plain ImageView while the other three image controls are ImageButton; bind casts to
   * exactly these types, so the layout's views must match them.
   */
  @NonNull
  public final ImageView btnViewHistory;

  @NonNull
  public final ImageButton btnViewPhotos;

  @NonNull
  public final CheckBox flashlightCheckbox;

  /**
   * CameraX view that displays the camera preview; this class only holds the reference and starts
   * no camera use itself.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageButton takeAShot;

  private FragmentCameraxHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ImageView btnViewHistory,
      @NonNull ImageButton btnViewPhotos, @NonNull CheckBox flashlightCheckbox,
      @NonNull PreviewView previewView, @NonNull ImageButton takeAShot) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnViewHistory = btnViewHistory;
    this.btnViewPhotos = btnViewPhotos;
    this.flashlightCheckbox = flashlightCheckbox;
    this.previewView = previewView;
    this.takeAShot = takeAShot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraxHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraxHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent for layout params; attachToParent true with a
    // null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.fragment_camerax_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraxHomeBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order back_btn, btn_view_history, btn_view_photos,
    // flashlight_checkbox, preview_view, take_a_shot; id is set before each so a break reports the
    // first one missing.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_view_history;
      ImageView btnViewHistory = (ImageView) rootView.findViewById(id);
      if (btnViewHistory == null) {
        break missingId;
      }

      id = R.id.btn_view_photos;
      ImageButton btnViewPhotos = (ImageButton) rootView.findViewById(id);
      if (btnViewPhotos == null) {
        break missingId;
      }

      id = R.id.flashlight_checkbox;
      CheckBox flashlightCheckbox = (CheckBox) rootView.findViewById(id);
      if (flashlightCheckbox == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = (PreviewView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.take_a_shot;
      ImageButton takeAShot = (ImageButton) rootView.findViewById(id);
      if (takeAShot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentCameraxHomeBinding((ConstraintLayout) rootView, backBtn, btnViewHistory,
          btnViewPhotos, flashlightCheckbox, previewView, takeAShot);
    }
    // Example: if only take_a_shot is absent, all five earlier checks pass, the sixth breaks, and
    // the message names package:id/take_a_shot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

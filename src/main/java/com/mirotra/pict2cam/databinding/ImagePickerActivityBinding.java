/*
 * Wraps the root ConstraintLayout of the image picker layout so an activity can inflate that
 * layout, or adopt an already inflated view, and reach the root through getRoot. No child views
 * are held. Every inflate path ends in bind, which casts the root.
 */
package com.mirotra.pict2cam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirotra.pict2cam.R;

public final class ImagePickerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ImagePickerActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards so that bind receives the new
    // root rather than the parent; passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.image_picker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
    return new ImagePickerActivityBinding((ConstraintLayout) rootView);
  }
}

/*
 * Holds typed references to the views of the welcome credits layout: three cards, two text views,
 * an inner container and the root layout. The root is exposed both by getRoot and by the field
 * main. The inflate methods build the view tree unattached, optionally add it to a parent, then
 * pass the root to bind. bind looks up each child by ID and stops at the first one that is absent,
 * so a binding is only ever built with all references non-null. All fields are final, so a binding
 * never changes after construction.
 */
package com.mirotra.pict2cam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirotra.pict2cam.R;

public final class WelcomeCreditsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView androidImageCropperCard;

  @NonNull
  public final CardView appintroCard;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final CardView freeVectorCard;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView title;

  private WelcomeCreditsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView androidImageCropperCard, @NonNull CardView appintroCard,
      @NonNull ConstraintLayout container, @NonNull TextView description,
      @NonNull CardView freeVectorCard, @NonNull ConstraintLayout main, @NonNull TextView title) {
    this.rootView = rootView;
    this.androidImageCropperCard = androidImageCropperCard;
    this.appintroCard = appintroCard;
    this.container = container;
    this.description = description;
    this.freeVectorCard = freeVectorCard;
    this.main = main;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeCreditsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater generates no layout params for the root, so any sizing that
    // depends on a parent is left to whoever later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeCreditsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the image picker binding, the view is attached by hand after inflating, and
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.welcome_credits_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeCreditsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path after it. id is set
    // before each lookup, so it always names the view that was missing.
    missingId: {
      id = R.id.android_image_cropper_card;
      CardView androidImageCropperCard = rootView.findViewById(R.id.android_image_cropper_card);
      if (androidImageCropperCard == null) {
        break missingId;
      }

      id = R.id.appintro_card;
      CardView appintroCard = rootView.findViewById(R.id.appintro_card);
      if (appintroCard == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.free_vector_card;
      CardView freeVectorCard = rootView.findViewById(R.id.free_vector_card);
      if (freeVectorCard == null) {
        break missingId;
      }

      // main is the root itself rather than a lookup result, so it needs no null check and is the
      // same object passed as rootView.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new WelcomeCreditsFragmentBinding((ConstraintLayout) rootView,
          androidImageCropperCard, appintroCard, container, description, freeVectorCard, main,
          title);
    }
    // Turns the numeric ID into its resource name for the message. For example, a missing title
    // view reports a name in the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

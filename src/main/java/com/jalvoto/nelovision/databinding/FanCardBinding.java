/*
 * Binds the fan_card layout, whose root is a ConstraintLayout, to a MaterialCardView, three
 * TextViews and an ImageView found among its descendants. inflate expands the layout and hands its
 * root to bind. bind searches for card_view, fan_name, fan_params, imageView2 and sensor_name in
 * that order. The first view not found stops the search and is reported by resource name in a
 * NullPointerException; otherwise all five go into the binding.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalvoto.nelovision.R;

public final class FanCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the display card bindings, this card is a descendant found by the card_view id rather
   * than the root, so its absence is an error.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView fanName;

  @NonNull
  public final TextView fanParams;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView sensorName;

  private FanCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull TextView fanName, @NonNull TextView fanParams, @NonNull ImageView imageView2,
      @NonNull TextView sensorName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.fanName = fanName;
    this.fanParams = fanParams;
    this.imageView2 = imageView2;
    this.sensorName = sensorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fan_card, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is updated before each search. If card_view, fan_name and fan_params exist but imageView2
    // does not, the break leaves id at R.id.imageView2, and the message names that resource.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fan_name;
      TextView fanName = ViewBindings.findChildViewById(rootView, id);
      if (fanName == null) {
        break missingId;
      }

      id = R.id.fan_params;
      TextView fanParams = ViewBindings.findChildViewById(rootView, id);
      if (fanParams == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.sensor_name;
      TextView sensorName = ViewBindings.findChildViewById(rootView, id);
      if (sensorName == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only once all five lookups have succeeded. A root of
      // another type then throws ClassCastException.
      return new FanCardBinding((ConstraintLayout) rootView, cardView, fanName, fanParams,
          imageView2, sensorName);
    }
    // getResourceName converts the id that caused the break into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

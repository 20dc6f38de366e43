/*
 * Binds the display_card_small layout to its MaterialCardView root and two TextViews, using the
 * same child ids as display_card. inflate expands the layout and hands the root to bind. bind
 * casts the root first, then finds data_heading and data_value in that order. If either is absent,
 * a NullPointerException carrying its resource name replaces the binding.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.jalvoto.nelovision.R;

public final class DisplayCardSmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root card, taken by cast in bind rather than by id, so it is set whenever bind
   * gets past its first line.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView dataHeading;

  @NonNull
  public final TextView dataValue;

  private DisplayCardSmallBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView dataHeading,
      @NonNull TextView dataValue) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dataHeading = dataHeading;
    this.dataValue = dataValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params and returns the
    // card root itself.
    View root = inflater.inflate(R.layout.display_card_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayCardSmallBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of any other type throws ClassCastException before either
    // lookup.
    MaterialCardView cardView = (MaterialCardView) rootView;

    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each lookup writes id first. If data_heading is found but data_value is not, the break
    // leaves id at R.id.data_value and the message names that resource.
    missingId: {
      id = R.id.data_heading;
      TextView dataHeading = ViewBindings.findChildViewById(rootView, id);
      if (dataHeading == null) {
        break missingId;
      }

      id = R.id.data_value;
      TextView dataValue = ViewBindings.findChildViewById(rootView, id);
      if (dataValue == null) {
        break missingId;
      }

      // The same root object fills both rootView and cardView.
      return new DisplayCardSmallBinding((MaterialCardView) rootView, cardView, dataHeading,
          dataValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

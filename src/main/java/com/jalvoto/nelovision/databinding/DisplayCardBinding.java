/*
 * Binds the display_card layout, a MaterialCardView root holding a heading TextView and a value
 * TextView. inflate passes the expanded root to bind. bind casts the root, then looks up
 * data_heading and data_value among its descendants, and throws a NullPointerException naming the
 * first one not found. cardView and getRoot return the same card.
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

public final class DisplayCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the root card itself, not a child view, so it can never be reported as missing.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView dataHeading;

  @NonNull
  public final TextView dataValue;

  private DisplayCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull TextView dataHeading, @NonNull TextView dataValue) {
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
  public static DisplayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. That root is what gets
    // attached and bound.
    View root = inflater.inflate(R.layout.display_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayCardBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup. A root that is not a MaterialCardView fails with
    // ClassCastException even when both text views exist.
    MaterialCardView cardView = (MaterialCardView) rootView;

    // Breaks out with id set to the first required view that is missing.
    int id;
    // id records the current lookup. After a break it is R.id.data_heading if that view was
    // missing, or R.id.data_value if only the second lookup failed.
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

      // rootView and cardView are passed as the same object, so the private root and the public
      // card field stay identical.
      return new DisplayCardBinding((MaterialCardView) rootView, cardView, dataHeading, dataValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

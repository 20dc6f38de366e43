/*
 * Binds the display_card_vsmall layout, a MaterialCardView root with a heading TextView and a
 * value TextView, and looks them up by the same ids as the other display card layouts. inflate
 * passes the expanded root to bind. bind casts it, finds data_heading and then data_value, and
 * throws a NullPointerException naming the first id that has no matching view.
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

public final class DisplayCardVsmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This field is the root card obtained by the cast in bind. No id lookup is involved, so it
   * cannot cause a missing-view error.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView dataHeading;

  @NonNull
  public final TextView dataValue;

  private DisplayCardVsmallBinding(@NonNull MaterialCardView rootView,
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
  public static DisplayCardVsmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayCardVsmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. Attachment is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.display_card_vsmall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayCardVsmallBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a non-card root fails with ClassCastException regardless of
    // its children.
    MaterialCardView cardView = (MaterialCardView) rootView;

    // Breaks out with id set to the first required view that is missing.
    int id;
    // id tracks the view being searched for. A break therefore exits with id equal to the first
    // missing child, e.g. R.id.data_heading when neither text view exists.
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

      // Reached only after both text views were found. The card root is passed twice, as rootView
      // and as cardView.
      return new DisplayCardVsmallBinding((MaterialCardView) rootView, cardView, dataHeading,
          dataValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

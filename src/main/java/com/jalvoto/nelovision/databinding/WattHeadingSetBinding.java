/*
 * Gives typed access to the two views of the watt_heading_set layout, a switch and a heading text
 * view, under a ConstraintLayout root. Either inflate method ends in bind, which looks up both
 * children by ID and returns a binding or throws, naming the missing ID.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvoto.nelovision.R;

public final class WattHeadingSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch switchHeading;

  @NonNull
  public final TextView tempHeading;

  private WattHeadingSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch switchHeading, @NonNull TextView tempHeading) {
    this.rootView = rootView;
    this.switchHeading = switchHeading;
    this.tempHeading = tempHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WattHeadingSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WattHeadingSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent; when
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.watt_heading_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WattHeadingSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing switch_heading breaks out before tempHeading is looked up, so the error names only
    // the first absent ID.
    missingId: {
      id = R.id.switch_heading;
      Switch switchHeading = ViewBindings.findChildViewById(rootView, id);
      if (switchHeading == null) {
        break missingId;
      }

      id = R.id.temp_heading;
      TextView tempHeading = ViewBindings.findChildViewById(rootView, id);
      if (tempHeading == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new WattHeadingSetBinding((ConstraintLayout) rootView, switchHeading, tempHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

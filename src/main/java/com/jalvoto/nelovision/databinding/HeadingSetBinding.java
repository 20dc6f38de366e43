/*
 * Binds the heading_set layout, a ConstraintLayout root holding an EditText, a Switch and a
 * TextView. inflate expands the layout and hands its root to bind. bind looks up edit_heading,
 * switch_heading and temp_heading in that order, stops at the first one that is missing, and
 * throws a NullPointerException that names it. A binding is returned only when all three were
 * found, so its final fields are non-null.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvoto.nelovision.R;

public final class HeadingSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editHeading;

  /**
   * Typed as the platform Switch. The generic result of findChildViewById is assigned to this
   * type, so a view with that id but an incompatible class fails with ClassCastException in bind.
   */
  @NonNull
  public final Switch switchHeading;

  @NonNull
  public final TextView tempHeading;

  private HeadingSetBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editHeading,
      @NonNull Switch switchHeading, @NonNull TextView tempHeading) {
    this.rootView = rootView;
    this.editHeading = editHeading;
    this.switchHeading = switchHeading;
    this.tempHeading = tempHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadingSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadingSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root and use parent only for its
    // layout params.
    View root = inflater.inflate(R.layout.heading_set, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadingSetBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // After a break, id holds the lookup that failed. With edit_heading present but switch_heading
    // absent, it is R.id.switch_heading.
    missingId: {
      id = R.id.edit_heading;
      EditText editHeading = ViewBindings.findChildViewById(rootView, id);
      if (editHeading == null) {
        break missingId;
      }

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

      // The root cast happens only here, after all three children were found.
      return new HeadingSetBinding((ConstraintLayout) rootView, editHeading, switchHeading,
          tempHeading);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

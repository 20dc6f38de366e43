/*
 * Binds the activity_wattage_heading layout, a ConstraintLayout root holding a RecyclerView and a
 * Toolbar, to typed fields. inflate expands the layout and passes its root to bind. bind resolves
 * heading_recycler and then my_toolbar by id, and throws a NullPointerException naming the first
 * one that is missing. The root is exposed twice: through getRoot and through the public main
 * field.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvoto.nelovision.R;

public final class ActivityWattageHeadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView headingRecycler;

  /**
   * This is the same object as rootView. bind takes it from the root itself rather than by lookup,
   * so it cannot be missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Toolbar myToolbar;

  private ActivityWattageHeadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView headingRecycler, @NonNull ConstraintLayout main,
      @NonNull Toolbar myToolbar) {
    this.rootView = rootView;
    this.headingRecycler = headingRecycler;
    this.main = main;
    this.myToolbar = myToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWattageHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWattageHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below so that bind gets the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_wattage_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWattageHeadingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.heading_recycler;
      RecyclerView headingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (headingRecycler == null) {
        break missingId;
      }

      // The cast runs between the two lookups. A root that is not a ConstraintLayout fails here
      // with ClassCastException before my_toolbar is searched for.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      return new ActivityWattageHeadingBinding((ConstraintLayout) rootView, headingRecycler, main,
          myToolbar);
    }
    // getResourceName turns whichever id caused the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

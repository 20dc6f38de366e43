/*
 * Binds the activity_devices layout, whose root is a CoordinatorLayout, to typed fields for an
 * AppCompatButton, a RelativeLayout and a Toolbar. inflate builds the tree and delegates to bind,
 * which looks up each child by id in a fixed order and throws a NullPointerException naming the
 * first one missing. main and the root returned by getRoot are the same object.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvoto.nelovision.R;

@SuppressWarnings("unchecked")
public final class ActivityDevicesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton buttonDisplay;

  @NonNull
  public final RelativeLayout fragment;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDevicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton buttonDisplay, @NonNull RelativeLayout fragment,
      @NonNull CoordinatorLayout main, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonDisplay = buttonDisplay;
    this.fragment = fragment;
    this.main = main;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach, so the returned root has no layout params built from
    // its layout attributes until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several are missing: button_display
    // first, then fragment, then toolbar.
    missingId: {
      id = R.id.button_display;
      AppCompatButton buttonDisplay = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisplay == null) {
        break missingId;
      }

      id = R.id.fragment;
      RelativeLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a CoordinatorLayout throws
      // ClassCastException here, once the first two lookups pass and before toolbar is checked.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDevicesBinding((CoordinatorLayout) rootView, buttonDisplay, fragment,
          main, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

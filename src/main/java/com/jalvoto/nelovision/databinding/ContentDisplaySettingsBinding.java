/*
 * Wraps the content_display_settings layout, whose root is a ConstraintLayout, in a binding that
 * exposes only that root. No child views are looked up, so bind cannot fail on a missing id. It
 * fails only on a null root or, through the cast, on a root of another type.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvoto.nelovision.R;

public final class ContentDisplaySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentDisplaySettingsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.content_display_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDisplaySettingsBinding bind(@NonNull View rootView) {
    // This check is explicit because the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentDisplaySettingsBinding((ConstraintLayout) rootView);
  }
}

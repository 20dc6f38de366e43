/*
 * Binds the activity_date_time layout to typed fields. inflate parses the layout and passes its
 * root to bind, which finds two buttons, two edit texts and two text views by id and throws a
 * NullPointerException naming the first one absent. The root ConstraintLayout is both returned by
 * getRoot and exposed as main. Once an instance exists, every field refers to a view that was
 * found.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvoto.nelovision.R;

@SuppressWarnings("unchecked")
public final class ActivityDateTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final Button btnSetCurrent;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView8;

  /**
   * Private, so instances come only from bind, and only after each of its lookups has succeeded.
   */
  private ActivityDateTimeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSet,
      @NonNull Button btnSetCurrent, @NonNull EditText etDate, @NonNull EditText etTime,
      @NonNull ConstraintLayout main, @NonNull TextView textView13, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.btnSetCurrent = btnSetCurrent;
    this.etDate = etDate;
    this.etTime = etTime;
    this.main = main;
    this.textView13 = textView13;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout params
   * suited to that parent without being added to it. If attachToParent is true, the root is added
   * in the branch below, which needs a non-null parent or addView throws.
   */
  @NonNull
  public static ActivityDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateTimeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSet;
      // findChildViewById is generic, so a view of another type under this id fails here with
      // ClassCastException instead of reaching the null check.
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.btn_set_current;
      Button btnSetCurrent = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCurrent == null) {
        break missingId;
      }

      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etTime;
      EditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      return new ActivityDateTimeBinding((ConstraintLayout) rootView, btnSet, btnSetCurrent, etDate,
          etTime, main, textView13, textView8);
    }
    // Reached only by a break, with id still holding the lookup that failed; getResourceName gives
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

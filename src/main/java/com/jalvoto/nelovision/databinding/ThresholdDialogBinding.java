/*
 * Gives typed access to the views of the threshold_dialog layout: two radio buttons, a radio
 * group, three text views, a button, a switch and an edit text. Both inflate methods end in bind,
 * and bind can also be called on a root inflated elsewhere. bind looks up each required child by
 * ID in a fixed order. It either returns one binding holding all of them or throws, naming the
 * first ID it could not find. The fields are final, so a binding always refers to the views found
 * when it was built.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvoto.nelovision.R;

public final class ThresholdDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton contBeep;

  @NonNull
  public final RadioButton singleBeep;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView thresholdHeading;

  @NonNull
  public final RadioGroup thresholdRadioGroup;

  @NonNull
  public final Button thresholdSet;

  @NonNull
  public final Switch thresholdSwitch;

  @NonNull
  public final EditText thresholdValue;

  private ThresholdDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton contBeep,
      @NonNull RadioButton singleBeep, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView thresholdHeading, @NonNull RadioGroup thresholdRadioGroup,
      @NonNull Button thresholdSet, @NonNull Switch thresholdSwitch,
      @NonNull EditText thresholdValue) {
    this.rootView = rootView;
    this.contBeep = contBeep;
    this.singleBeep = singleBeep;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.thresholdHeading = thresholdHeading;
    this.thresholdRadioGroup = thresholdRadioGroup;
    this.thresholdSet = thresholdSet;
    this.thresholdSwitch = thresholdSwitch;
    this.thresholdValue = thresholdValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThresholdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means no parent layout parameters are applied, and the
    // caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThresholdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root rather than
    // the parent, which bind needs; attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.threshold_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThresholdDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block, past the constructor call, to the shared error
    // path below, with id still holding the ID that was not found.
    missingId: {
      id = R.id.cont_beep;
      RadioButton contBeep = ViewBindings.findChildViewById(rootView, id);
      if (contBeep == null) {
        break missingId;
      }

      id = R.id.single_beep;
      RadioButton singleBeep = ViewBindings.findChildViewById(rootView, id);
      if (singleBeep == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.threshold_heading;
      TextView thresholdHeading = ViewBindings.findChildViewById(rootView, id);
      if (thresholdHeading == null) {
        break missingId;
      }

      id = R.id.thresholdRadioGroup;
      RadioGroup thresholdRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (thresholdRadioGroup == null) {
        break missingId;
      }

      id = R.id.threshold_set;
      Button thresholdSet = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSet == null) {
        break missingId;
      }

      id = R.id.threshold_switch;
      Switch thresholdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSwitch == null) {
        break missingId;
      }

      id = R.id.threshold_value;
      EditText thresholdValue = ViewBindings.findChildViewById(rootView, id);
      if (thresholdValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast requires the layout's root
      // element to be a ConstraintLayout.
      return new ThresholdDialogBinding((ConstraintLayout) rootView, contBeep, singleBeep,
          textView4, textView6, thresholdHeading, thresholdRadioGroup, thresholdSet,
          thresholdSwitch, thresholdValue);
    }
    // For example, if single_beep is absent, id still equals R.id.single_beep, so the message
    // names that resource and the later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

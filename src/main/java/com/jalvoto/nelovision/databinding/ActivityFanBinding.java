/*
 * Binds the activity_fan layout to typed fields for a ConstraintLayout root. The root holds three
 * parallel groups, low, medium and high, plus a sensor Spinner, a save button and three plain text
 * views. Each group has a color EditText, a plain View, a pattern Spinner, a Material Slider and
 * two TextViews; the low and high groups also have a threshold EditText, while medium has none.
 * inflate parses the layout and passes the root to bind, which checks twenty-five child ids in
 * turn and throws a NullPointerException naming the first one missing.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.jalvoto.nelovision.R;

@SuppressWarnings("unchecked")
public final class ActivityFanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSaveFan;

  @NonNull
  public final EditText highColor;

  /**
   * Typed only as View, so the lookup accepts any widget with this id, and callers get no
   * type-specific methods on it.
   */
  @NonNull
  public final View highColorView;

  @NonNull
  public final Spinner highPatternSpinner;

  @NonNull
  public final Slider highSeekbar;

  @NonNull
  public final TextView highSpeedText;

  @NonNull
  public final EditText highThresholdEdit;

  @NonNull
  public final TextView highValue;

  @NonNull
  public final EditText lowColor;

  @NonNull
  public final View lowColorView;

  @NonNull
  public final Spinner lowPatternSpinner;

  @NonNull
  public final Slider lowSeekbar;

  @NonNull
  public final TextView lowSpeedText;

  @NonNull
  public final EditText lowThresholdEdit;

  @NonNull
  public final TextView lowValue;

  /**
   * The same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * This field and medColorView use the med prefix of their layout ids, med_color and
   * med_color_view, while the other medium fields use medium.
   */
  @NonNull
  public final EditText medColor;

  @NonNull
  public final View medColorView;

  @NonNull
  public final Spinner mediumPatternSpinner;

  @NonNull
  public final Slider mediumSeekbar;

  @NonNull
  public final TextView mediumSpeedText;

  @NonNull
  public final TextView mediumValue;

  @NonNull
  public final Spinner sensorSpinner;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView9;

  /**
   * Parameters follow the same alphabetical order as the fields and the lookups in bind. With many
   * neighbours of the same type, such as the TextViews and EditTexts, a swapped argument would
   * still compile, so the call in bind must keep this order exactly.
   */
  private ActivityFanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSaveFan, @NonNull EditText highColor,
      @NonNull View highColorView, @NonNull Spinner highPatternSpinner,
      @NonNull Slider highSeekbar, @NonNull TextView highSpeedText,
      @NonNull EditText highThresholdEdit, @NonNull TextView highValue, @NonNull EditText lowColor,
      @NonNull View lowColorView, @NonNull Spinner lowPatternSpinner, @NonNull Slider lowSeekbar,
      @NonNull TextView lowSpeedText, @NonNull EditText lowThresholdEdit,
      @NonNull TextView lowValue, @NonNull ConstraintLayout main, @NonNull EditText medColor,
      @NonNull View medColorView, @NonNull Spinner mediumPatternSpinner,
      @NonNull Slider mediumSeekbar, @NonNull TextView mediumSpeedText,
      @NonNull TextView mediumValue, @NonNull Spinner sensorSpinner, @NonNull TextView textView11,
      @NonNull TextView textView5, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.buttonSaveFan = buttonSaveFan;
    this.highColor = highColor;
    this.highColorView = highColorView;
    this.highPatternSpinner = highPatternSpinner;
    this.highSeekbar = highSeekbar;
    this.highSpeedText = highSpeedText;
    this.highThresholdEdit = highThresholdEdit;
    this.highValue = highValue;
    this.lowColor = lowColor;
    this.lowColorView = lowColorView;
    this.lowPatternSpinner = lowPatternSpinner;
    this.lowSeekbar = lowSeekbar;
    this.lowSpeedText = lowSpeedText;
    this.lowThresholdEdit = lowThresholdEdit;
    this.lowValue = lowValue;
    this.main = main;
    this.medColor = medColor;
    this.medColorView = medColorView;
    this.mediumPatternSpinner = mediumPatternSpinner;
    this.mediumSeekbar = mediumSeekbar;
    this.mediumSpeedText = mediumSpeedText;
    this.mediumValue = mediumValue;
    this.sensorSpinner = sensorSpinner;
    this.textView11 = textView11;
    this.textView5 = textView5;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root has no parent-derived layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. If it were true, the inflater would return the parent,
    // and bind would then search from the parent instead of from the layout root.
    View root = inflater.inflate(R.layout.activity_fan, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this addView call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Every lookup assigns id before searching, so at any break id names the view that just
    // failed. The order here decides which of several missing ids is reported: button_save_fan
    // first, textView9 last.
    missingId: {
      id = R.id.button_save_fan;
      AppCompatButton buttonSaveFan = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveFan == null) {
        break missingId;
      }

      id = R.id.high_color;
      EditText highColor = ViewBindings.findChildViewById(rootView, id);
      if (highColor == null) {
        break missingId;
      }

      id = R.id.high_color_view;
      // Because the target type is View, this check fails only when the id is absent; a view of
      // any type matches.
      View highColorView = ViewBindings.findChildViewById(rootView, id);
      if (highColorView == null) {
        break missingId;
      }

      id = R.id.high_pattern_spinner;
      Spinner highPatternSpinner = ViewBindings.findChildViewById(rootView, id);
      if (highPatternSpinner == null) {
        break missingId;
      }

      id = R.id.high_seekbar;
      // Inferred as Slider, so a different widget under high_seekbar throws ClassCastException on
      // this assignment instead of reaching the null check.
      Slider highSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (highSeekbar == null) {
        break missingId;
      }

      id = R.id.high_speed_text;
      TextView highSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (highSpeedText == null) {
        break missingId;
      }

      id = R.id.high_threshold_edit;
      EditText highThresholdEdit = ViewBindings.findChildViewById(rootView, id);
      if (highThresholdEdit == null) {
        break missingId;
      }

      id = R.id.high_value;
      TextView highValue = ViewBindings.findChildViewById(rootView, id);
      if (highValue == null) {
        break missingId;
      }

      id = R.id.low_color;
      EditText lowColor = ViewBindings.findChildViewById(rootView, id);
      if (lowColor == null) {
        break missingId;
      }

      id = R.id.low_color_view;
      View lowColorView = ViewBindings.findChildViewById(rootView, id);
      if (lowColorView == null) {
        break missingId;
      }

      id = R.id.low_pattern_spinner;
      Spinner lowPatternSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lowPatternSpinner == null) {
        break missingId;
      }

      id = R.id.low_seekbar;
      Slider lowSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lowSeekbar == null) {
        break missingId;
      }

      id = R.id.low_speed_text;
      TextView lowSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (lowSpeedText == null) {
        break missingId;
      }

      id = R.id.low_threshold_edit;
      EditText lowThresholdEdit = ViewBindings.findChildViewById(rootView, id);
      if (lowThresholdEdit == null) {
        break missingId;
      }

      id = R.id.low_value;
      TextView lowValue = ViewBindings.findChildViewById(rootView, id);
      if (lowValue == null) {
        break missingId;
      }

      // This cast sits between the low and medium lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only after the first fifteen lookups succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.med_color;
      EditText medColor = ViewBindings.findChildViewById(rootView, id);
      if (medColor == null) {
        break missingId;
      }

      id = R.id.med_color_view;
      View medColorView = ViewBindings.findChildViewById(rootView, id);
      if (medColorView == null) {
        break missingId;
      }

      id = R.id.medium_pattern_spinner;
      Spinner mediumPatternSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mediumPatternSpinner == null) {
        break missingId;
      }

      id = R.id.medium_seekbar;
      Slider mediumSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mediumSeekbar == null) {
        break missingId;
      }

      id = R.id.medium_speed_text;
      TextView mediumSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (mediumSpeedText == null) {
        break missingId;
      }

      id = R.id.medium_value;
      TextView mediumValue = ViewBindings.findChildViewById(rootView, id);
      if (mediumValue == null) {
        break missingId;
      }

      id = R.id.sensor_spinner;
      Spinner sensorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sensorSpinner == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // All twenty-five found views and the root are passed here. The root is given twice: once
      // cast for rootView and once as main.
      return new ActivityFanBinding((ConstraintLayout) rootView, buttonSaveFan, highColor,
          highColorView, highPatternSpinner, highSeekbar, highSpeedText, highThresholdEdit,
          highValue, lowColor, lowColorView, lowPatternSpinner, lowSeekbar, lowSpeedText,
          lowThresholdEdit, lowValue, main, medColor, medColorView, mediumPatternSpinner,
          mediumSeekbar, mediumSpeedText, mediumValue, sensorSpinner, textView11, textView5,
          textView9);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_display_settings layout to typed fields: a save button, a RadioGroup, three
 * RadioButtons, a Spinner and two text views under a ConstraintLayout root. inflate parses the
 * layout and hands the root to bind. bind resolves each id in the same order as the fields and
 * stops at the first one not found, throwing a NullPointerException with that resource's name. The
 * radio buttons are looked up from the root like every other view, not through the RadioGroup, so
 * any descendant of the root carrying those ids is accepted.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvoto.nelovision.R;

@SuppressWarnings("unchecked")
public final class ActivityDisplaySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSaveSettings;

  @NonNull
  public final RadioGroup cardSizeRadio;

  @NonNull
  public final Spinner columnsSpinner;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * bind passes the same ConstraintLayout as both rootView and main. Each field is assigned once
   * here and never changes.
   */
  private ActivityDisplaySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSaveSettings, @NonNull RadioGroup cardSizeRadio,
      @NonNull Spinner columnsSpinner, @NonNull ConstraintLayout main,
      @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.buttonSaveSettings = buttonSaveSettings;
    this.cardSizeRadio = cardSizeRadio;
    this.columnsSpinner = columnsSpinner;
    this.main = main;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place getRoot in a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, even when a parent is given. The parent only supplies
    // layout params, and any adding is done in the next branch. Inflating with attach true would
    // return the parent itself, and bind would then receive the parent instead of the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_display_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplaySettingsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_save_settings;
      AppCompatButton buttonSaveSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveSettings == null) {
        break missingId;
      }

      id = R.id.card_size_radio;
      RadioGroup cardSizeRadio = ViewBindings.findChildViewById(rootView, id);
      if (cardSizeRadio == null) {
        break missingId;
      }

      id = R.id.columns_spinner;
      Spinner columnsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (columnsSpinner == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      // A null result here means no view under rootView has this id. A view with the id but a type
      // other than RadioButton would instead throw ClassCastException on this assignment.
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new ActivityDisplaySettingsBinding((ConstraintLayout) rootView, buttonSaveSettings,
          cardSizeRadio, columnsSpinner, main, radioButton, radioButton2, radioButton3, textView2,
          textView3);
    }
    // Only reached through a break, so id is the last one assigned, the lookup that returned null.
    // The message carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

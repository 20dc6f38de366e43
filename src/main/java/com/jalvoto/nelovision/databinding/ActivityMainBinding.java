/*
 * Binds the activity_main layout, whose root is a ScrollView, to typed references for six buttons,
 * three RecyclerViews and two TextViews. The inflate overloads expand the layout and pass its root
 * to bind. bind looks up every child by id in a fixed order and builds the binding only when all
 * eleven are found. The first id that cannot be found ends the lookup and is reported by resource
 * name in a NullPointerException, so a caller gets either a fully populated binding or an
 * exception.
 */
package com.jalvoto.nelovision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvoto.nelovision.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ScrollView so callers can use it without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields are final and are assigned once in the constructor. Each holds a view that
   * bind found under rootView, so none is null once an instance exists.
   */
  @NonNull
  public final Button buttonCalibrate;

  @NonNull
  public final Button buttonLedoff;

  @NonNull
  public final Button buttonLedon;

  @NonNull
  public final Button buttonPixels;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonWattReset;

  @NonNull
  public final RecyclerView recyclerFans;

  @NonNull
  public final RecyclerView recyclerTemperatures;

  @NonNull
  public final RecyclerView recyclerVoltages;

  @NonNull
  public final TextView textTemperatures;

  @NonNull
  public final TextView textVoltages;

  /**
   * The constructor is private, so bind is the only path to an instance, and every argument has
   * already passed its null check there.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull Button buttonCalibrate,
      @NonNull Button buttonLedoff, @NonNull Button buttonLedon, @NonNull Button buttonPixels,
      @NonNull Button buttonReset, @NonNull Button buttonWattReset,
      @NonNull RecyclerView recyclerFans, @NonNull RecyclerView recyclerTemperatures,
      @NonNull RecyclerView recyclerVoltages, @NonNull TextView textTemperatures,
      @NonNull TextView textVoltages) {
    this.rootView = rootView;
    this.buttonCalibrate = buttonCalibrate;
    this.buttonLedoff = buttonLedoff;
    this.buttonLedon = buttonLedon;
    this.buttonPixels = buttonPixels;
    this.buttonReset = buttonReset;
    this.buttonWattReset = buttonWattReset;
    this.recyclerFans = recyclerFans;
    this.recyclerTemperatures = recyclerTemperatures;
    this.recyclerVoltages = recyclerVoltages;
    this.textTemperatures = textTemperatures;
    this.textVoltages = textVoltages;
  }

  /**
   * Returns the same ScrollView that bind received, cast to its concrete type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and is not attached
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent only to create layout
    // params for the root. Attaching is done below so that the inflater returns the layout root
    // rather than parent, and bind receives that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is stored before each lookup, so when a break leaves the block, id names exactly the view
    // that was missing. For example, if button_calibrate and button_ledoff are found but
    // button_ledon is not, id holds R.id.button_ledon when the block exits.
    missingId: {
      id = R.id.button_calibrate;
      Button buttonCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalibrate == null) {
        break missingId;
      }

      id = R.id.button_ledoff;
      Button buttonLedoff = ViewBindings.findChildViewById(rootView, id);
      if (buttonLedoff == null) {
        break missingId;
      }

      id = R.id.button_ledon;
      Button buttonLedon = ViewBindings.findChildViewById(rootView, id);
      if (buttonLedon == null) {
        break missingId;
      }

      id = R.id.button_pixels;
      Button buttonPixels = ViewBindings.findChildViewById(rootView, id);
      if (buttonPixels == null) {
        break missingId;
      }

      id = R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.button_watt_reset;
      Button buttonWattReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonWattReset == null) {
        break missingId;
      }

      id = R.id.recycler_fans;
      RecyclerView recyclerFans = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFans == null) {
        break missingId;
      }

      id = R.id.recycler_temperatures;
      RecyclerView recyclerTemperatures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemperatures == null) {
        break missingId;
      }

      id = R.id.recycler_voltages;
      RecyclerView recyclerVoltages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVoltages == null) {
        break missingId;
      }

      id = R.id.text_temperatures;
      TextView textTemperatures = ViewBindings.findChildViewById(rootView, id);
      if (textTemperatures == null) {
        break missingId;
      }

      id = R.id.text_voltages;
      TextView textVoltages = ViewBindings.findChildViewById(rootView, id);
      if (textVoltages == null) {
        break missingId;
      }

      // This point is reached only when all eleven lookups succeeded. The cast throws
      // ClassCastException if the layout root is not a ScrollView.
      return new ActivityMainBinding((ScrollView) rootView, buttonCalibrate, buttonLedoff,
          buttonLedon, buttonPixels, buttonReset, buttonWattReset, recyclerFans,
          recyclerTemperatures, recyclerVoltages, textTemperatures, textVoltages);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Edits one FanManager's settings on one screen and writes the changes back into that same object
 * when Save is pressed. The manager arrives through the static field, which the list adapter sets
 * just before it starts this activity. onCreate uses isLED to choose the controls: speed sliders
 * for a fan, or color pickers and pattern spinners for an LED. It then fills those controls from
 * the manager. Slider moves and color picks stay in the widgets and the working color fields until
 * the Save handler parses the thresholds, copies everything into the manager, marks it changed and
 * closes the screen. Nothing is written to the manager anywhere else.
 */
package com.jalvoto.nelovision;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

public class FanActivity extends AppCompatActivity {

    /**
     * The adapter stores the tapped card's manager here before starting the activity. The screen
     * edits that object directly, not a copy, so saved values show up in the adapter's list.
     */
    static FanManager fanManager;

    Slider lowSlider;
    Slider medSlider;
    Slider highSlider;
    EditText lowThreshold;
    EditText highThreshold;
    Spinner linkSensorSpinner;
    TextView lowText;
    TextView medText;
    TextView highText;
    TextView lowSpeedText;
    TextView medSpeedText;
    TextView highSpeedText;
    EditText lowColor;
    EditText medColor;
    EditText highColor;
    View lowColorView;
    View medColorView;
    View highColorView;
    Spinner lowPatternSpinner;
    Spinner mediumPatternSpinner;
    Spinner highPatternSpinner;




    /**
     * Working LED colors in 0xRRGGBB form with the alpha byte cleared. They start from the
     * manager's speed fields and go back into them only on Save.
     */
    int tempLowColor;
    int tempMedColor;
    int tempHighColor;

    /**
     * True only when non-empty pattern names came in the intent and the spinners were given an
     * adapter. Save checks it so that it never reads positions from spinners with no items.
     */
    boolean hasLedPatterns = false;

    List<String> patternsList;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // With no manager there is nothing to show or edit, so the screen closes before any view
        // is looked up.
        if(fanManager == null){
            finish();
            return;
        }
        if(!fanManager.isLED) {
            getSupportActionBar().setTitle("Fan " + fanManager.fanId + " Settings");
        }else{
            // LED ids are shown offset by four, so fanId 5 is titled "LED 1".
            getSupportActionBar().setTitle("LED "+(fanManager.fanId-4)+" Settings");
        }

        ArrayList<String> ledPatternNames = getIntent().getStringArrayListExtra("ledPatternNames");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lowSlider = findViewById(R.id.low_seekbar);
        medSlider = findViewById(R.id.medium_seekbar);
        highSlider = findViewById(R.id.high_seekbar);
        lowText = findViewById(R.id.low_value);
        medText = findViewById(R.id.medium_value);
        highText = findViewById(R.id.high_value);
        lowThreshold = findViewById(R.id.low_threshold_edit);
        highThreshold = findViewById(R.id.high_threshold_edit);
        lowSpeedText = findViewById(R.id.low_speed_text);
        medSpeedText = findViewById(R.id.medium_speed_text);
        highSpeedText = findViewById(R.id.high_speed_text);
        lowColor = findViewById(R.id.low_color);
        medColor = findViewById(R.id.med_color);
        highColor = findViewById(R.id.high_color);
        lowColorView = findViewById(R.id.low_color_view);
        medColorView = findViewById(R.id.med_color_view);
        highColorView = findViewById(R.id.high_color_view);
        lowPatternSpinner = findViewById(R.id.low_pattern_spinner);
        mediumPatternSpinner = findViewById(R.id.medium_pattern_spinner);
        highPatternSpinner = findViewById(R.id.high_pattern_spinner);

        // One adapter over the same list backs all three pattern spinners, so the low, medium and
        // high positions all index the same names.
        if (ledPatternNames != null && !ledPatternNames.isEmpty()) {
            patternsList = ledPatternNames;
            hasLedPatterns = true;
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, patternsList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            lowPatternSpinner.setAdapter(adapter);
            mediumPatternSpinner.setAdapter(adapter);
            highPatternSpinner.setAdapter(adapter);
        }else{
            // In this case the pattern spinners get no adapter and stay empty.
            System.out.println("pp Patterns empty");
        }


        // Fans and LEDs share one layout. The controls the other kind uses are set to GONE so that
        // they take no space.
        if(fanManager.isLED) {

            if(fanManager.hasPatterns){
                lowSpeedText.setText("Low LED Pattern");
                medSpeedText.setText("Medium LED Pattern");
                highSpeedText.setText("High LED Pattern");
            }else {

                lowSpeedText.setText("Low LED Color");
                medSpeedText.setText("Medium LED Color");
                highSpeedText.setText("High LED Color");
            }
            lowSlider.setVisibility(View.GONE);
            medSlider.setVisibility(View.GONE);
            highSlider.setVisibility(View.GONE);
            lowText.setVisibility(View.GONE);
            medText.setVisibility(View.GONE);
            highText.setVisibility(View.GONE);
        }else{
            lowColor.setVisibility(View.GONE);
            medColor.setVisibility(View.GONE);
            highColor.setVisibility(View.GONE);
            lowColorView.setVisibility(View.GONE);
            medColorView.setVisibility(View.GONE);
            highColorView.setVisibility(View.GONE);
            lowPatternSpinner.setVisibility(View.GONE);
            mediumPatternSpinner.setVisibility(View.GONE);
            highPatternSpinner.setVisibility(View.GONE);
        }

        // Thresholds are shown as plain decimal text and are read back with Integer.parseInt on
        // Save.
        lowThreshold.setText(fanManager.lowThreshold + "");
        highThreshold.setText(fanManager.highThreshold + "");
        if(!fanManager.isLED) {
            lowSlider.setValue(fanManager.lowSpeed);
            medSlider.setValue(fanManager.mediumSpeed);
            highSlider.setValue(fanManager.highSpeed);
        }else{
            // For an LED the three speed fields carry colors, not percentages.
            tempLowColor = fanManager.lowSpeed;
            tempMedColor = fanManager.mediumSpeed;
            tempHighColor = fanManager.highSpeed;
            lowColor.setText(fanManager.lowColorString());
            // The stored color has no alpha byte, so OR-ing with 0xFF000000 makes the swatch
            // opaque; for example 0x12AB34 becomes 0xFF12AB34.
            lowColorView.setBackgroundColor(tempLowColor | 0xFF000000);
            medColor.setText(fanManager.medColorString());
            medColorView.setBackgroundColor(tempMedColor | 0xFF000000);
            highColor.setText(fanManager.highColorString());
            highColorView.setBackgroundColor(tempHighColor | 0xFF000000);
        }

        // Each listener sets its label to the slider value truncated to a whole percent, so 42.7
        // shows as "42%".
        lowSlider.addOnChangeListener((slider, value, fromUser) -> {
            lowText.setText((int)slider.getValue() + "%");
        });
        medSlider.addOnChangeListener((slider, value, fromUser) -> {
            medText.setText((int)slider.getValue() + "%");
        });
        highSlider.addOnChangeListener((slider, value, fromUser) -> {
            highText.setText((int)slider.getValue() + "%");
        });

        lowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current working color. Cancel leaves that color
                // unchanged.
                new AmbilWarnaDialog(FanActivity.this, tempLowColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // The picker returns ARGB. Masking with 0xFFFFFF drops the alpha, so the
                        // stored value keeps the 0xRRGGBB form that the manager and colorString
                        // use.
                        tempLowColor = 0xFFFFFF & color;
                        lowColor.setText(fanManager.colorString(tempLowColor));
                        lowColorView.setBackgroundColor(tempLowColor | 0xFF000000);
                    }
                }).show();
            }
        });
        // The swatch opens the same picker as the text field, so either one can be tapped.
        lowColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AmbilWarnaDialog(FanActivity.this, tempLowColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        tempLowColor = 0xFFFFFF & color;
                        lowColor.setText(fanManager.colorString(tempLowColor));
                        lowColorView.setBackgroundColor(tempLowColor | 0xFF000000);
                    }
                }).show();
            }
        });
        // The medium and high handlers repeat the low pair, each on its own working color, text
        // field and swatch.
        medColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AmbilWarnaDialog(FanActivity.this, tempMedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        tempMedColor = 0xFFFFFF & color;
                        medColor.setText(fanManager.colorString(tempMedColor));
                        medColorView.setBackgroundColor(tempMedColor | 0xFF000000);
                    }
                }).show();
            }
        });
        medColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AmbilWarnaDialog(FanActivity.this, tempMedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        tempMedColor = 0xFFFFFF & color;
                        medColor.setText(fanManager.colorString(tempMedColor));
                        medColorView.setBackgroundColor(tempMedColor | 0xFF000000);
                    }
                }).show();
            }
        });
        highColor.setOnClickListener(view -> {
            new AmbilWarnaDialog(FanActivity.this, tempHighColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {

                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    tempHighColor = 0xFFFFFF & color;
                    highColor.setText(fanManager.colorString(tempHighColor));
                    highColorView.setBackgroundColor(tempHighColor | 0xFF000000);
                }
            }).show();
        });
        highColorView.setOnClickListener(view -> {
            new AmbilWarnaDialog(FanActivity.this, tempHighColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                @Override
                public void onCancel(AmbilWarnaDialog dialog) {

                }

                @Override
                public void onOk(AmbilWarnaDialog dialog, int color) {
                    tempHighColor = 0xFFFFFF & color;
                    highColor.setText(fanManager.colorString(tempHighColor));
                    highColorView.setBackgroundColor(tempHighColor | 0xFF000000);
                }
            }).show();
        });


        // The setValue calls above ran before these listeners were added and did not update the
        // labels, so the labels are filled here once by hand.
        lowText.setText((int)lowSlider.getValue() + "%");
        medText.setText((int)medSlider.getValue() + "%");
        highText.setText((int)highSlider.getValue() + "%");
        linkSensorSpinner = findViewById(R.id.sensor_spinner);

        // Spinner positions follow the order of getHeadingStrings. The manager's spinnerIndex and
        // identifierFromIndex convert between a position and the stored sensor identifier.
        ArrayAdapter ad
                = new ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item,
                fanManager.getHeadingStrings());
        for(String s:fanManager.getHeadingStrings()){
            System.out.println("aaa fan heading strings " + s);
        }


        // set simple layout resource file
        // for each item of spinner
        ad.setDropDownViewResource(
                android.R.layout
                        .simple_spinner_dropdown_item);
        linkSensorSpinner.setAdapter(ad);
        // The current sensor is preselected; if its identifier is not found, the first entry is
        // selected.
        linkSensorSpinner.setSelection(fanManager.spinnerIndex());

        // Saved pattern indexes are restored only for managers that use patterns.
        if (fanManager.hasPatterns) {
            lowPatternSpinner.setSelection(fanManager.lowPattern);
            mediumPatternSpinner.setSelection(fanManager.mediumPattern);
            highPatternSpinner.setSelection(fanManager.highPattern);
        }



        findViewById(R.id.button_save_fan).setOnClickListener(v -> {
            // An empty or non-numeric threshold is refused before anything is changed.
            int low, high;
            try {
                low = Integer.parseInt(lowThreshold.getText().toString());
                high = Integer.parseInt(highThreshold.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            // From here the manager is changed in place, and nothing undoes it once both
            // thresholds have parsed.
            fanManager.isChanged = true;
            // Turns the spinner position into a sensor identifier. A position past the end of the
            // headings leaves the old identifier in place.
            fanManager.identifierFromIndex(linkSensorSpinner.getSelectedItemPosition());
            // Thresholds are stored exactly as typed. Nothing checks that low is below high.
            fanManager.lowThreshold = low;
            fanManager.highThreshold = high;
            // Without pattern names the spinners are empty and have no position to save.
            if (fanManager.hasPatterns && hasLedPatterns) {
                fanManager.lowPattern = lowPatternSpinner.getSelectedItemPosition();
                fanManager.mediumPattern = mediumPatternSpinner.getSelectedItemPosition();
                fanManager.highPattern = highPatternSpinner.getSelectedItemPosition();
            }
            // The same three fields hold slider percentages for a fan and 0xRRGGBB colors for an
            // LED.
            if(!fanManager.isLED) {
                fanManager.lowSpeed = (int) lowSlider.getValue();
                fanManager.mediumSpeed = (int) medSlider.getValue();
                fanManager.highSpeed = (int) highSlider.getValue();
            }else{
                fanManager.lowSpeed = tempLowColor;
                fanManager.mediumSpeed = tempMedColor;
                fanManager.highSpeed = tempHighColor;
            }
            // Closing the screen returns control to mainActivity, which started it for a result.
            finish();
        });
    }
}

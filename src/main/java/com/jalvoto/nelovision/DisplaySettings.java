/*
 * Lets the user pick a card size and a column count, and saves both as indexes into the "display"
 * preferences file when Save is pressed. The activity then closes. Stored values preload the
 * selections when the screen opens, and both default to the first option.
 */
package com.jalvoto.nelovision;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class DisplaySettings extends AppCompatActivity {
    /**
     * Index i in both arrays stands for a count of i + 2 columns, so position 0 means 2 and
     * position 6 means 8.
     */
    static final int[] columnValuesInt = new int[]{2,3,4,5,6,7,8};
    String[] columnValues = new String[]{"2","3","4","5","6","7","8"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_settings);
        // Pads the root view by the system bar insets so content is not drawn under the status or
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        SharedPreferences sharedPreferencesRead = getSharedPreferences("display",Context.MODE_PRIVATE);

        RadioGroup cardSizeRadio = findViewById(R.id.card_size_radio);
        // card_size is the child index of the chosen radio button, not its view id. It defaults to
        // 0, the first button.
        int selectedRadioId = sharedPreferencesRead.getInt("card_size", 0);
        System.out.println("aaa radio id " + selectedRadioId);

        ((RadioButton)cardSizeRadio.getChildAt(selectedRadioId)).setChecked(true);

        Spinner columnsSpinner = findViewById(R.id.columns_spinner);
        ArrayAdapter ad = new ArrayAdapter(this, android.R.layout.simple_spinner_item, columnValues);

        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        columnsSpinner.setAdapter(ad);
        // The stored value is the spinner position, not the column count. For example, position 1
        // shows "3".
        columnsSpinner.setSelection(sharedPreferencesRead.getInt("columns", 0));

        AppCompatButton saveButton = findViewById(R.id.button_save_settings);
        saveButton.setOnClickListener(v -> {
            SharedPreferences sharedPreferences = getSharedPreferences("display",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int radioId = cardSizeRadio.getCheckedRadioButtonId();
            View radio = cardSizeRadio.findViewById(radioId);
            // Stores the checked button's position in the group, matching the getChildAt lookup
            // used when the screen loads.
            editor.putInt("card_size", cardSizeRadio.indexOfChild(radio));
            int columnSpinnerId = columnsSpinner.getSelectedItemPosition();
            editor.putInt("columns", columnSpinnerId);
            // commit writes synchronously, so the values are saved before finish closes the
            // activity.
            editor.commit();
            finish();
        });
    }
}

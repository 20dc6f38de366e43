/*
 * Holds one display card's heading, its current text, an optional maximum text and the views it is
 * bound to. It also reads that card's alarm threshold settings from the "threshold" preferences
 * file, using keys built from the identifier character.
 */
package com.jalvoto.nelovision;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public class DispData {
    public String heading;
    public String data;
    MaterialCardView dispCardView;
    TextView dispTextView;
    String max = null;
    boolean lastUnstable = false;
    long lastOvershoot = 0;
    char identifier;
    boolean headingSet = false;

    public DispData(String heading, String data, char identifier) {
        this.heading = heading;
        this.data = data;
        this.identifier = identifier;
    }

    /**
     * A char plus a String concatenates as text, so identifier 'v' reads key "v_value". The result
     * falls back to 200 when the key is unset.
     */
    public int getThreshold(Context context) {
        SharedPreferences threshold = context.getSharedPreferences("threshold", Context.MODE_PRIVATE);
        return threshold.getInt(identifier + "_value", 200);
    }
    public boolean thresholdEnable(Context context) {
        SharedPreferences threshold = context.getSharedPreferences("threshold", Context.MODE_PRIVATE);
        return threshold.getBoolean(identifier + "_enable", false);
    }
    public boolean isSingleBeep(Context context) {
        SharedPreferences threshold = context.getSharedPreferences("threshold", Context.MODE_PRIVATE);
        // Alarm index 0, which is also the default, means single beep. Any other stored index
        // returns false.
        return threshold.getInt(identifier + "_alarm", 0) == 0;
    }

    public void setHeading(String heading) {
        this.heading = heading;
        headingSet = true;
    }
}

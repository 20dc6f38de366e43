/*
 * Starts from the launcher's display button and builds DisplaySettings from the intent that button
 * started. It selects the second radio button and spinner position 2, then saves, which must
 * finish the screen. It then opens the monitor on a temperature board and checks three things: the
 * grid's column count, the value text size against the small card layout, and the number of cards.
 */
package com.jalvoto.nelovision;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInBoard;

/** J2: the launcher's display button, the settings screen, and the monitor that follows it. */
@RunWith(RobolectricTestRunner.class)
public class DisplaySettingsTest {
    private AppHost host;

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void smallCardsInFourColumnsAfterSaving() throws Exception {
        host = new AppHost(StandInBoard.Type.TEMPERATURE);
        DevicesActivity devices = host.launch();
        devices.findViewById(R.id.button_display).performClick();
        Intent intent = AppHost.started(devices);
        // Built from the exact intent the button started, as the system would launch it.
        DisplaySettings settings = Robolectric.buildActivity(DisplaySettings.class, intent).setup().get();
        ((RadioButton) settings.findViewById(R.id.radioButton2)).setChecked(true);
        ((Spinner) settings.findViewById(R.id.columns_spinner)).setSelection(2);
        settings.findViewById(R.id.button_save_settings).performClick();
        assertEquals(true, settings.isFinishing());

        // openMonitor launches a fresh DevicesActivity, so the saved choices must already be
        // stored by the time this runs.
        MainActivity main = host.openMonitor();
        // Spinner position 2 is expected to give a span count of 4.
        assertEquals(4, ((GridLayoutManager) main.recyclerTemperature.getLayoutManager()).getSpanCount());
        // The reference size is taken by inflating display_card_small, so the test compares
        // against the layout itself rather than a fixed dimension.
        float smallValueSize = ((TextView) LayoutInflater.from(main).inflate(R.layout.display_card_small, null)
                .findViewById(R.id.data_value)).getTextSize();
        TextView value = main.recyclerTemperature.getChildAt(0).findViewById(R.id.data_value);
        assertEquals(smallValueSize, value.getTextSize(), 0.01f);
        // The temperature board is expected to show three cards.
        assertEquals(3, main.recyclerTemperature.getChildCount());
    }
}

package com.jalvoto.nelovision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import com.google.android.material.card.MaterialCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import standin.StandInBoard;

/** J5: a card's threshold dialog, and the cards and sounds that follow the board's readings. */
@RunWith(RobolectricTestRunner.class)
public class ThresholdTest {
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(StandInBoard.Type.TEMPERATURE);
        main = host.openMonitor();
        // A maximum means the board has already answered, so the thresholds act on live readings.
        host.waitUntil(() -> main.temperaturesList.get(0).max != null);
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    /**
     * A long click opens the dialog; it is switched on, the beep mode picked, and the value
     * entered and set.
     */
    private void setThreshold(int beep, String value) {
        main.recyclerTemperature.getChildAt(0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Switch) dialog.findViewById(R.id.threshold_switch)).setChecked(true);
        ((RadioButton) dialog.findViewById(beep)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.threshold_value)).setText(value);
        dialog.findViewById(R.id.threshold_set).performClick();
    }

    private int cardColour() {
        return ((MaterialCardView) main.recyclerTemperature.getChildAt(0)).getCardBackgroundColor().getDefaultColor();
    }

    /**
     * Resolves a colour resource for comparison with the card's background.
     */
    private int colour(int id) {
        return main.getResources().getColor(id, null);
    }

    /**
     * The board's thread reads its sensors, so changes are made under its lock.
     */
    private void setReading(char sensor, float value) {
        synchronized (host.board) {
            host.board.sensors.get(sensor).value = value;
            host.board.sensors.get(sensor).enabled = true;
        }
    }

    @Test
    public void singleBeepThenContinuousAlarmThatStopsWhenTheValueFalls() {
        // A single beep above 30 plays one tone, turns the card red and leaves no continuous alarm
        // running.
        setThreshold(R.id.single_beep, "30");
        assertTrue(main.getSharedPreferences("threshold", Context.MODE_PRIVATE).getBoolean("A_enable", false));
        host.idle(1000);
        assertEquals(colour(R.color.red), cardColour());
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertFalse(main.beepRunning);

        // Setting the same card again as a continuous beep starts the repeating alarm.
        setThreshold(R.id.cont_beep, "30");
        host.idle(400);
        assertTrue(main.beepRunning);

        // With the reading down to 20 the alarm stops, the card turns orange, then black, and the
        // tone count stays at one.
        setReading('A', 20);
        host.waitUntil(() -> !main.beepRunning && cardColour() == colour(R.color.orange));
        host.waitUntil(() -> cardColour() == colour(R.color.black));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void anEmptyThresholdIsRefusedAndClosingTheMonitorSilencesItsAlarm() {
        setThreshold(R.id.cont_beep, "30");
        host.idle(400);
        assertTrue(main.beepRunning);
        // An empty value is refused: the dialog stays open, and the stored alarm mode is still the
        // continuous one (1) from before.
        setThreshold(R.id.single_beep, "");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, main.getSharedPreferences("threshold", Context.MODE_PRIVATE).getInt("A_alarm", 0));

        // Destroying the monitor must stop the alarm at once and keep it stopped.
        host.main.pause().stop().destroy();
        host.main = null;
        assertFalse(main.beepRunning);
        host.idle(400);
        assertFalse(main.beepRunning);
    }

    @Test
    public void disabledThresholdKeepsTheCardBlackAndAnUnreadableValueLeavesItsColour() {
        // Disabled with a value of 0, the card stays black.
        main.getSharedPreferences("threshold", Context.MODE_PRIVATE).edit()
                .putBoolean("A_enable", false).putInt("A_value", 0).commit();
        host.idle(600);
        assertEquals(colour(R.color.black), cardColour());

        // Enabling the same zero threshold makes any reading exceed it, so the card turns red.
        main.getSharedPreferences("threshold", Context.MODE_PRIVATE).edit().putBoolean("A_enable", true).commit();
        host.idle(600);
        assertEquals(colour(R.color.red), cardColour());

        // The board stops reporting, and the card data is set to "NC"; after a long idle the card
        // must keep its last colour.
        synchronized (host.board) {
            host.board.sensors.get('A').enabled = false;
        }
        host.idle(600);
        main.temperaturesList.get(0).data = "NC";
        host.idle(6000);
        assertEquals(colour(R.color.red), cardColour());
    }
}

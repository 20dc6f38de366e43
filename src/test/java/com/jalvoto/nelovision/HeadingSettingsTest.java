/*
 * Covers a board that reports only voltages and the settings screen that renames and hides its
 * headings. One test checks that the temperature section is hidden; the other edits rows in
 * SettingsActivity, returns to the monitor and checks the lines sent to the board and the rebuilt
 * cards.
 */
package com.jalvoto.nelovision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.StandInBoard;

/** J4 voltage-only board and J6 heading settings. */
@RunWith(RobolectricTestRunner.class)
public class HeadingSettingsTest {
    private AppHost host;

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void voltageOnlyBoardShowsVoltageCardsOnly() throws Exception {
        host = new AppHost(StandInBoard.Type.VOLTAGE);
        MainActivity main = host.openMonitor();
        // The board's first voltage is printed with two integer digits, such as 09.87.
        host.waitUntil(() -> AppHost.cards(main.recyclerVoltages).get(0).matches("Battery=0\\d\\.\\d\\d"));
        List<String> cards = AppHost.cards(main.recyclerVoltages);
        assertEquals(3, cards.size());
        assertTrue(cards.get(2), cards.get(2).matches("Load=1\\d\\.\\d\\d"));
        // With no temperatures, both the temperature grid and its title are hidden.
        assertEquals(View.GONE, main.recyclerTemperature.getVisibility());
        assertEquals(View.GONE, main.temperaturesText.getVisibility());
    }

    @Test
    public void renamedAndHiddenHeadingsReachTheBoardAndTheCardsRebuild() throws Exception {
        host = new AppHost(StandInBoard.Type.VOLTAGE);
        MainActivity main = host.openMonitor();
        // The options menu is created after the activity starts, so the test waits for it before
        // using the settings item.
        host.waitUntil(() -> main.optionsMenu != null);
        assertTrue(main.optionsMenu.findItem(R.id.action_settings).isVisible());
        main.onOptionsItemSelected(main.optionsMenu.findItem(R.id.action_settings));
        SettingsActivity settings = host.openChild(SettingsActivity.class);
        RecyclerView rows = settings.findViewById(R.id.heading_recycler);
        assertEquals("Voltage 1", ((TextView) rows.getChildAt(0).findViewById(R.id.temp_heading)).getText().toString());
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit_heading)).setText("Cell");
        ((Switch) rows.getChildAt(1).findViewById(R.id.switch_heading)).setChecked(false);
        // Leaving with the up button is what commits the edits and returns the result to the
        // monitor.
        settings.onSupportNavigateUp();
        host.returnFrom(settings);

        // The second "?" is the monitor asking the board again after the settings come back.
        host.waitUntil(() -> host.board.receivedStartingWith("?").size() == 2);
        // Each heading is sent as its identifier plus name and then its state: ">" for on, "<" for
        // off. Row b keeps the name Solar but is switched off.
        assertEquals(Arrays.asList("aCell", ">a", "bSolar", "<b", "?"),
                host.board.received.subList(host.board.received.size() - 5, host.board.received.size()));
        // Hiding heading b drops its card, leaving the renamed Cell card and the Load card.
        host.waitUntil(() -> AppHost.cards(main.recyclerVoltages).size() == 2);
        host.idle(600);
        List<String> cards = AppHost.cards(main.recyclerVoltages);
        assertTrue(cards.toString(), cards.get(0).startsWith("Cell=") && cards.get(1).startsWith("Load="));
    }
}

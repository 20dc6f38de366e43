/*
 * Checks the rules beneath the monitor's parsing and the heading lists, mostly without the UI. Raw
 * bytes fed to onSerialRead must update DispData cards line by line; HeadingManager must keep one
 * sorted heading per identifier; HeadingAdapter must title rows by identifier. Only the first test
 * needs an AppHost.
 */
package com.jalvoto.nelovision;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.StandInBoard;

/** The rules that the monitor's text lines and the heading lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class ParserRulesTest {
    private AppHost host;

    @After
    public void tearDown() throws Exception {
        // Only the serial test creates a host; the other two never set it.
        if (host != null) {
            host.close();
        }
    }

    /**
     * Finds a card by identifier and fails the test if there is none.
     */
    private static DispData card(List<DispData> cards, char identifier) {
        for (DispData card : cards) {
            if (card.identifier == identifier) {
                return card;
            }
        }
        throw new AssertionError("no card " + identifier);
    }

    @Test
    public void slaveLinesSplitLinesAndBadValues() throws Exception {
        host = new AppHost(StandInBoard.Type.TEMPERATURE);
        MainActivity main = host.openMonitor();
        // No idling between a read and its check, so the board's own lines can't come between.
        main.onSerialRead("*AW-C\n*aSlave\n*wSlaveV\n*A40\n*W5.5\n".getBytes());
        // Lines starting with "*" belong to the slave board, and their cards use the identifier 21
        // below the letter that follows the "*".
        DispData slave = card(main.temperaturesList, (char) ('A' - 21));
        assertEquals("Slave", slave.heading);
        assertEquals("40°C", slave.data);
        // A voltage of 5.5 is shown with two integer digits and two decimals.
        assertEquals("05.50", card(main.voltagesList, (char) ('W' - 21)).data);

        String before = card(main.temperaturesList, 'C').data;
        // "C2" has no line end yet, so the card must not change until the rest arrives.
        main.onSerialRead("C2".getBytes());
        assertEquals(before, card(main.temperaturesList, 'C').data);
        // The completed line "C27" applies once "\r\n" arrives.
        main.onSerialRead("7\r\n".getBytes());
        assertEquals("27°C", card(main.temperaturesList, 'C').data);
        // A non-numeric temperature and a voltage with two points are both ignored, and the last
        // good value stays.
        main.onSerialRead("Cxx\nW1.2.3\n".getBytes());
        assertEquals("27°C", card(main.temperaturesList, 'C').data);
    }

    @Test
    public void headingManagerKeepsOneHeadingPerIdentifierInOrder() {
        // headingOn and headingOff create a missing heading; addHeading on an existing identifier
        // renames it and keeps its state. Headings are kept ordered by identifier, so A, B, C, W.
        HeadingManager headings = new HeadingManager();
        headings.addHeading("Case", 'C');
        headings.headingOn('A');
        headings.addHeading("CPU", 'A');
        headings.headingOff('W');
        headings.headingOn('B');
        StringBuilder order = new StringBuilder();
        for (HeadingManager.Heading h : headings.getAll()) {
            order.append(h.identifier);
        }
        assertEquals("ABCW", order.toString());
        assertEquals("CPU", headings.getHeadingByIdentifier('A').heading);
        assertEquals(true, headings.getHeadingByIdentifier('A').isOn);
        assertEquals(false, headings.getHeadingByIdentifier('C').isOn);
        // A, B and C count as temperatures, and W does not.
        assertEquals(3, headings.getAllTemperatures().size());
    }

    @Test
    public void settingsRowTitlesFollowTheIdentifier() {
        HeadingManager headings = new HeadingManager();
        // The slave identifier sorts before 'A', so it becomes row 0.
        for (char c : new char[]{'A', 'P', 'W', 'Z', (char) ('A' - 21)}) {
            headings.headingOn(c);
        }
        // P is the sixteenth letter, so it is Temperature 16; W and Z have titles of their own.
        assertEquals(Arrays.asList("Slave Temperature 1", "Temperature 1", "Temperature 16", "Low Voltage", "Current Voltage"),
                titles(new HeadingAdapter(headings.getAll(), false)));
        // The second argument switches the numbered titles from temperature to voltage.
        assertEquals("Slave Voltage 1", titles(new HeadingAdapter(headings.getAll(), true)).get(0));
        assertEquals("Voltage 1", titles(new HeadingAdapter(headings.getAll(), true)).get(1));
    }

    /**
     * Builds and binds one holder per row, passing the row index as the view type, and reads each
     * row's title.
     */
    private static List<String> titles(HeadingAdapter adapter) {
        FrameLayout parent = new FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
        String[] titles = new String[adapter.getItemCount()];
        for (int i = 0; i < titles.length; i++) {
            HeadingAdapter.ViewHolderClass holder = adapter.onCreateViewHolder(parent, i);
            adapter.onBindViewHolder(holder, i);
            titles[i] = ((TextView) holder.itemView.findViewById(R.id.temp_heading)).getText().toString();
        }
        return Arrays.asList(titles);
    }
}

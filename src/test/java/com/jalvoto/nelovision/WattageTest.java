/*
 * Covers the wattage board: its binary frames, the reset buttons, the heading screen, a lost link
 * and malformed frames. Frames are built here with StructMessage's own hash and fed straight into
 * onSerialRead, with wattageDataRequest set first because a frame is only taken while one is
 * expected. Heading changes are sent as "<" or ">" lines, and one test checks that a toggle waits
 * for an owed frame without blocking the main thread.
 */
package com.jalvoto.nelovision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandInBoard;

/** J8: the wattage meter's frames, reset buttons and heading screen. */
@RunWith(RobolectricTestRunner.class)
public class WattageTest {
    private AppHost host;

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void cardsFollowTheFramesResetReachesTheBoardAndAHiddenHeadingLeavesTheGrid() throws Exception {
        host = new AppHost(StandInBoard.Type.WATTAGE);
        MainActivity main = host.openMonitor();
        // Voltages show as whole volts with the V unit.
        host.waitUntil(() -> AppHost.cards(main.recyclerTemperature).get(0).matches("Voltage=23\\d V"));
        assertEquals("Current=1.5 A", AppHost.cards(main.recyclerTemperature).get(1));
        assertEquals("LVX=11.80 V", AppHost.cards(main.recyclerVoltages).get(0));

        // The plain reset must reach the board as "*" before the wattage reset's "#".
        main.findViewById(R.id.button_reset).performClick();
        main.findViewById(R.id.button_watt_reset).performClick();
        host.waitUntil(() -> host.board.received.contains("*") && host.board.received.contains("#"));
        assertTrue(host.board.received.indexOf("*") < host.board.received.indexOf("#"));

        // Switching off the second heading (Current) sends "<B".
        main.onOptionsItemSelected(main.optionsMenu.findItem(R.id.action_settings));
        WattageHeading screen = host.openChild(WattageHeading.class);
        RecyclerView rows = screen.findViewById(R.id.heading_recycler);
        assertEquals("Current", ((TextView) rows.getChildAt(1).findViewById(R.id.temp_heading)).getText().toString());
        ((Switch) rows.getChildAt(1).findViewById(R.id.switch_heading)).setChecked(false);
        screen.onSupportNavigateUp();
        host.returnFrom(screen);

        assertTrue(host.board.received.contains("<B"));
        // Once Current is hidden, twelve cards remain and Real Power moves up to index 1.
        host.waitUntil(() -> main.temperaturesList.size() == 12
                && AppHost.cards(main.recyclerTemperature).get(1).startsWith("Real Power=")
                && AppHost.cards(main.recyclerTemperature).get(0).matches("Voltage=23\\d V"));
    }

    @Test
    public void headingScreenLeftWhileAFrameIsOwedSendsItsToggleOnceTheFrameIsIn() throws Exception {
        host = new AppHost(StandInBoard.Type.WATTAGE);
        MainActivity main = host.openMonitor();
        main.onOptionsItemSelected(main.optionsMenu.findItem(R.id.action_settings));
        WattageHeading screen = host.openChild(WattageHeading.class);
        RecyclerView rows = screen.findViewById(R.id.heading_recycler);
        ((Switch) rows.getChildAt(1).findViewById(R.id.switch_heading)).setChecked(false);
        screen.onSupportNavigateUp();
        // The monitor is restarted but not resumed, so the result arrives before it polls again.
        host.main.restart().start();
        // The frame asked for last is still on its way, and only the main thread can hand it in.
        main.wattageDataRequest = true;
        // A watchdog thread: if receiveResult has not returned within 3 s, it marks the monitor as
        // frozen and clears the request flag to release it.
        AtomicBoolean back = new AtomicBoolean();
        AtomicBoolean frozen = new AtomicBoolean();
        new Thread(() -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
            }
            if (!back.get()) {
                frozen.set(true);
                main.wattageDataRequest = false;
            }
        }).start();
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        back.set(true);
        assertFalse("the monitor froze", frozen.get());

        // Handing in the owed frame and resuming must then send the toggle.
        main.onSerialRead(frame(230, null));
        host.main.resume();
        host.waitUntil(() -> host.board.received.contains("<B"));
    }

    @Test
    public void aRefreshedLostLinkShowsEachCardOnceAndPollsOnce() throws Exception {
        host = new AppHost(StandInBoard.Type.WATTAGE);
        MainActivity main = host.openMonitor();
        int cards = main.temperaturesList.size();
        // Closing the input feeder of the device's socket drops the link, which the monitor
        // reports in a toast.
        shadowOf(host.device.createRfcommSocketToServiceRecord(null)).getInputStreamFeeder().close();
        host.waitUntil(() -> "connection lost: connection closed".equals(ShadowToast.getTextOfLatestToast()));
        // The board restarts on a fresh shadow device before the refresh reconnects.
        host.board.stop();
        ShadowBluetoothDevice.reset();
        host.board.start(host.device);
        host.idle(1000);
        main.onOptionsItemSelected(main.optionsMenu.findItem(R.id.action_refresh));
        // The second "?" is the refreshed link's request.
        host.waitUntil(() -> host.board.receivedStartingWith("?").size() == 2);
        host.idle(1500);
        // The reconnect must not add the cards a second time.
        assertEquals(cards, main.temperaturesList.size());
        assertTrue(AppHost.cards(main.recyclerTemperature).get(0).matches("Voltage=23\\d V"));
        int polls = host.board.receivedStartingWith(".").size();
        host.idle(3000);
        int more = host.board.receivedStartingWith(".").size() - polls;
        // At most seven "." polls in 3 s, so two polling loops would show up here.
        assertTrue("polls in 3 s: " + more, more <= 7);
    }

    @Test
    public void clippingBoardShowsItsClippingCard() throws Exception {
        host = new AppHost(StandInBoard.Type.WATTAGE_CLIPPING);
        MainActivity main = host.openMonitor();
        // A clipping board adds a Clipping card at index 13, reading No.
        host.waitUntil(() -> data(main, 0).matches("23\\d V"));
        assertEquals("Clipping", main.temperaturesList.get(13).heading);
        assertEquals("No", data(main, 13));
    }

    /** A frame as the board sends it, with the hash of the app's own rule unless told otherwise. */
    private static byte[] frame(float volt, Integer hash) {
        // Only volt, curr, real_p, app_p, pf, imp, freq and cvx are set; the hash is computed over
        // that message.
        StructMessage m = new StructMessage();
        m.volt = volt; m.curr = 2; m.real_p = 100; m.app_p = 110; m.pf = 0.9f; m.imp = 50; m.freq = 50; m.cvx = 12;
        // Seventeen floats in the order sent, the rest 0, take 68 bytes; with the 4-byte hash that
        // fills the 72-byte buffer in little-endian order.
        float[] v = {m.volt, m.curr, m.real_p, m.app_p, 0, 0, 0, 0, m.pf, m.imp, 0, 0, m.freq, m.cvx, 0, 0, 0};
        ByteBuffer b = ByteBuffer.allocate(72).order(ByteOrder.LITTLE_ENDIAN);
        for (float f : v) {
            b.putFloat(f);
        }
        return b.putInt(hash == null ? m.calculateHash() : hash).array();
    }

    private static String data(MainActivity main, int index) {
        return main.temperaturesList.get(index).data;
    }

    @Test
    public void badFramesLeaveTheCardsAndLowVoltageHidesPowerFactorImpedanceAndFrequency() throws Exception {
        host = new AppHost(StandInBoard.Type.WATTAGE);
        MainActivity main = host.openMonitor();
        host.waitUntil(() -> data(main, 0).matches("23\\d V"));
        String voltage = data(main, 0);

        byte[] good = frame(120, null);
        // Reads the good frame's hash at offset 68 and adds one, making a frame that fails the
        // check.
        byte[] wrongHash = frame(120, ByteBuffer.wrap(good, 68, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() + 1);
        main.wattageDataRequest = true;
        // A bad hash, and below a 40-byte truncated frame, leave the cards unchanged but still
        // clear the request flag.
        main.onSerialRead(wrongHash);
        assertEquals(voltage, data(main, 0));
        assertFalse(main.wattageDataRequest);
        main.wattageDataRequest = true;
        main.onSerialRead(Arrays.copyOf(good, 40));
        assertEquals(voltage, data(main, 0));
        assertFalse(main.wattageDataRequest);

        main.wattageDataRequest = true;
        main.onSerialRead(good);
        assertEquals("120 V", data(main, 0));
        // Index 8 holds the power factor, 0.9 shown as "0.90".
        assertEquals("0.90", data(main, 8));

        main.wattageDataRequest = true;
        main.onSerialRead(frame(0.5f, null));
        List<String> shown = Arrays.asList(data(main, 0), data(main, 8), data(main, 9), data(main, 12));
        // At 0.5 V the voltage shows as 0 V, and the power factor, impedance and frequency show
        // dashes.
        assertEquals(Arrays.asList("0 V", "---", "--- Ω", "--- Hz"), shown);
    }
}

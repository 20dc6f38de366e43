package com.jalvoto.nelovision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.slider.Slider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.StandInBoard;

/** J9 fan controller and J10 LED tools, through the fan cards, FanActivity and the monitor's LED buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1500dp")
public class FanTest {
    private AppHost host;
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    /**
     * Waits for at least five fan managers, because the tests address card index 4 (the first
     * LED). The extra idle lets the recycler lay out its cards before they are read.
     */
    private void open(StandInBoard.Type type) throws Exception {
        host = new AppHost(type);
        main = host.openMonitor();
        host.waitUntil(() -> main.fanManagerList.size() >= 5);
        host.idle(500);
    }

    /**
     * Reads a TextView's text from a card.
     */
    private String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Returns a live view of every line the board received from index from onward; the tests read
     * it only after waiting, so no further lines arrive while it is checked.
     */
    private List<String> sentSince(int from) {
        return host.board.received.subList(from, host.board.received.size());
    }

    @Test
    public void editedFanReachesTheBoardAndItsCard() throws Exception {
        open(StandInBoard.Type.FAN);
        View card = main.recyclerFans.getChildAt(0);
        assertEquals("CPU", text(card, R.id.sensor_name));
        // The card reads low speed, low threshold, medium speed, high threshold, high speed; the
        // edit below turns 30/35/60/50/100 into 20/40/55/70/90.
        assertEquals("30% < 35°C < 60% < 50°C < 100%", text(card, R.id.fan_params));
        assertEquals("LED 0", text(main.recyclerFans.getChildAt(4), R.id.fan_name));

        card.findViewById(R.id.card_view).performClick();
        FanActivity screen = host.openChild(FanActivity.class);
        ((Spinner) screen.findViewById(R.id.sensor_spinner)).setSelection(2);
        ((EditText) screen.findViewById(R.id.low_threshold_edit)).setText("");
        // An empty low threshold must be refused: the screen stays open and the fan manager is not
        // marked changed.
        screen.findViewById(R.id.button_save_fan).performClick();
        assertFalse(screen.isFinishing() || FanActivity.fanManager.isChanged);
        ((EditText) screen.findViewById(R.id.low_threshold_edit)).setText("40");
        ((EditText) screen.findViewById(R.id.high_threshold_edit)).setText("70");
        ((Slider) screen.findViewById(R.id.low_seekbar)).setValue(20);
        ((Slider) screen.findViewById(R.id.medium_seekbar)).setValue(55);
        ((Slider) screen.findViewById(R.id.high_seekbar)).setValue(90);
        // Records the board's line count before the real save, so only lines caused by it are
        // compared.
        int from = host.board.received.size();
        screen.findViewById(R.id.button_save_fan).performClick();
        host.returnFrom(screen);

        // Waits for a "#0" at or after from, which closes the batch of fan commands.
        host.waitUntil(() -> host.board.received.contains("#0") && host.board.received.lastIndexOf("#0") >= from);
        // "AC" picks sensor C (spinner entry 2, shown as Case), then A0 to A4 carry the five
        // values, 20, 40, 55, 70 and 90, in the card's order.
        assertEquals(Arrays.asList("AC", "A0=20", "A1=40", "A2=55", "A3=70", "A4=90", "#0"), sentSince(from));
        // The board stores the sensor letter at index 0 followed by the five values.
        assertArrayEquals(new int[]{'C', 20, 40, 55, 70, 90}, Arrays.copyOf(host.board.fans.get('A'), 6));
        // The card refreshes asynchronously, so the test waits for the new sensor name before
        // reading it again.
        host.waitUntil(() -> text(main.recyclerFans.getChildAt(0), R.id.sensor_name).equals("Case"));
        card = main.recyclerFans.getChildAt(0);
        assertEquals("Case", text(card, R.id.sensor_name));
        assertEquals("20% < 40°C < 55% < 70°C < 90%", text(card, R.id.fan_params));
    }

    @Test
    public void ledColourPatternAndLedToolsReachTheBoard() throws Exception {
        // This board type reports temperatures and a voltage too; the wait below makes sure the
        // monitor is live before the LED card is opened.
        open(StandInBoard.Type.CALIBRATE_FAN);
        host.waitUntil(() -> AppHost.cards(main.recyclerTemperature).get(0).matches("CPU=\\d\\d°C")
                && AppHost.cards(main.recyclerVoltages).get(0).equals("LVX=11.80 V"));

        // LED E: a red low colour from the picker and the first pattern.
        main.recyclerFans.getChildAt(4).findViewById(R.id.card_view).performClick();
        FanActivity screen = host.openChild(FanActivity.class);
        // Opens the colour picker for the LED's low colour.
        screen.findViewById(R.id.low_color).performClick();
        host.idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // A touch at the top edge of the hue strip selects the hue that the asserts below expect
        // as pure red.
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 0, 0));
        ((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(100);
        ((Spinner) screen.findViewById(R.id.low_pattern_spinner)).setSelection(1);
        int from = host.board.received.size();
        screen.findViewById(R.id.button_save_fan).performClick();
        host.returnFrom(screen);
        host.waitUntil(() -> host.board.received.lastIndexOf("#0") >= from);
        List<String> sent = sentSince(from);
        // 16711680 is 0xFF0000 in decimal, so E0 carries the red colour and E5=1 the second
        // pattern entry.
        assertTrue(sent.toString(), sent.contains("E0=16711680") && sent.contains("E5=1"));
        assertEquals(0xFF0000, host.board.fans.get('E')[1]);

        // Marks where the LED tool commands begin.
        int tools = host.board.received.size();
        main.findViewById(R.id.button_ledon).performClick();
        main.findViewById(R.id.button_ledoff).performClick();
        // Only "60" is a usable pixel count; the empty, zero and non-numeric entries must send
        // nothing, which the exact seven-line list below checks.
        for (String entry : new String[]{"", "0", "many", "60"}) {
            main.findViewById(R.id.button_pixels).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            EditText input = findAll(dialog.getWindow().getDecorView(), EditText.class).get(0);
            input.setText(entry);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.idle(50);
        }
        main.findViewById(R.id.button_calibrate).performClick();
        List<Button> colours = findAll(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class);
        // Clicking the colour buttons in the order Green, Red, Blue is what reaches the board as
        // "#tGRB".
        for (String colour : new String[]{"Green", "Red", "Blue"}) {
            for (Button button : colours) {
                if (button.getText().toString().equals(colour)) {
                    button.performClick();
                }
            }
        }
        host.idle(300);
        // The seven lines must be consecutive: LED on, LED off, the pixel count, three test
        // flashes and then the chosen order.
        assertEquals(Arrays.asList("#+", "#-", "#n60", "#fr", "#fg", "#fb", "#tGRB"),
                host.board.received.subList(tools, tools + 7));
    }

    /**
     * Depth-first search that collects every view of the given type, root included, in child
     * order; the dialogs' inputs and buttons are found this way because they carry no ids that the
     * test can look up.
     */
    private static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}

/*
 * Runs the date screen end to end against a StandInBoard of temperature type. Each test opens the
 * monitor, selects the Date menu item, and either picks a date and time through the dialogs or
 * taps the current-time button. It then returns the screen's result to the monitor and waits for
 * the board to receive a line starting with "%". The line holds year, month, day, hour and minute
 * joined by "-", with no zero padding and a 1-based month.
 */
package com.jalvoto.nelovision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import standin.StandInBoard;

/** J7: the Date menu on a "-D" board, the picked date and time, and "current". */
@RunWith(RobolectricTestRunner.class)
public class DateTimeTest {
    private AppHost host;

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    private DateTimeActivity openDateScreen(MainActivity main) {
        // Right after openMonitor the menu can still be null and the item hidden, so both are
        // polled before the item is selected.
        host.waitUntil(() -> main.optionsMenu != null && main.optionsMenu.findItem(R.id.action_date).isVisible());
        main.onOptionsItemSelected(main.optionsMenu.findItem(R.id.action_date));
        // openChild fails unless the monitor really started DateTimeActivity, and builds the
        // screen from that intent.
        return host.openChild(DateTimeActivity.class);
    }

    @Test
    public void pickedDateAndTimeReachTheBoard() throws Exception {
        host = new AppHost(StandInBoard.Type.TEMPERATURE);
        MainActivity main = host.openMonitor();
        DateTimeActivity screen = openDateScreen(main);
        screen.etDate.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January; the screen's listener stores it as 1.
        date.updateDate(2025, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run the dialog's click handler before the next dialog is opened.
        host.idle(50);
        screen.etTime.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(50);
        assertEquals("2025-01-15", screen.etDate.getText().toString());
        screen.findViewById(R.id.btnSet).performClick();
        host.returnFrom(screen);

        host.waitUntil(() -> !host.board.receivedStartingWith("%").isEmpty());
        // Traced: picker month 0 becomes 1, and 9:05 becomes "9-5", giving "%2025-1-15-9-5" with
        // no padding, unlike the screen's "2025-01-15".
        assertEquals("%2025-1-15-9-5", host.board.receivedStartingWith("%").get(0));
    }

    @Test
    public void currentDateAndTimeReachTheBoard() throws Exception {
        host = new AppHost(StandInBoard.Type.TEMPERATURE);
        MainActivity main = host.openMonitor();
        DateTimeActivity screen = openDateScreen(main);
        screen.findViewById(R.id.btn_set_current).performClick();
        // The clock is read after the tap, and only the prefix through the day is compared,
        // because hour and minute could change between the two readings.
        Calendar now = Calendar.getInstance();
        host.returnFrom(screen);

        host.waitUntil(() -> !host.board.receivedStartingWith("%").isEmpty());
        String line = host.board.receivedStartingWith("%").get(0);
        assertTrue(line, line.startsWith("%" + now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1)
                + "-" + now.get(Calendar.DAY_OF_MONTH) + "-"));
    }
}

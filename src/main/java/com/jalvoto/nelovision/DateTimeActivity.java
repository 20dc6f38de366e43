/*
 * Holds the chosen date and time in five int fields, fills them from the clock when the screen
 * opens, lets the date and time dialogs overwrite them, and returns them to the caller. After
 * every change, show() rewrites both text fields from the fields. The month field is kept 1-based,
 * while Calendar and DatePickerDialog use 0-based months, so it is converted each time a value
 * crosses between them.
 */
package com.jalvoto.nelovision;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Picks the date and time to set on the board, or takes the current ones. The result carries the
 * int extras year, month (1 to 12), day, hour and minute.
 */
public class DateTimeActivity extends AppCompatActivity {
    /**
     * These fields are the only state here: show() displays them and done() returns them. Hour
     * runs 0 to 23.
     */
    int year;
    int month;
    int day;
    int hour;
    int minute;
    EditText etDate;
    EditText etTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_time);
        etDate = findViewById(R.id.etDate);
        etTime = findViewById(R.id.etTime);
        // Pre-filling from the clock means a tap on Set without any picking returns the time the
        // screen opened.
        take(Calendar.getInstance());

        // The dialog opens on the stored date, with the month turned back to 0-based; picking
        // January gives m = 0, which is stored as 1.
        etDate.setOnClickListener(v -> new DatePickerDialog(this, (view, y, m, d) -> {
            year = y;
            month = m + 1;
            day = d;
            show();
        }, year, month - 1, day).show());
        // The last argument selects the 24-hour view, which matches hour holding 0 to 23.
        etTime.setOnClickListener(v -> new TimePickerDialog(this, (view, h, min) -> {
            hour = h;
            minute = min;
            show();
        }, hour, minute, true).show());

        findViewById(R.id.btnSet).setOnClickListener(v -> done());
        // Reads the clock again at tap time rather than reusing the opening time, then returns at
        // once without showing it.
        findViewById(R.id.btn_set_current).setOnClickListener(v -> {
            take(Calendar.getInstance());
            done();
        });
    }

    private void take(Calendar now) {
        year = now.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so +1 keeps the 1 to 12 rule.
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        show();
    }

    private void show() {
        // Zero-padded for display only, e.g. 2025, 1, 15 and 9:05 show as "2025-01-15" and
        // "09:05"; done() returns the raw ints.
        etDate.setText(String.format("%04d-%02d-%02d", year, month, day));
        etTime.setText(String.format("%02d:%02d", hour, minute));
    }

    private void done() {
        Intent data = new Intent();
        data.putExtra("year", year);
        data.putExtra("month", month);
        data.putExtra("day", day);
        data.putExtra("hour", hour);
        data.putExtra("minute", minute);
        setResult(RESULT_OK, data);
        finish();
    }
}

package com.jalvoto.nelovision;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Renames and shows or hides the board's headings. The edits go straight into
 * MainActivity.headingManager; the monitor sends the changed ones when this screen closes.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recycler = findViewById(R.id.heading_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new HeadingAdapter(MainActivity.headingManager.getAll(),
                getIntent().getBooleanExtra("voltageonly", false)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

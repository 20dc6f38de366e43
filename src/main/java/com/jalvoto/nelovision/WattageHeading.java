package com.jalvoto.nelovision;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows or hides the wattage meter's headings. The switches change MainActivity.headingManager;
 * the monitor sends the changed ones when this screen closes.
 */
public class WattageHeading extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout brings its own toolbar, so the window's action bar is left out.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wattage_heading);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recycler = findViewById(R.id.heading_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new WattHeadingAdapter(MainActivity.headingManager.getAll()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

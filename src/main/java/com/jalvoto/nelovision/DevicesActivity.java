/*
 * Fills a list with the phone's bonded Bluetooth devices and refills it on every resume. On
 * Android 12 and later it needs BLUETOOTH_CONNECT; if that is missing, it explains why in a dialog
 * once per activity instance before making the system request, and the result handler refreshes or
 * shows a toast. The adapter draws from the same devices list that refresh() clears and refills,
 * so notifyDataSetChanged keeps the rows in step. A tap starts MainActivity with the chosen
 * device's address as the "device" extra.
 */
package com.jalvoto.nelovision;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen: lists the paired Bluetooth devices; a tap opens the monitor for that device.
 */
public class DevicesActivity extends AppCompatActivity {
    /**
     * Request code for requestPermissions; the result handler checks the permission again instead
     * of reading the grant arrays.
     */
    private static final int BLUETOOTH_PERMISSION_REQUEST = 1;

    /**
     * Backing list of devicesAdapter; it is refilled in place, so it must stay this same instance.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<BluetoothDevice> devicesAdapter;
    /**
     * Keeps the explanation dialog to one showing. onResume runs refresh() again after the system
     * permission prompt closes, and without this a denial would bring the dialog back on every
     * resume.
     */
    private boolean permissionAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout brings its own toolbar, so the window's action bar is left out.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_devices);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setSubtitle(R.string.devices);

        findViewById(R.id.button_display).setOnClickListener(v ->
                startActivity(new Intent(this, DisplaySettings.class)));

        // Resource 0 is passed because getView is overridden and inflates device_list_item itself.
        devicesAdapter = new ArrayAdapter<BluetoothDevice>(this, 0, devices) {
            @NonNull
            @Override
            public View getView(int position, View view, @NonNull ViewGroup parent) {
                // Reuses a recycled row when the ListView offers one and inflates a new one only
                // when it does not.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.device_list_item, parent, false);
                }
                BluetoothDevice device = devices.get(position);
                ((TextView) view.findViewById(R.id.text1)).setText(device.getName());
                ((TextView) view.findViewById(R.id.text2)).setText(device.getAddress());
                return view;
            }
        };
        ListView list = new ListView(this);
        list.setAdapter(devicesAdapter);
        // Only the address string is passed on, so the monitor must look the device up from that
        // address.
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("device", devices.get(position).getAddress());
            startActivity(intent);
        });
        ((ViewGroup) findViewById(R.id.fragment)).addView(list,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up devices paired elsewhere in the meantime and the
        // state after a permission change.
        refresh();
    }

    private boolean hasBluetoothPermission() {
        // Below API 31 (S), BLUETOOTH_CONNECT is not a runtime permission, so it counts as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    private void refresh() {
        // Clearing first means that without permission, or on a phone with no adapter, the list
        // shows empty rather than old rows.
        devices.clear();
        if (hasBluetoothPermission()) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null when the phone has no Bluetooth.
            if (adapter != null) {
                devices.addAll(adapter.getBondedDevices());
            }
        } else if (!permissionAsked) {
            permissionAsked = true;
            // The system request is made only from OK. If the dialog is dismissed, no request is
            // made, and permissionAsked stays true for this instance.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.bluetooth_permission_title)
                    .setMessage(R.string.bluetooth_permission_grant)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions(
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT}, BLUETOOTH_PERMISSION_REQUEST))
                    .show();
        }
        // Called on every path, including the empty one, so the list always shows the cleared
        // state.
        devicesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If permission is held, the list is reloaded; if it is still missing, a toast tells the
        // user.
        if (hasBluetoothPermission()) {
            refresh();
        } else {
            Toast.makeText(this, R.string.bluetooth_permission_denied, Toast.LENGTH_LONG).show();
        }
    }
}

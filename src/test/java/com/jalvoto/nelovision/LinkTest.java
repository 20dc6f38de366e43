package com.jalvoto.nelovision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandInBoard;

/** J1 start and link, J3 temperature board: through the launcher, SerialService, SerialSocket and the stand-in board. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    private AppHost host;

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    @Test
    public void launcherListsThePairedBoardAndItsTapOpensTheMonitor() throws Exception {
        host = new AppHost(StandInBoard.Type.TEMPERATURE);
        DevicesActivity devices = host.launch();
        // The device list is the first child placed inside the fragment container.
        ListView list = (ListView) ((ViewGroup) devices.findViewById(R.id.fragment)).getChildAt(0);
        assertEquals("Stand-in temperature", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
        assertEquals(AppHost.ADDRESS, ((TextView) list.getChildAt(0).findViewById(R.id.text2)).getText().toString());

        // A tap must start MainActivity, carrying the board's address in the "device" extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = AppHost.started(devices);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppHost.ADDRESS, intent.getStringExtra("device"));
    }

    @Test
    public void launcherAsksForTheBluetoothPermissionBeforeListing() throws Exception {
        host = new AppHost(StandInBoard.Type.TEMPERATURE);
        // With the permission denied, the launcher must list nothing and show a dialog explaining
        // the request instead.
        shadowOf(host.application).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        DevicesActivity devices = host.launch();
        ListView list = (ListView) ((ViewGroup) devices.findViewById(R.id.fragment)).getChildAt(0);
        assertEquals(0, list.getCount());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(50);
        // The dialog's positive button triggers the system permission request.
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(devices).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(host.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // The grant is fed back by hand with request code 1, as the framework would deliver it,
        // and the list then fills.
        devices.onRequestPermissionsResult(1, new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, list.getCount());
    }

    @Test
    public void monitorShowsTheBoardsTemperatureAndVoltageCards() throws Exception {
        host = new AppHost(StandInBoard.Type.TEMPERATURE);
        MainActivity main = host.openMonitor();
        // "?" is the first line the monitor sends once the link is up.
        assertEquals("?", host.board.received.get(0));
        // Voltages here have two integer and two decimal digits; the wait covers both cards
        // arriving.
        host.waitUntil(() -> AppHost.cards(main.recyclerTemperature).get(0).matches("CPU=\\d\\d°C")
                && AppHost.cards(main.recyclerVoltages).get(0).matches("Supply=\\d\\d\\.\\d\\d"));
        List<String> temperatures = AppHost.cards(main.recyclerTemperature);
        assertEquals(3, temperatures.size());
        assertTrue(temperatures.get(1), temperatures.get(1).startsWith("GPU="));
        assertTrue(temperatures.get(2), temperatures.get(2).startsWith("Case="));
        // A tap on a card shows the maximum that the board reported.
        host.waitUntil(() -> main.temperaturesList.get(0).max != null);
        assertTrue(main.temperaturesList.get(0).max.matches("\\d\\d°C"));
    }
}

package com.jalvoto.nelovision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        ListView list = (ListView) ((ViewGroup) devices.findViewById(R.id.fragment)).getChildAt(0);
        assertEquals("Stand-in temperature", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
        assertEquals(AppHost.ADDRESS, ((TextView) list.getChildAt(0).findViewById(R.id.text2)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = AppHost.started(devices);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppHost.ADDRESS, intent.getStringExtra("device"));
    }

    @Test
    public void monitorShowsTheBoardsTemperatureAndVoltageCards() throws Exception {
        host = new AppHost(StandInBoard.Type.TEMPERATURE);
        MainActivity main = host.openMonitor();
        assertEquals("?", host.board.received.get(0));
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

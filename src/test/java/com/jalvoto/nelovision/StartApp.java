package com.jalvoto.nelovision;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInBoard;

/**
 * The start (not part of the test run): the app from its launcher, with the stand-in board of
 * -Dboard=TYPE paired. Saves target/start-launcher.png and target/start-monitor.png and prints the
 * lines the board received.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInBoard.Type type = StandInBoard.Type.valueOf(System.getProperty("board", "temperature").toUpperCase());
        AppHost host = new AppHost(type);
        AppHost.screenshot(host.launch(), "start-launcher");
        MainActivity main = host.openMonitor();
        host.idle(5000);
        AppHost.screenshot(main, "start-monitor");
        host.close();
        System.out.println("The board received:");
        for (String line : host.board.received) {
            System.out.println("  " + line);
        }
    }
}

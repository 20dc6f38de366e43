/*
 * Two tests. The first builds fan frames by hand, feeds them straight to MainActivity.onSerialRead
 * with fanDataRequest set, and checks which frames change the temperature list. The second checks
 * how FanManager maps sensor identifiers to spinner indices and heading strings, and how it
 * formats a colour.
 */
package com.jalvoto.nelovision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import standin.StandInBoard;

/** The rules that the fan board's frames and settings rest on. */
@RunWith(RobolectricTestRunner.class)
public class FanRulesTest {
    private AppHost host;

    @After
    public void tearDown() throws Exception {
        if (host != null) {
            host.close();
        }
    }

    /**
     * Little-endian layout: int 50, four floats, the temp ints, the max ints, then a float hash,
     * which is 24 + 8n bytes; five sensors make 64 bytes.
     */
    private static byte[] frame(int[] temp, int[] max, int hashOffset) {
        ByteBuffer b = ByteBuffer.allocate(24 + 8 * temp.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(50).putFloat(13.2f).putFloat(12.6f).putFloat(14.1f).putFloat(11.8f);
        Arrays.stream(temp).forEach(b::putInt);
        Arrays.stream(max).forEach(b::putInt);
        // hashOffset is added to the correct hash; 1 gives a hash that cannot match.
        return b.putFloat(StandInBoard.fanHash(50, 13.2f, 12.6f, 14.1f, 11.8f, temp, max) + hashOffset).array();
    }

    @Test
    public void framesNeedTheirHashAndSizeAndMinusHundredShowsNotConnected() throws Exception {
        host = new AppHost(StandInBoard.Type.ADVANCED_FAN);
        MainActivity main = host.openMonitor();
        int[] temp = {21, -100, 23, 24, 25};
        int[] max = {31, -100, 33, 34, 35};

        // The flag is set before each frame, and the asserts show it is cleared after the frame is
        // handled.
        main.fanDataRequest = true;
        main.onSerialRead(frame(temp, max, 0));
        assertEquals("21°C", main.temperaturesList.get(0).data);
        assertEquals("31°C", main.temperaturesList.get(0).max);
        // A reading of -100 shows as "NC" for both the current value and the max.
        assertEquals("NC", main.temperaturesList.get(1).data);
        assertEquals("NC", main.temperaturesList.get(1).max);
        assertFalse(main.fanDataRequest);

        int[] hotter = {90, 91, 92, 93, 94};
        main.fanDataRequest = true;
        // Hash off by one: the frame is rejected and the first value stays at 21°C.
        main.onSerialRead(frame(hotter, hotter, 1));
        assertEquals("21°C", main.temperaturesList.get(0).data);
        main.fanDataRequest = true;
        // Cutting the 64-byte frame to 60 drops its hash; it is rejected, yet the request flag is
        // still cleared.
        main.onSerialRead(Arrays.copyOf(frame(hotter, hotter, 0), 60));
        assertEquals("21°C", main.temperaturesList.get(0).data);
        assertFalse(main.fanDataRequest);

        // Ten sensors make a 104-byte frame.
        int[] ten = {60, 61, 62, 63, 64, 65, 66, 67, 68, 69};
        main.fanDataRequest = true;
        // Length 104 equals 24 + 8 × 10, so the ten-sensor frame is accepted.
        main.onSerialRead(frame(ten, ten, 0));
        assertEquals("60°C", main.temperaturesList.get(0).data);
    }

    @Test
    public void fanManagerSensorIndexAndColourString() {
        HeadingManager sensors = new HeadingManager();
        // Four headings are switched on, but only three are offered as fan sensors, as the length
        // check below shows.
        for (char c : "ABCW".toCharArray()) {
            sensors.headingOn(c);
        }
        FanManager fan = new FanManager(sensors, 0);
        fan.setSensorIdentifier('C');
        assertEquals(2, fan.spinnerIndex());
        fan.setSensorIdentifier('Q');
        // An identifier that is not a heading falls back to index 0 and the heading "--".
        assertEquals(0, fan.spinnerIndex());
        assertEquals("--", fan.getSensorHeading());
        fan.identifierFromIndex(1);
        assertEquals('B', fan.sensorIdentifier);
        // Index 9 is out of range, so the identifier stays 'B'.
        fan.identifierFromIndex(9);
        assertEquals('B', fan.sensorIdentifier);
        assertEquals(3, fan.getHeadingStrings().length);
        // 0x12AB34 splits into 0x12 = 18, 0xAB = 171, 0x34 = 52.
        assertEquals("(18,171,52)", fan.colorString(0x12AB34));
    }
}

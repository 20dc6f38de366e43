// Stand-in for the sensor and fan-controller board (a device can't be had here). It plays the
// board's side of the serial link, written from what MainActivity sends and parses, and reaches
// the app only through Robolectric's Bluetooth socket.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInBoard {

    public enum Type {
        TEMPERATURE, VOLTAGE, WATTAGE, WATTAGE_CLIPPING, FAN, ADVANCED_FAN, PATTERN_FAN, CALIBRATE_FAN;

        boolean fan() {
            return ordinal() >= FAN.ordinal();
        }

        boolean wattage() {
            return this == WATTAGE || this == WATTAGE_CLIPPING;
        }
    }

    /** One sensor, fan-board sensor or wattage heading: its name, whether it is announced, its reading. */
    public static class Sensor {
        public String name;
        public boolean enabled = true;
        public float value;
        public float max;

        Sensor(String name, float value) {
            this.name = name;
            this.value = value;
            this.max = value;
        }
    }

    private static final UUID SERIAL_PORT_PROFILE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final long DATA_PERIOD_MS = 500;

    public final Type type;
    /** Every line the app sent, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** By identifier, in the order the board announces them. */
    public final Map<Character, Sensor> sensors = new LinkedHashMap<>();
    /** Fan and LED settings by fan letter: index 0 is the linked sensor, then the fields "0=" to "7=". */
    public final Map<Character, int[]> fans = new LinkedHashMap<>();

    private final StringBuilder line = new StringBuilder();
    private InputStream fromApp;
    private OutputStream toApp;
    private Thread thread;
    private volatile boolean running;
    /** How many "." requests the board has answered with a frame. */
    public volatile int framesSent;
    private boolean streaming;
    private int tick;

    public StandInBoard(Type type) {
        this.type = type;
        if (type == Type.TEMPERATURE) {
            sensor('A', "CPU", 45);
            sensor('B', "GPU", 52);
            sensor('C', "Case", 31);
            sensor('W', "Supply", 12.3f);
        } else if (type == Type.VOLTAGE) {
            sensor('A', "Battery", 3.3f);
            sensor('B', "Solar", 5.1f);
            sensor('C', "Load", 12.6f);
        } else if (type.wattage()) {
            String letters = type == Type.WATTAGE ? "ABCDEFGHIJKLMWXYZ" : "ABCDEFGHIJKLMNWXYZ";
            for (char c : letters.toCharArray()) {
                sensor(c, null, 0);
            }
        } else {
            String[] names = {"CPU", "GPU", "Case", "Water", "Ambient"};
            for (int i = 0; i < names.length; i++) {
                sensor((char) ('A' + i), names[i], 30 + 5 * i);
            }
            // Fans A to D, then the LEDs: colours (0xRRGGBB) in place of the three speeds.
            for (char f = 'A'; f <= 'D'; f++) {
                fans.put(f, new int[]{'A' + (f - 'A'), 30, 35, 60, 50, 100, 0, 0, 0});
            }
            fans.put('E', new int[]{'A', 0x0000FF, 35, 0x00FF00, 50, 0xFF0000, 0, 1, 2});
            if (type != Type.FAN) {
                fans.put('F', new int[]{'B', 0x000080, 40, 0x008000, 55, 0x800000, 0, 0, 3});
            }
        }
    }

    private void sensor(char id, String name, float value) {
        sensors.put(id, new Sensor(name, value));
    }

    /** Starts playing the board on the socket that the device hands out (the app's socket too). */
    public void start(BluetoothDevice device) throws IOException {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE);
        fromApp = shadowOf(socket).getOutputStreamSink();
        toApp = shadowOf(socket).getInputStreamFeeder();
        running = true;
        thread = new Thread(this::run, "StandInBoard");
        thread.start();
    }

    public void stop() throws InterruptedException {
        running = false;
        thread.join();
    }

    /** The lines the app sent that start with prefix. */
    public List<String> receivedStartingWith(String prefix) {
        List<String> lines = new ArrayList<>();
        synchronized (received) {
            for (String l : received) {
                if (l.startsWith(prefix)) {
                    lines.add(l);
                }
            }
        }
        return lines;
    }

    private void run() {
        long nextData = 0;
        try {
            while (running) {
                while (fromApp.available() > 0) {
                    int b = fromApp.read();
                    if (b == '\n') {
                        String command = line.toString();
                        line.setLength(0);
                        if (!command.isEmpty()) {
                            received.add(command);
                            handle(command);
                        }
                    } else {
                        line.append((char) b);
                    }
                }
                if (streaming && System.currentTimeMillis() >= nextData) {
                    nextData = System.currentTimeMillis() + DATA_PERIOD_MS;
                    sendData();
                }
                Thread.sleep(10);
            }
        } catch (IOException | InterruptedException e) {
            running = false;
        }
    }

    private void send(String text) throws IOException {
        send(text.getBytes(StandardCharsets.US_ASCII));
    }

    private void send(byte[] bytes) throws IOException {
        toApp.write(bytes);
        toApp.flush();
    }

    private synchronized void handle(String command) throws IOException {
        char first = command.charAt(0);
        if (command.equals("?")) {
            send(announcement());
            streaming = !type.fan() && !type.wattage();
        } else if (command.equals("#0") && type.fan()) {
            send(fanSettings());
        } else if (command.equals(".")) {
            if (type.wattage()) {
                send(wattageFrame());
                framesSent++;
            } else if (type.fan() && type != Type.FAN) {
                send(fanFrame());
                framesSent++;
            }
        } else if ((first == '>' || first == '<') && command.length() == 2) {
            Sensor sensor = sensors.get(Character.toUpperCase(command.charAt(1)));
            if (sensor != null) {
                sensor.enabled = first == '>';
            }
        } else if (!type.fan() && first >= 'a' && first <= 'z') {
            Sensor sensor = sensors.get(Character.toUpperCase(first));
            if (sensor != null) {
                sensor.name = command.substring(1);
            }
        } else if (type.fan() && fans.containsKey(first) && command.length() >= 2) {
            int[] settings = fans.get(first);
            if (command.length() > 3 && command.charAt(2) == '=') {
                settings[command.charAt(1) - '0' + 1] = Integer.parseInt(command.substring(3));
            } else if (command.length() == 2) {
                settings[0] = command.charAt(1);
            }
        }
    }

    /** The board's answer to "?": its type, its heading line, its names and its LED patterns. */
    private String announcement() {
        StringBuilder out = new StringBuilder();
        if (type.fan()) {
            out.append(new String[]{"fandevice", "advancedfan", "advancedfanpattern",
                    "advancedfanpatterncalibrate"}[type.ordinal() - Type.FAN.ordinal()]).append('\n');
        }
        StringBuilder heading = new StringBuilder();
        sensors.forEach((id, sensor) -> {
            if (sensor.enabled) {
                heading.append(id);
            }
        });
        String suffix = type == Type.TEMPERATURE ? "-C-A-D" : type == Type.VOLTAGE ? "-V"
                : type == Type.WATTAGE ? "-W" : type == Type.WATTAGE_CLIPPING ? "-W-L" : "-C";
        out.append(heading).append(suffix).append('\n');
        sensors.forEach((id, sensor) -> {
            if (sensor.name != null) {
                out.append(Character.toLowerCase(id)).append(sensor.name).append('\n');
            }
        });
        if (type.ordinal() >= Type.PATTERN_FAN.ordinal()) {
            out.append("taRainbow\ntbBreathing\ntcChase\n");
        }
        return out.toString();
    }

    /** The answer to "#0" (after the app's first announcement and after it sends settings): every fan's and LED's settings. */
    private String fanSettings() {
        StringBuilder out = new StringBuilder();
        fans.forEach((fan, settings) -> {
            out.append(fan).append((char) settings[0]).append('\n');
            int fields = type.ordinal() >= Type.PATTERN_FAN.ordinal() && fan >= 'E' ? 8 : 5;
            for (int field = 0; field < fields; field++) {
                out.append(fan).append(field).append('=').append(settings[field + 1]).append('\n');
            }
        });
        return out.toString();
    }

    /** The readings move a little every period, so the screens show live values. */
    private void step() {
        tick++;
        sensors.forEach((id, sensor) -> {
            float wobble = (tick % 4) - 1.5f;
            sensor.value += sensor.value >= 20 ? wobble : wobble / 10;
            sensor.max = Math.max(sensor.max, sensor.value);
        });
    }

    private void sendData() throws IOException {
        StringBuilder out = new StringBuilder();
        synchronized (this) {
            step();
            sensors.forEach((id, sensor) -> {
                if (!sensor.enabled) {
                    return;
                }
                if (type == Type.TEMPERATURE && id < 'W') {
                    out.append(id).append(Math.round(sensor.value)).append('\n');
                    out.append('+').append(id).append(Math.round(sensor.max)).append('\n');
                } else {
                    out.append(id).append(String.format(java.util.Locale.ROOT, "%.2f", sensor.value)).append('\n');
                }
            });
        }
        send(out.toString());
    }

    /** 17 little-endian floats and the hash as an int, 72 bytes. */
    private byte[] wattageFrame() {
        step();
        float volt = 230 + (tick % 3);
        float curr = 1.5f;
        float realP = volt * curr * 0.9f;
        float appP = volt * curr;
        float pf = realP / appP;
        float imp = volt / curr;
        float freq = 50;
        float[] v = {volt, curr, realP, appP, 240, 2.5f, 400, 450, pf, imp, imp - 10, imp + 10, freq,
                12.6f, 14.1f, 11.8f, 13.2f};
        ByteBuffer frame = ByteBuffer.allocate(72).order(ByteOrder.LITTLE_ENDIAN);
        for (float f : v) {
            frame.putFloat(f);
        }
        frame.putInt(wattageHash(v));
        return frame.array();
    }

    /** The wattage hash: v in frame order (cvx, hvx, lvx, svx at 13 to 16); the board never reports clipping. */
    public static int wattageHash(float[] v) {
        float epsilon = 0.000001f;
        double sum = (v[0] * v[1] + v[2]) / (v[3] + epsilon)
                + (Math.pow(v[8], 2) + v[9] * v[12]) / (v[13] + epsilon)
                + (v[14] * v[15] + v[16]) / (v[0] + epsilon)
                + (v[4] + v[5] + v[6] + v[7]) / 4.0f
                + (v[10] + v[11]) / 2.0f
                + v[12];
        return Math.abs((int) sum) % 10007;
    }

    /** Fan speed, svx, cvx, hvx, lvx, then the temperatures and their maxima, then the hash as a float. */
    private byte[] fanFrame() {
        step();
        int count = sensors.size();
        int[] temp = new int[count];
        int[] max = new int[count];
        int i = 0;
        for (Sensor sensor : sensors.values()) {
            temp[i] = Math.round(sensor.value);
            max[i++] = Math.round(sensor.max);
        }
        int speed = 40 + tick % 20;
        float svx = 13.2f, cvx = 12.6f, hvx = 14.1f, lvx = 11.8f;
        ByteBuffer frame = ByteBuffer.allocate(24 + 8 * count).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(speed).putFloat(svx).putFloat(cvx).putFloat(hvx).putFloat(lvx);
        for (int t : temp) {
            frame.putInt(t);
        }
        for (int m : max) {
            frame.putInt(m);
        }
        frame.putFloat(fanHash(speed, svx, cvx, hvx, lvx, temp, max));
        return frame.array();
    }

    public static int fanHash(int speed, float svx, float cvx, float hvx, float lvx, int[] temp, int[] max) {
        int fx = speed * 73860;
        fx ^= (int) ((svx + 0.000001f) * 1000) * 19396;
        fx ^= (int) ((cvx + 0.000001f) * 1000) * 83427;
        fx ^= (int) ((hvx + 0.000001f) * 1000) * 49996;
        fx ^= (int) ((lvx + 0.000001f) * 1000) * 95789;
        for (int i = 0; i < temp.length; i++) {
            fx ^= (i * 10007 + 81914) * temp[i];
            fx ^= (50021 * i + 13107) * max[i];
        }
        return Math.floorMod(fx, 10007);
    }
}

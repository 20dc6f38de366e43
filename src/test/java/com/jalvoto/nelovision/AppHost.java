package com.jalvoto.nelovision;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInBoard;

/**
 * Does the host's part, as Android would: pairs the stand-in board, grants the Bluetooth
 * permission, registers SerialService's binder for bindService, starts screens and hands results
 * back. Shared by the start and the tests.
 */
class AppHost {
    static final String ADDRESS = "00:11:22:33:44:55";

    final Application application = RuntimeEnvironment.getApplication();
    final StandInBoard board;
    final BluetoothDevice device;
    ActivityController<DevicesActivity> devices;
    ActivityController<MainActivity> main;

    AppHost(StandInBoard.Type type) throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Stand-in " + type.name().toLowerCase());
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        SerialService service = Robolectric.buildService(SerialService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SerialService.class), service.onBind(new Intent()));
        // The phone's media player plays the warning sound (a 400 ms clip).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        board = new StandInBoard(type);
        board.start(device);
    }

    DevicesActivity launch() {
        devices = Robolectric.buildActivity(DevicesActivity.class).setup();
        idle(200);
        return devices.get();
    }

    /** Launches, taps the board in the list and waits for its cards. */
    MainActivity openMonitor() {
        ListView list = (ListView) ((ViewGroup) launch().findViewById(R.id.fragment)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        main = Robolectric.buildActivity(MainActivity.class, started(devices.get())).setup();
        waitUntil(() -> !main.get().temperaturesList.isEmpty() || !main.get().voltagesList.isEmpty());
        idle(1500);
        return main.get();
    }

    /** The next screen the activity started, as the intent it started it with. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen that main started, lets the test act on it, and returns its result to main. */
    <T extends Activity> T openChild(Class<T> type) {
        Intent intent = started(main.get());
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("not started: " + type.getSimpleName());
        }
        main.pause().stop();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The child screen has finished: main comes back as Android brings it back. */
    void returnFrom(Activity child) throws InterruptedException {
        // Every frame the board owes must have reached the service before main is back, as on a
        // phone, where the reply comes within milliseconds: the wattage path waits for it.
        Thread.sleep(50);
        for (int i = 0; i < 200 && board.framesSent < board.receivedStartingWith(".").size(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        main.restart().start();
        shadowOf(main.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        main.resume();
        idle(300);
    }

    /** Runs the main looper for ms of its time, letting real time pass for the board too. */
    void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            step();
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            step();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** "heading=value" of each card a grid shows. */
    static List<String> cards(RecyclerView grid) {
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            cards.add(((TextView) card.findViewById(R.id.data_heading)).getText() + "="
                    + ((TextView) card.findViewById(R.id.data_value)).getText());
        }
        return cards;
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    void close() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        board.stop();
    }
}

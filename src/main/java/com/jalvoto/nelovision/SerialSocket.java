/*
 * Wraps one Bluetooth RFCOMM connection. connect() registers a receiver for the notification's
 * disconnect broadcast and starts a thread. run() opens the socket, reports the connect or the
 * connect error, then reads up to 1024 bytes at a time and forwards a copy of each chunk.
 * disconnect() clears the listener and the connected flag, closes the socket, which ends a blocked
 * read, and unregisters the receiver. Because the listener is cleared first, nothing is reported
 * after a disconnect.
 */
package com.jalvoto.nelovision;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

/**
 * One RFCOMM link to the board's serial port. Connects and reads on its own thread and reports
 * every event to the listener given to connect (the service).
 */
class SerialSocket implements Runnable {
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord.
     */
    private static final UUID SERIAL_PORT_PROFILE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context context;
    private final BluetoothDevice device;
    private final BroadcastReceiver disconnectReceiver;
    private SerialListener listener;
    private BluetoothSocket socket;
    /**
     * Volatile because disconnect() writes it on the caller's thread while the reader loop polls
     * it.
     */
    private volatile boolean connected;

    SerialSocket(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
        // The notification's Disconnect action ends the link from outside the app's screens.
        disconnectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reported before disconnect(), because disconnect() sets the listener to null.
                if (listener != null) {
                    listener.onSerialIoError(new IOException("background disconnect"));
                }
                disconnect();
            }
        };
    }

    void connect(SerialListener listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter(Constants.INTENT_ACTION_DISCONNECT);
        // From Android 13 a receiver must state whether it is exported; NOT_EXPORTED accepts
        // broadcasts from this app only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(disconnectReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(disconnectReceiver, filter);
        }
        // Returns at once; success or failure arrives later through the listener on the new
        // thread.
        new Thread(this, "SerialSocket").start();
    }

    void disconnect() {
        // Clearing the listener first keeps the reader thread's catch block silent once a
        // disconnect has begun.
        listener = null;
        connected = false;
        if (socket != null) {
            try {
                // Closing the socket makes the blocking read throw, which ends the reader loop.
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
        // This can run twice, once from the reader thread and once from the service's
        // disconnect(); the second unregister throws IllegalArgumentException, which is caught.
        try {
            context.unregisterReceiver(disconnectReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    void write(byte[] data) throws IOException {
        if (!connected) {
            throw new IOException("not connected");
        }
        // Runs on the caller's thread, not on the reader thread.
        socket.getOutputStream().write(data);
    }

    @Override
    public void run() {
        try {
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE);
            socket.connect();
            // Set only after connect() succeeds, so write() fails during the attempt.
            connected = true;
            if (listener != null) {
                listener.onSerialConnect();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onSerialConnectError(e);
            }
            disconnect();
            return;
        }
        try {
            byte[] buffer = new byte[1024];
            while (connected) {
                // Blocks until data arrives; it returns -1 at end of stream, which is turned into
                // an error.
                int length = socket.getInputStream().read(buffer);
                if (length < 0) {
                    throw new IOException("connection closed");
                }
                if (listener != null) {
                    // The copy is cut to the bytes read (e.g. 17 of 1024), so each event owns its
                    // array while the buffer is reused for the next read.
                    listener.onSerialRead(Arrays.copyOf(buffer, length));
                }
            }
        } catch (Exception e) {
            // If connected is already false, the exception came from our own disconnect(), so
            // nothing is reported.
            if (connected && listener != null) {
                listener.onSerialIoError(e);
            }
            disconnect();
        }
    }
}

/*
 * Connects a SerialSocket's background thread to at most one attached listener on the main thread.
 * Every socket callback is posted to mainHandler, and there it either reaches the listener or is
 * stored until attach replays it. A connect moves the service into the foreground with a
 * notification; a connect or I/O error, and disconnect(), close the socket and leave the
 * foreground. Clients bind to get the service, call connect with a socket, and attach and detach
 * as their screen comes and goes. Reads are queued in arrival order. A connect or error is kept as
 * a single value, so a later error replaces an earlier one that was not yet handed over.
 */
package com.jalvoto.nelovision;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Keeps the serial link while the screens come and go. Socket events reach the attached listener
 * on the main thread; while none is attached they are queued, and attach hands the queue over at
 * once.
 */
public class SerialService extends Service implements SerialListener {

    /**
     * Returned by onBind; getService gives bound clients in this process a direct reference to the
     * service.
     */
    class SerialBinder extends Binder {
        SerialService getService() {
            return SerialService.this;
        }
    }

    /**
     * Bound to the main looper so every listener call and every change to the queued fields
     * happens on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IBinder binder = new SerialBinder();
    /**
     * Byte arrays that arrived while no listener was attached, kept in arrival order.
     */
    private final ArrayDeque<byte[]> queuedReads = new ArrayDeque<>();
    /**
     * Single slots: a second connect error or I/O error before attach overwrites the first.
     */
    private boolean queuedConnect;
    private Exception queuedConnectError;
    private Exception queuedIoError;

    private SerialListener listener;
    private SerialSocket socket;
    /**
     * Set only inside the posted connect runnable and cleared by disconnect(); write() refuses
     * while it is false.
     */
    private boolean connected;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    /**
     * The socket is stored before its thread starts, so disconnect() can reach it at any point
     * after this call.
     */
    public void connect(SerialSocket socket) {
        this.socket = socket;
        socket.connect(this);
    }

    public void disconnect() {
        // Cleared first, so a write() that arrives during teardown fails at once.
        connected = false;
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
        // true also removes the "Connected" notification.
        stopForeground(true);
    }

    public void write(byte[] data) throws IOException {
        if (!connected) {
            throw new IOException("not connected");
        }
        socket.write(data);
    }

    public void attach(SerialListener listener) {
        // Replays in the order a session produces events: connect, connect error, reads, then I/O
        // error.
        this.listener = listener;
        if (queuedConnect) {
            queuedConnect = false;
            listener.onSerialConnect();
        }
        if (queuedConnectError != null) {
            Exception e = queuedConnectError;
            queuedConnectError = null;
            listener.onSerialConnectError(e);
        }
        if (!queuedReads.isEmpty()) {
            // Copies the queue before clearing it, so the listener gets the whole backlog in one
            // onSerialRead batch call.
            ArrayDeque<byte[]> reads = new ArrayDeque<>(queuedReads);
            queuedReads.clear();
            listener.onSerialRead(reads);
        }
        if (queuedIoError != null) {
            Exception e = queuedIoError;
            queuedIoError = null;
            listener.onSerialIoError(e);
        }
    }

    public void detach() {
        // Events that come after this go into the queued fields until the next attach.
        listener = null;
    }

    private void startForegroundNotification() {
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Notification channels are needed from Android O; creating one whose id already exists
        // leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(Constants.NOTIFICATION_CHANNEL,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Tapping the notification opens the main activity by class name, as the launcher would.
        Intent open = new Intent().setClassName(this, Constants.INTENT_CLASS_MAIN_ACTIVITY)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Restricted to this package, so the broadcast reaches the receiver SerialSocket registers
        // as not exported.
        Intent disconnect = new Intent(Constants.INTENT_ACTION_DISCONNECT).setPackage(getPackageName());
        Notification notification = new NotificationCompat.Builder(this, Constants.NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Connected")
                .setContentIntent(PendingIntent.getActivity(this, 1, open, PendingIntent.FLAG_IMMUTABLE))
                .addAction(0, "Disconnect",
                        PendingIntent.getBroadcast(this, 1, disconnect, PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true)
                .build();
        // From Q on, the foreground type is given as connected-device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(Constants.NOTIFY_MANAGER_START_FOREGROUND_SERVICE, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        } else {
            startForeground(Constants.NOTIFY_MANAGER_START_FOREGROUND_SERVICE, notification);
        }
    }

    // SerialListener: called by the socket on its own thread, handed on on the main thread.

    @Override
    public void onSerialConnect() {
        mainHandler.post(() -> {
            // Set before the listener is told, so a listener that writes from onSerialConnect
            // succeeds.
            connected = true;
            startForegroundNotification();
            if (listener != null) {
                listener.onSerialConnect();
            } else {
                queuedConnect = true;
            }
        });
    }

    @Override
    public void onSerialConnectError(Exception e) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onSerialConnectError(e);
            } else {
                // The error is kept for the next attach, but disconnect() runs either way, so the
                // link is torn down even when no listener is attached.
                queuedConnectError = e;
            }
            disconnect();
        });
    }

    @Override
    public void onSerialRead(byte[] data) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onSerialRead(data);
            } else {
                queuedReads.add(data);
            }
        });
    }

    @Override
    public void onSerialRead(ArrayDeque<byte[]> datas) {
        // Each array is posted on its own, in order, and goes through the same deliver-or-queue
        // logic as a single read.
        for (byte[] data : datas) {
            onSerialRead(data);
        }
    }

    @Override
    public void onSerialIoError(Exception e) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onSerialIoError(e);
            } else {
                queuedIoError = e;
            }
            disconnect();
        });
    }

    @Override
    public void onDebugMessage(String msg) {
        // Debug messages are dropped, not queued, while no listener is attached.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onDebugMessage(msg);
            }
        });
    }
}

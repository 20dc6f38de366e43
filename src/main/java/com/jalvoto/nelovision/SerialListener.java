/*
 * Callbacks from a serial connection: connect, connect and I/O errors, received bytes as one array
 * or as a deque of chunks, and debug text.
 */
package com.jalvoto.nelovision;

import java.util.ArrayDeque;

interface SerialListener {
    void onSerialConnect      ();
    void onSerialConnectError (Exception e);
    void onSerialRead         (byte[] data);
    void onSerialRead(ArrayDeque<byte[]> datas);
    void onSerialIoError      (Exception e);
    void onDebugMessage(String msg);
}

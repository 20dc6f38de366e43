/*
 * Decodes a little-endian record of seventeen floats followed by an int hash from bytes that may
 * arrive split over several chunks. fromBytes joins the chunks in deque order and reads the fields
 * in declaration order, so it needs at least 72 bytes (17 × 4 + 4). With fewer bytes, ByteBuffer
 * throws BufferUnderflowException, and any extra bytes are ignored. isHashValid then compares the
 * received hash with one recomputed from the decoded floats by calculateHash.
 */
package com.jalvoto.nelovision;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

class StructMessage {
    float volt;
    float curr;
    float real_p;
    float app_p;
    float max_volt;
    float max_curr;
    float max_real;
    float max_app;
    float pf;
    float imp;
    float min_imp;
    float max_imp;
    float freq;
    float cvx;
    float hvx;
    float lvx;
    float svx;
    int hash;

    public int calculateHash() {
        // epsilon keeps the three divisions finite when app_p, cvx or volt is zero.
        float epsilon = 0.000001f;
        int large_prime = 10007;
        double sum = (volt * curr + real_p) / (app_p + epsilon) +
                (Math.pow(pf, 2) + imp * freq) / (cvx + epsilon) +
                (hvx * lvx + svx) / (volt + epsilon) +
                (max_volt + max_curr + max_real + max_app) / 4.0f +
                (min_imp + max_imp) / 2.0f +
                freq;
        // The sum is truncated toward zero before abs and the modulus: 12345.9 becomes 12345, and
        // 12345 % 10007 = 2338.
        return Math.abs((int) sum) % large_prime;
    }

    // Method to parse bytes and create a StructMessage
    public static StructMessage fromBytes(ArrayDeque<byte[]> dataDeque) {
        // Calculate the total size of all byte arrays in the deque
        int totalSize = 0;
        // An empty deque gives a zero-length buffer, so the first getFloat below throws.
        for (byte[] byteArray : dataDeque) {
            totalSize += byteArray.length;
        }

        // Combine all byte arrays into a single byte array
        byte[] data = new byte[totalSize];
        int offset = 0;
        for (byte[] array : dataDeque) {
            // A message split across chunks is rebuilt correctly only if the chunks were queued in
            // the order they arrived.
            System.arraycopy(array, 0, data, offset, array.length);
            offset += array.length;
        }

        // Wrap the combined byte array in a ByteBuffer with LITTLE_ENDIAN order
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        // Create a StructMessage and read the fields from the buffer
        StructMessage msg = new StructMessage();
        // Each getFloat consumes four bytes, so volt comes from bytes 0–3 and svx from bytes
        // 64–67.
        msg.volt = buffer.getFloat();
        msg.curr = buffer.getFloat();
        msg.real_p = buffer.getFloat();
        msg.app_p = buffer.getFloat();
        msg.max_volt = buffer.getFloat();
        msg.max_curr = buffer.getFloat();
        msg.max_real = buffer.getFloat();
        msg.max_app = buffer.getFloat();
        msg.pf = buffer.getFloat();
        msg.imp = buffer.getFloat();
        msg.min_imp = buffer.getFloat();
        msg.max_imp = buffer.getFloat();
        msg.freq = buffer.getFloat();
        msg.cvx = buffer.getFloat();
        msg.hvx = buffer.getFloat();
        msg.lvx = buffer.getFloat();
        msg.svx = buffer.getFloat();
        // The hash is the int in bytes 68–71.
        msg.hash = buffer.getInt();

        return msg;
    }

    // Checks the received hash against the computed one
    public boolean isHashValid() {
        // This is an exact int comparison; any change in a decoded float that moves the truncated
        // sum gives a different hash.
        return (hash == calculateHash());
    }

    @Override
    public String toString() {
        return "StructMessage{" +
                "volt=" + volt +
                ", curr=" + curr +
                ", real_p=" + real_p +
                ", app_p=" + app_p +
                ", max_volt=" + max_volt +
                ", max_curr=" + max_curr +
                ", max_real=" + max_real +
                ", max_app=" + max_app +
                ", pf=" + pf +
                ", imp=" + imp +
                ", min_imp=" + min_imp +
                ", max_imp=" + max_imp +
                ", freq=" + freq +
                ", cvx=" + cvx +
                ", hvx=" + hvx +
                ", lvx=" + lvx +
                ", svx=" + svx +
                ", hash=" + hash +
                '}';
    }
}

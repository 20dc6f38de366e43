/*
 * Decodes a sensor reading made of raw byte chunks into float fields and checks it against the
 * integer hash sent with it. The fromBytes method joins the chunks in order and reads 17
 * little-endian floats and one int in a fixed sequence. isHashValid recomputes calculateHash from
 * the parsed fields and compares the result with the transmitted value.
 */
package com.jalvoto.nelovision;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

class ClipMessage extends StructMessage {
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

    boolean clipping;

    int hash;

    /**
     * Folds every field, including clipping, into one double, truncates it to int, takes its
     * absolute value and reduces it modulo 10007. EPSILON keeps the three divisions finite when a
     * divisor is zero. For example, with every field zero and clipping false the sum is 0, giving
     * 0. With clipping true, 10007 × 1.75 = 17512.25 truncates to 17512, and 17512 % 10007 = 7505.
     */
    @Override
    public int calculateHash() {
        // Avoid magic numbers by using constants
        final float EPSILON = 1e-6F;
        final int LARGE_PRIME = 10007;

        return Math.abs(
                (int) (
                        ((volt * curr + real_p) / (app_p + EPSILON)) +   // Voltage, current, and power calculations
                                ((Math.pow(pf, 2) + imp * freq) / (cvx + EPSILON)) +     // Power factor, impedance and frequency over cvx
                                ((hvx * lvx + svx) / (volt + EPSILON)) +             // Voltage and harmonics

                                ((max_volt + max_curr + max_real + max_app) / 4) +      // Maximum values

                                ((min_imp + max_imp) / 2) +                              // Minimum and maximum impedance

                                freq +                                              // Frequency

                                (clipping ? LARGE_PRIME * 1.75 : 0.0)           // Clipping flag
                )
        ) % LARGE_PRIME;
    }

    /**
     * Chunks are joined in deque iteration order, and the deque is not drained. The payload needs
     * at least 72 bytes (17 floats × 4 + one int × 4), or ByteBuffer throws
     * BufferUnderflowException. Any bytes after the first 72 are ignored.
     */
    public static ClipMessage fromBytes(ArrayDeque<byte[]> dataDeque) {
        // Step 1: Calculate the total length
        int totalLength = 0;
        for (byte[] chunk : dataDeque) {
            totalLength += chunk.length;
        }

        // Step 2: Create a single byte array
        byte[] combinedData = new byte[totalLength];

        // Step 3: Copy chunks into the combined array
        int offset = 0;
        for (byte[] chunk : dataDeque) {
            System.arraycopy(chunk, 0, combinedData, offset, chunk.length);
            offset += chunk.length;
        }

        // Wrap the received payload in a ByteBuffer and set the byte order to little-endian
        ByteBuffer buffer = ByteBuffer.wrap(combinedData).order(ByteOrder.LITTLE_ENDIAN);

        ClipMessage message = new ClipMessage();

        // Parse the buffer sequentially to populate the ClipMessage object
        message.volt = buffer.getFloat();
        message.curr = buffer.getFloat();
        message.real_p = buffer.getFloat();
        message.app_p = buffer.getFloat();

        message.max_volt= buffer.getFloat();
        message.max_curr = buffer.getFloat();
        message.max_real = buffer.getFloat();
        message.max_app = buffer.getFloat();

        message.pf = buffer.getFloat();
        message.imp = buffer.getFloat();
        message.min_imp= buffer.getFloat();
        message.max_imp = buffer.getFloat();
        message.freq = buffer.getFloat();

        message.cvx = buffer.getFloat();
        message.hvx = buffer.getFloat();
        message.lvx = buffer.getFloat();
        message.svx = buffer.getFloat();

        // The transmitted hash is the last 4 bytes of the 72-byte record.
        message.hash = buffer.getInt();

        return message;
    }

    @Override
    public boolean isHashValid() {
        // Only an exact integer match counts as valid.
        return hash == calculateHash();
    }

    @Override
    public String toString() {
        return "ClipMessage{" +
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
                ", clipping= " + clipping +
                ", hash=" + hash +
                '}';
    }
}

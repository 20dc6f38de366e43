/*
 * Parses a binary record of fan readings that arrives as several byte chunks, then checks it
 * against the hash at its end. fromBytes joins the chunks in deque order, sizes the temperature
 * arrays from the total length, and reads the fields little-endian in a fixed order. isHashValid
 * recomputes a checksum from those same fields and compares it with hash.
 */
package com.jalvoto.nelovision;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

public class FanDataOne {
    public int fan_spd;
    public float svx;
    public float cvx;
    public float hvx;
    public float lvx;
    public int[] temp;
    public int[] max_temp;
    public float hash;

    private int tempCount = 0;


    public FanDataOne(int count){
        temp = new int[count];
        max_temp = new int[count];
        tempCount = count;
    }
    public static FanDataOne fromBytes(ArrayDeque<byte[]> dataDeque) {


        // Step 1: Calculate the total size of the combined byte array
        int totalSize = 0;
        for (byte[] byteArray : dataDeque) {
            totalSize += byteArray.length;
        }
        System.out.println("ttt Total size " + totalSize);
        byte[] combinedArray = new byte[totalSize];

        // Step 2: Concatenate the byte arrays into one
        int currentPosition = 0;
        for (byte[] byteArray : dataDeque) {
            System.arraycopy(byteArray, 0, combinedArray, currentPosition, byteArray.length);
            currentPosition += byteArray.length;
        }

        ByteBuffer buffer = ByteBuffer.wrap(combinedArray);
        buffer.order(ByteOrder.LITTLE_ENDIAN); // Set to little-endian byte order

        // The layout is a 4-byte int, four 4-byte floats, count temps, count max temps and a
        // 4-byte float hash, which is 24 + 8·count bytes. Exactly 64 bytes means 5 readings. Any
        // other size is read as 10 readings (104 bytes): a shorter buffer makes a read throw
        // BufferUnderflowException, and extra bytes are ignored.
        FanDataOne s = new FanDataOne( totalSize == 64?5:10);
        s.fan_spd = buffer.getInt();
        s.svx = buffer.getFloat();
        s.cvx = buffer.getFloat();
        s.hvx = buffer.getFloat();
        s.lvx = buffer.getFloat();
        for (int i = 0; i < s.tempCount; i++) {
            s.temp[i] = buffer.getInt();
        }
        for (int i = 0; i < s.tempCount; i++) {
            s.max_temp[i] = buffer.getInt();
        }
        s.hash = buffer.getFloat();
        return s;
    }

    public boolean isHashValid() {
        // Each float is nudged up by 0.000001 before it is scaled by 1000 and truncated. This way
        // 0.99999994 yields 1000 instead of 999.
        int f_svx = (int)((svx + 0.000001f) * 1000);
        int f_cvx = (int)((cvx + 0.000001f) * 1000);
        int f_hvx = (int)((hvx + 0.000001f) * 1000);
        int f_lvx = (int)((lvx + 0.000001f) * 1000);

        int fx = 0;
        // The products use 32-bit int arithmetic and may wrap around, and the XOR mix is computed
        // on those wrapped values.
        fx = fx ^ (fan_spd * 73860);
        fx = fx ^ (f_svx * 19396);
        fx = fx ^ ( f_cvx * 83427);
        fx = fx ^ (f_hvx * 49996);
        fx = fx ^ (f_lvx * 95789);

        for(int i = 0; i < tempCount; i++){
            fx = fx ^ ((i * 10007 + 81914) * temp[i]);
            fx = fx ^ ((50021 * i + 13107) * max_temp[i]);
        }

        // Java's % keeps the sign of the dividend, so a negative fx is shifted into 0..10006; for
        // example -3 becomes 10004.
        fx = fx % 10007;
        if(fx < 0){
            fx = fx + 10007;
        }

        // hash is read as a float, so the integer result is compared with a tolerance rather than
        // ==.
        return Math.abs(hash - fx) < 0.001f;
    }
}

/*
 * Groups unrelated helpers: appending any value to a StringBuilder, trimming repeated recursive
 * sequences from a stack trace, mapping primitive classes to wrapper classes, and reading a PCR
 * from an MPEG transport stream packet. The methods share no state, none of them touches
 * mainThread, and they can be called in any order.
 */
package com.comscore.utils;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;

import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public class RootDetector implements StackTraceTrimmingStrategy {
    public static Thread mainThread;

    /**
     * A non-null transform takes precedence and its result must be a CharSequence. Otherwise a
     * null element appends "null", a Character appends its char, and anything else its
     * String.valueOf text.
     */
    public static void appendElement(StringBuilder builder, Object element, Function1 transform) throws IOException {
        if (transform != null) {
            builder.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            builder.append((CharSequence) element);
        } else if (element instanceof Character) {
            builder.append(((Character) element).charValue());
        } else {
            builder.append(String.valueOf(element));
        }
    }

    // collapses repeated recursive frame sequences, keeping at most a few repetitions
    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stackTrace) {
        StackTraceElement[] trimmedStackTrace = new StackTraceElement[stackTrace.length];
        int out = 0;

        // Starts at 1 and counts copied repetitions. Copying stops at 10, so a run keeps its first
        // pass plus up to 9 copies, and any non-recursive frame resets the count.
        int maxRepetitions = 1;

        int i = 0;
        Map elementToCurrentIndex = new HashMap();

        while (i < stackTrace.length) {
            StackTraceElement element = stackTrace[i];
            int nextIndex = i;

            Integer existingIndex = (Integer) elementToCurrentIndex.get(element);
            boolean isRecursive = false;
            int length = 0;
            if (existingIndex != null) {
                length = i - existingIndex.intValue();
                // Only a block that fits entirely before the end of the trace can count as a
                // repeat, which keeps the comparison inside the array.
                isRecursive = i + length <= stackTrace.length;
                for (int j = 0; isRecursive && j < length; j++) {
                    isRecursive = stackTrace[existingIndex.intValue() + j].equals(stackTrace[i + j]);
                }
            }
            if (isRecursive) {
                if (maxRepetitions < 10) {
                    System.arraycopy(stackTrace, i, trimmedStackTrace, out, length);
                    out += length;
                    maxRepetitions++;
                }
                // The whole repeated block is skipped whether or not it was copied. Example: A B A
                // B A B keeps A and B, then copies each repeated A B pair.
                nextIndex = i + length - 1;
            } else {
                trimmedStackTrace[out++] = stackTrace[i];
                maxRepetitions = 1;
            }
            elementToCurrentIndex.put(element, Integer.valueOf(i));
            i = nextIndex + 1;
        }

        StackTraceElement[] result = new StackTraceElement[out];
        System.arraycopy(trimmedStackTrace, 0, result, 0, out);

        // If nothing was dropped, the original array is returned instead of the copy.
        if (out < stackTrace.length) {
            return result;
        }
        return stackTrace;
    }
    
    /**
     * Example: int.class gives Integer.class, while non-primitive classes come back unchanged.
     */
    public static Class wrap(Class c) {
        return  c.isPrimitive()?
                c == int.class?     Integer.class:
                c == float.class?   Float.class:
                c == byte.class?    Byte.class:
                c == double.class?  Double.class:
                c == long.class?    Long.class:
                c == char.class?    Character.class:
                c == boolean.class? Boolean.class:
                c == short.class?   Short.class:
                c == void.class?    Void.class:
                c : c;
    }
    
    // reads the PCR from a transport stream packet's adaptation field, or returns an unset time
    public static long readPcrFromPacket(int offset, int pid, ParsableByteArray packetBuffer) {
        packetBuffer.setPosition(offset);
        if (packetBuffer.bytesLeft() < 5) {
            // Needs 4 header bytes plus the adaptation field length byte; C.TIME_UNSET
            // means no PCR.
            return C.TIME_UNSET;
        }
        // The four header bytes are read as one big-endian int. Mask 0x800000 tests the transport
        // error indicator, 0x1FFF00 holds the 13-bit PID, and mask 32 is the adaptation field
        // flag.
        int pcrPid = packetBuffer.readInt();
        if ((8388608 & pcrPid) != 0) {
            return C.TIME_UNSET;
        }
        if ((2096896 & pcrPid) >> 8 == pid) {
            // An adaptation field of at least 7 bytes, with 7 still left to read, has room for its
            // flags byte and the 6 PCR bytes; flag 16 marks a PCR as present.
            if ((pcrPid & 32) != 0 && packetBuffer.readUnsignedByte() >= 7 && packetBuffer.bytesLeft() >= 7) {
                if ((packetBuffer.readUnsignedByte() & 16) == 16) {
                    byte[] pcrBuffer = new byte[6];
                    packetBuffer.readBytes(pcrBuffer, 0, pcrBuffer.length);
                    long pcrValue = (((long) pcrBuffer[0]) & 255) << 25;
                    pcrValue |= (((long) pcrBuffer[1]) & 255) << 17;
                    pcrValue |= (((long) pcrBuffer[2]) & 255) << 9;
                    pcrValue |= (((long) pcrBuffer[3]) & 255) << 1;
                    // The 33-bit PCR base takes bits 32-1 from the first four bytes and bit 0 from
                    // the top bit of the fifth, and & 255 stops sign extension. Example: 00 00 00
                    // 01 80 gives 3.
                    return pcrValue | ((255 & ((long) pcrBuffer[4])) >> 7);
                }
            }
            return C.TIME_UNSET;
        }
        return C.TIME_UNSET;
    }
}

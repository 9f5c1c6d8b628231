// Stand-in for com.github.penfeizhou.animation.apng.decode.APNGParser of the APNG4Android
// library (not served here): tells an animated PNG by its chunks.
package com.github.penfeizhou.animation.apng.decode;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class APNGParser {
    private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;

    /** True when the file is a PNG whose acTL chunk (animation control) comes before its IDAT. */
    public static boolean isAPNG(String path) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            if (in.readLong() != PNG_SIGNATURE) {
                return false;
            }
            while (true) {
                int length = in.readInt();
                byte[] type = new byte[4];
                in.readFully(type);
                String name = new String(type, "US-ASCII");
                if ("acTL".equals(name)) {
                    return true;
                }
                if ("IDAT".equals(name) || "IEND".equals(name)) {
                    return false;
                }
                long skip = length + 4L;
                while (skip > 0) {
                    long n = in.skip(skip);
                    if (n <= 0) {
                        return false;
                    }
                    skip -= n;
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}

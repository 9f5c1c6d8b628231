/*
 * Holds power-of-two integer masks, one bit each, for combining flags with bitwise OR.
 */
package app.flags;

public class Flags {

    public static int flagBit2 = 0x2;
    public static int flagBit4 = 0x4;
    public static int flagBit16 = 0x10;
    public static int flagBit32 = 0x20;
    public static int flagBit64 = 0x40;
    public static int flagBit128 = 0x80;
}

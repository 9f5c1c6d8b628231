/*
 * Holds single-bit int masks, each a distinct power of two, for combining and testing bitwise.
 */
package app.flags2;

/**
 * 二进制(bit)各个位的含义
 */
public class BitFlags {
    
    public static int FLAG_2 = 0x2; // 2
    public static int FLAG_4 = 0x4; // 4
    
    public static int FLAG_16 = 0x10; // 16
    public static int FLAG_32 = 0x20; // 32
    public static int FLAG_64 = 0x40; // 64
    public static int FLAG_128 = 0x80; // 128
}

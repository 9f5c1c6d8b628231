/*
 * Holds one fixed lookup table that pairs emoji code points with picture resources from the
 * vanniktech iOS emoji library. The table is a single static array with no code around it, and
 * callers read EmojiconData.emojicons directly. The JVM builds the array once, when the class is
 * first initialised, so every reader shares the same element objects. Each element is an
 * EaseEmojicon made from either one code point or an int array of several code points, and the
 * second argument is always a drawable id from the imported R class. To add an emoji, add one more
 * constructor call with its drawable.
 */
package cn.syvefen.android.square.post.input;

import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

import com.vanniktech.emoji.ios.R;

/**
 * Has no fields or methods besides the table, so it serves only as a static holder and never needs
 * an instance. The R imported here is the vanniktech iOS emoji library's resource class, not the
 * cn.syvefen.android.square.R that the input menu classes use. Every drawable id below therefore
 * has to name an image shipped in that library, or the file will not compile.
 */
public class EmojiconData {


    /**
     * Entries built from an int array hold sequences rather than one code point: a base followed
     * by 0xFE0F, a base followed by a second code point such as 0x1F3FC or 0x1F3FB, or longer
     * chains that include 0x200D and end in 0xFE0F. The drawable names do not follow array
     * position. For example, f3 sits among the b entries, b4 among the f entries, and m6 comes
     * before m5, so a picture cannot be worked out from an index. Read the pairing here. The blank
     * lines only group source rows and do not split the array.
     */
    public static final EaseEmojicon[] emojicons = new EaseEmojicon[]{
            new EaseEmojicon(0x1F601, R.drawable.a1),//人们
            new EaseEmojicon(0x1F60A, R.drawable.a2),
            new EaseEmojicon(0x1F618, R.drawable.a3),
            new EaseEmojicon(0x1F60d, R.drawable.a4),
            new EaseEmojicon(0x1F633, R.drawable.a5),
            new EaseEmojicon(0x1f631, R.drawable.a6),
            new EaseEmojicon(0x1F602, R.drawable.a7),
            new EaseEmojicon(0x1F62D, R.drawable.b1),
            new EaseEmojicon(0x1F605, R.drawable.b2),
            new EaseEmojicon(0x1F613, R.drawable.b3),
            new EaseEmojicon(0x1F923, R.drawable.f3),
            new EaseEmojicon(0x1F60E, R.drawable.b5),
            new EaseEmojicon(0x1F611, R.drawable.b6),
            new EaseEmojicon(0x1F644, R.drawable.b7),
            new EaseEmojicon(0x1F914, R.drawable.c1),
            new EaseEmojicon(0x1F609, R.drawable.c2),
            new EaseEmojicon(0x1F606, R.drawable.c3),
            new EaseEmojicon(0x1F621, R.drawable.c4),
            new EaseEmojicon(0x1F624, R.drawable.c5),
            new EaseEmojicon(0x1F628, R.drawable.c6),
            new EaseEmojicon(0x1F608, R.drawable.c7),
            new EaseEmojicon(0x1F31A, R.drawable.d1),
            new EaseEmojicon(0x1F31D, R.drawable.d2),
            new EaseEmojicon(0x1F612, R.drawable.d3),
            new EaseEmojicon(0x1F614, R.drawable.d4),
            new EaseEmojicon(0x1F642, R.drawable.d5),
            new EaseEmojicon(0x1F643, R.drawable.d6),
            new EaseEmojicon(0x1F48B, R.drawable.d7),
            new EaseEmojicon(new int[]{0x2764, 0xFE0F}, R.drawable.e1),
            new EaseEmojicon(0x1F339, R.drawable.e2),
            new EaseEmojicon(new int[]{0x1F44D, 0x1F3FC}, R.drawable.e3),//人物
            new EaseEmojicon(0x1F389, R.drawable.e4),
            new EaseEmojicon(0x1F629, R.drawable.e5),
            new EaseEmojicon(0x1F615, R.drawable.e6),
            new EaseEmojicon(0x1F610, R.drawable.e7),

            new EaseEmojicon(0x1F620, R.drawable.f1),
            new EaseEmojicon(0x1F634, R.drawable.f2),
            new EaseEmojicon(0x1F60C, R.drawable.b4),
            new EaseEmojicon(0x1F60B, R.drawable.f4),

            new EaseEmojicon(0x1F61D, R.drawable.f5),
            new EaseEmojicon(new int[]{0x1F44B, 0x1F3FC}, R.drawable.f6),
            new EaseEmojicon(new int[]{0x1F64F, 0x1F3FC}, R.drawable.f7),
            new EaseEmojicon(new int[]{0x1F4AA, 0x1F3FC}, R.drawable.g1),
            new EaseEmojicon(0x1F922, R.drawable.g2),
            new EaseEmojicon(0x1F92A, R.drawable.g3),

            new EaseEmojicon(0x1F637, R.drawable.g4),
            new EaseEmojicon(0x1F970, R.drawable.g5),
            new EaseEmojicon(0x1F632, R.drawable.g6),
            new EaseEmojicon(0x1F97A, R.drawable.g7),

            new EaseEmojicon(0x1F92E, R.drawable.h1),
            new EaseEmojicon(0x1F929, R.drawable.h2),
            new EaseEmojicon(0x1F924, R.drawable.h3),
            new EaseEmojicon(0x1F911, R.drawable.h4),
            new EaseEmojicon(0x1F917, R.drawable.h5),
            new EaseEmojicon(0x1F913, R.drawable.h6),
            new EaseEmojicon(0x1F607, R.drawable.h7),

            new EaseEmojicon(0x1F920, R.drawable.i1),
            new EaseEmojicon(0x1F976, R.drawable.i2),
            new EaseEmojicon(0x1F92F, R.drawable.i3),
            new EaseEmojicon(0x1F62A, R.drawable.i4),
            new EaseEmojicon(0x1F635, R.drawable.i5),
            new EaseEmojicon(0x1F912, R.drawable.i6),
            new EaseEmojicon(0x1F927, R.drawable.i7),

            new EaseEmojicon(0x1F92B, R.drawable.j1),
            new EaseEmojicon(0x1F928, R.drawable.j2),
            new EaseEmojicon(0x1F9D0, R.drawable.j3),
            new EaseEmojicon(new int[]{0x1F595, 0x1F3FC}, R.drawable.j4),
            new EaseEmojicon(new int[]{0x1F44C, 0x1F3FC}, R.drawable.j5),
            new EaseEmojicon(new int[]{0x270C, 0x1F3FC}, R.drawable.j6),
            new EaseEmojicon(new int[]{0x1F919, 0x1F3FC}, R.drawable.j7),

            new EaseEmojicon(0x1F91D, R.drawable.k1),
            new EaseEmojicon(0x1F437, R.drawable.k2),
            new EaseEmojicon(0x1F648, R.drawable.k3),
            new EaseEmojicon(0x1F649, R.drawable.k4),
            new EaseEmojicon(0x1F64A, R.drawable.k5),
            new EaseEmojicon(0x1F639, R.drawable.k6),
            new EaseEmojicon(0x1F63B, R.drawable.k7),


            new EaseEmojicon(0x1F640, R.drawable.l1),
            new EaseEmojicon(0x1F436, R.drawable.l2),
            new EaseEmojicon(0x1F381, R.drawable.l3),
            new EaseEmojicon(0x1F496, R.drawable.l4),
            new EaseEmojicon(0x1F494, R.drawable.l5),
            new EaseEmojicon(0x1F4A9, R.drawable.l6),
            new EaseEmojicon(0x1F4AF, R.drawable.l7),

            new EaseEmojicon(new int[]{0x2757, 0xFE0F}, R.drawable.m1),
            new EaseEmojicon(0x1F440, R.drawable.m2),
            new EaseEmojicon(0x1F480, R.drawable.m3),
            new EaseEmojicon(0x1F47B, R.drawable.m4),

            new EaseEmojicon(new int[]{0x1F937, 0x1F3FB, 0x200D, 0x2642,0xFE0F}, R.drawable.m6),
            new EaseEmojicon(new int[]{0x1F937, 0x1F3FB, 0x200D, 0x2640,0xFE0F}, R.drawable.m5),

            new EaseEmojicon(new int[]{0x1F926, 0x1F3FB, 0x200D, 0x2642,0xFE0F}, R.drawable.n1),
            new EaseEmojicon(new int[]{0x1F926, 0x1F3FB, 0x200D, 0x2640,0xFE0F}, R.drawable.m7),

            new EaseEmojicon(new int[]{0x1F474, 0x1F3FB}, R.drawable.n3),
            new EaseEmojicon(new int[]{0x1F475, 0x1F3FB}, R.drawable.n2),
            new EaseEmojicon(new int[]{0x1F476, 0x1F3FB}, R.drawable.n4),
            new EaseEmojicon(0x1F921, R.drawable.n5),
            new EaseEmojicon(new int[]{0x1F57A, 0x1F3FB}, R.drawable.n6),
            new EaseEmojicon(new int[]{0x1F483, 0x1F3FB}, R.drawable.n7),

            new EaseEmojicon(0x1F98A, R.drawable.o1),
            new EaseEmojicon(0x1F431, R.drawable.o2),
            new EaseEmojicon(0x1F984, R.drawable.o3),
            new EaseEmojicon(0x1F308, R.drawable.o4),
            new EaseEmojicon(0x2728, R.drawable.o5),
            new EaseEmojicon(0x1F4A4, R.drawable.o6),
            new EaseEmojicon(0x1F46B, R.drawable.o7),

            new EaseEmojicon(new int[]{0x1F46F, 0x200D, 0x2640, 0xFE0F}, R.drawable.p1),
            new EaseEmojicon(0x1F49A, R.drawable.p2),
            new EaseEmojicon(0x1F495, R.drawable.p3),
            new EaseEmojicon(0x1F340, R.drawable.p4),
            new EaseEmojicon(0x1F338, R.drawable.p5),
            new EaseEmojicon(0x1F490, R.drawable.p6),
            new EaseEmojicon(0x1F48D, R.drawable.p7)
    };

}

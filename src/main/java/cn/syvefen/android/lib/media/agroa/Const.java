/*
 * Shared constants: a default uid, a list of video profile values, and a source-only Role
 * annotation grouping integer role codes 1 to 6.
 */
package cn.syvefen.android.lib.media.agroa;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Const {
    public static final int UID = 0;
    public static int[] VIDEO_PROFILES = new int[]{0, 10, 20, 30, 40, 50};

    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {

        int UNCLE = 1;
        int BOY = 2;
        int BAJIE = 3;
        int VACANT = 4;
        int GIANT = 5;
        int LOLITA = 6;
    }

}

/*
 * Serializable holder of a praise count, its display text and an int type.
 */
package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

public class SquareEmojiModel implements Serializable {

    public int praiseCount;
    public String praiseCountDesc;
    public int type;
}

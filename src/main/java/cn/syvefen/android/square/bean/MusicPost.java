package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * A music post of the music list (original music, next music).
 */
public class MusicPost implements Serializable {
}

package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * The share card of a play box.
 */
public class PlayBoxShare implements Serializable {
}

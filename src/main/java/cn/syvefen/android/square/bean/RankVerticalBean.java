package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * One ranking list of a rank type.
 */
public class RankVerticalBean implements Serializable {
}

package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * The rank home page (the lists of the star ranking).
 */
public class RankHomeBean implements Serializable {
}

package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/** A post's place on a site-wide ranking: the ranking (vertical) it is on and its rank there. */
public class MedalRankModel implements Serializable {
    public int rank;
    public String verticalName;
    public String verticalCode;
}

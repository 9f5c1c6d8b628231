package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * Users recommended to follow.
 */
public class RecommendUserInfo implements Serializable {
}

package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * Match score between the current user and the viewed user.
 */
public class MatchValue implements Serializable {
    public float value;
}

package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * Counts per follow tab, keyed the way the server names the relations.
 */
public class FollowCount implements Serializable {
    public int FOLLOW;
    public int FOLLOWS;
    public int FOLLOWED;
}

/*
 * Serializable holder for one int type value given at construction.
 */
package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

public class UserFollowTitleBean implements Serializable {
    public int type;

    public UserFollowTitleBean(int type) {
        this.type = type;
    }
}

package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * A page of the blocked users list.
 */
public class BlockedUserList implements Serializable {
}

package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * A page of blocked users found by a search.
 */
public class BlackUserResult implements Serializable {
}

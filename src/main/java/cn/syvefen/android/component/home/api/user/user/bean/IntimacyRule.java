package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/**
 * The rules of the intimacy level between two users, as the server returns them.
 */
public class IntimacyRule implements Serializable {
}

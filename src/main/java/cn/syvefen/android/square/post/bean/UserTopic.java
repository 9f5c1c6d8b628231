package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/**
 * A topic recommended to the user.
 */
public class UserTopic implements Serializable {
}

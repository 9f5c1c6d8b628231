package cn.syvefen.android.square.post.bean;

import java.io.Serializable;

/**
 * The topics a user has selected.
 */
public class UserSelectTags implements Serializable {
}

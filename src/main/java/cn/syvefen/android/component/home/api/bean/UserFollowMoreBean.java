package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

/**
 * The "more" row under the senior fans section of a follow list (between the senior users and
 * the title of all fans); tapping it opens the whole senior list.
 */
public class UserFollowMoreBean implements Serializable {
}

package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

/**
 * One page of the user search answer.
 */
public class SearchUserResult implements Serializable {
}

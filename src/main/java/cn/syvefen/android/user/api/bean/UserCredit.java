package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

/**
 * The credit information of a user (user/credit answer), handed whole to the chat style that
 * asked for it.
 */
public class UserCredit implements Serializable {
}

package cn.syvefen.android.component.login.account.bean;

import java.io.Serializable;

/**
 * The body of a third-party (OAuth) login request.
 */
public class OauthLoginParam implements Serializable {
}

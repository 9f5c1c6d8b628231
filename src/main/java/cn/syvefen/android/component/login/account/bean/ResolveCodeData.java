package cn.syvefen.android.component.login.account.bean;

import java.io.Serializable;

/**
 * What the server answers when it resolves an authorization code.
 */
public class ResolveCodeData implements Serializable {
}

/*
 * Carries a single review state number and can be stored or passed as a Serializable.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

public class AuthenticationStateBean implements Serializable {
    public int authenticationState;//审核状态
}

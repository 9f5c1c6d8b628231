/*
 * Serializable result holder with a success flag, code, message and untyped data; logout returns
 * it.
 */
package cn.syvefen.android.component.login.account.bean;

import java.io.Serializable;

public class CommonBean implements Serializable {
    public boolean success;
    public Object data;
    public int code;
    public String message;
}

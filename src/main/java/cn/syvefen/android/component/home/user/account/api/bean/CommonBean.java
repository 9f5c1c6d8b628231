/*
 * Serializable holder for a response's code, success flag, message and untyped data.
 */
package cn.syvefen.android.component.home.user.account.api.bean;

import java.io.Serializable;

public class CommonBean implements Serializable{
    public int code;
    public boolean success;
    public String message;
    public Object data;
}

/*
 * Serializable sign-in result holding a coin count and a count of consecutive days.
 */
package cn.syvefen.android.h5.api.signin.bean;

import java.io.Serializable;

public class SignIn implements Serializable {
    public int coin;
    public int consecutiveDays;
}

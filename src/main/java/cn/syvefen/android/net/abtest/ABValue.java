package cn.syvefen.android.net.abtest;

import java.io.Serializable;

/**
 * The value an A/B test gives this user (for example "a" or "b").
 */
public class ABValue implements Serializable {

    public String val;

    public String getValue() {
        return val;
    }
}

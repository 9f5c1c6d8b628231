package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The result of a user's measure test, with where the user came from.
 */
public class MeasureResult2 implements Serializable {
    public String comeFromNew;
}

package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * A question of the measure test, known by its id.
 */
public class Problem implements Serializable {
    public long id;
}

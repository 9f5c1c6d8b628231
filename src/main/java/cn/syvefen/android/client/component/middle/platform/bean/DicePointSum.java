package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A dice-game role: the point sums that win it (one or two) and its rule text.
 */
public class DicePointSum implements Serializable {
    public List<Integer> list;
    public String rule;
}

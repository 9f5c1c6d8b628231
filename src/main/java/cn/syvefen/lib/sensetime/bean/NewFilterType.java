package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * A filter tab as the filter-type list gives it: its type and its title (desc).
 */
public class NewFilterType implements Serializable {
    public int type;
    public String desc;
}

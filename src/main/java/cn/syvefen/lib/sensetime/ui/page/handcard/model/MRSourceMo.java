package cn.syvefen.lib.sensetime.ui.page.handcard.model;

import java.io.Serializable;

/** One resource of a media-resource subtype: its id, name and its subtype-specific data. */
public class MRSourceMo<T> implements Serializable {
    public int id;
    public String name;
    public T ext;
}

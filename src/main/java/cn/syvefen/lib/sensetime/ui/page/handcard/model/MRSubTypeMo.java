package cn.syvefen.lib.sensetime.ui.page.handcard.model;

import java.io.Serializable;
import java.util.List;

/** A subtype of a media-resource group (e.g. the cards, the music): its id, name, kind (nameDesc) and resources. */
public class MRSubTypeMo<T> implements Serializable {
    public int id;
    public String name;
    public String nameDesc;
    public List<MRSourceMo<T>> sources;
}

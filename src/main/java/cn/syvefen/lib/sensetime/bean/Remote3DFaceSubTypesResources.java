package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One avatar part of the static resource: nameDesc holds the part's avatar type as text, sources
 * the bundles offered for it.
 */
public class Remote3DFaceSubTypesResources implements Serializable {
    public int id;
    public int groupId;
    public String name;
    public String nameDesc;
    public List<Remote3DFaceParams> sources = new ArrayList<>();
}

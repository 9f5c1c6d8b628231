package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/**
 * One photo-to-video pattern as the server lists it: its name (also the folder its resources
 * unpack into), the cover shown in the pattern list, the zip with its resources, and how the
 * photos are clipped into it.
 */
public class PatternExt implements Serializable {
    public String name;
    public String coverUrl;
    public String resourceUrl;
    public int clipType;
}

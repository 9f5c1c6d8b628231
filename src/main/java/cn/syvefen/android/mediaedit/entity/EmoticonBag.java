package cn.syvefen.android.mediaedit.entity;

import java.io.Serializable;

/** An emoticon pack the user owns: its id (asked for its expressions), name and tab icon. */
public class EmoticonBag implements Serializable {
    public long packId;
    public String packName;
    public String packIconUrl;
}

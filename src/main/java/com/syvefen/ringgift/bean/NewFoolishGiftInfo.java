package com.syvefen.ringgift.bean;

import java.io.Serializable;

/** The free gift package offered to a user (e.g. for creating a room); action 9909 shows it. */
public class NewFoolishGiftInfo implements Serializable {
    public int action;
    public String packageId;
    public String image;
    public String title;
    public String text;
    /** Sent by the three-minute stay trigger (IM 1003); shown once per user. */
    public boolean from3Min;
    /** Pushed over IM; shown every time and not counted. */
    public boolean fromIm;

    public int getAction() { return action; }
    public String getPackageId() { return packageId; }
    public String getImage() { return image; }
    public String getTitle() { return title; }
    public String getText() { return text; }
}

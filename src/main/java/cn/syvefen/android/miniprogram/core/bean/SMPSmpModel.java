package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;

/** The mini program a post links to: its id, title and the page it starts on. */
public class SMPSmpModel implements Serializable {
    public String smpId;
    public String title;
    public String smpStartPath;
}

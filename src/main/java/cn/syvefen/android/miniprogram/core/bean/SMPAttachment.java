package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;

import cn.syvefen.android.lib.common.log.Media;

/** A picture (or other media) attached to a post shared from a mini program. */
public class SMPAttachment implements Serializable {
    public Media type;
    public String fileUrl;
}

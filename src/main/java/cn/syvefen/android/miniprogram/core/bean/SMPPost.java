package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;
import java.util.List;

/** A post to the square made from a mini program: text, tags, pictures and the program card. */
public class SMPPost implements Serializable {
    public String content;
    public List<SMPTag> tags;
    public int sceneType;
    public List<SMPAttachment> attachments;
    public SMPSmpModel smpModel;
    public SMPPostJumpModel postJumpModel;
    public SMPPostExtModel postExtModel;
}

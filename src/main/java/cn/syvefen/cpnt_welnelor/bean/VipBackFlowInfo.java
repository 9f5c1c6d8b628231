package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/** The welcome-back dialog for returning VIP users: title, text, tips and where its button leads. */
public class VipBackFlowInfo implements Serializable {
    private String title;
    private String text;
    private String tips;
    private String buttonJumpUrl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTips() { return tips; }
    public void setTips(String tips) { this.tips = tips; }
    public String getButtonJumpUrl() { return buttonJumpUrl; }
    public void setButtonJumpUrl(String buttonJumpUrl) { this.buttonJumpUrl = buttonJumpUrl; }
}

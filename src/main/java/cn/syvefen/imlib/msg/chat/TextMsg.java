package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

public class TextMsg implements Serializable {
    public String text;

    public TextMsg(String text) {
        this.text = text;
    }
}

package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * One image or video of a message sent to /validate/msg/send before it goes out; height and
 * width travel as strings.
 */
public class ValidateMsgBean implements Serializable {
    private final String msgId;
    private final String url;
    private final String h;
    private final String w;
    private final String ext;

    public ValidateMsgBean(String msgId, String url, String h, String w, String ext) {
        this.msgId = msgId;
        this.url = url;
        this.h = h;
        this.w = w;
        this.ext = ext;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getUrl() {
        return url;
    }

    public int getH() {
        return toInt(h);
    }

    public int getW() {
        return toInt(w);
    }

    public String getExt() {
        return ext;
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

package cn.syvefen.cpnt_welnelor.alletor.data;

import java.io.Serializable;

/**
 * The "bizExtField" JSON of a room chat message: the sender's chat bubble art ([chatBubble]; the
 * welcome message carries it as [bubble]).
 */
public class BizExtFieldModel implements Serializable {
    private Bubble chatBubble;
    private Bubble bubble;

    public Bubble getChatBubble() {
        return chatBubble;
    }

    public void setChatBubble(Bubble chatBubble) {
        this.chatBubble = chatBubble;
    }

    public Bubble getBubble() {
        return bubble;
    }

    public void setBubble(Bubble bubble) {
        this.bubble = bubble;
    }

    /** A bubble background image (nine-patch PNG). */
    public static class Bubble implements Serializable {
        private String pngUrl;

        public String getPngUrl() {
            return pngUrl;
        }

        public void setPngUrl(String pngUrl) {
            this.pngUrl = pngUrl;
        }
    }
}

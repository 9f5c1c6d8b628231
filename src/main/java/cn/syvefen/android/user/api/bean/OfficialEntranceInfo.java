package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

/**
 * The official-account entrance of the message list.
 */
public class OfficialEntranceInfo implements Serializable {
    /** One placed content: its image and when it was made. */
    public static class PositionContentDTODTO implements Serializable {
        private String showImage;
        private long createTime;

        public String getShowImage() {
            return showImage;
        }

        public long getCreateTime() {
            return createTime;
        }
    }

    /** Unread count shown on the entrance; cleared when the user opens it. */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Carries an H5 page's volume request: a list of users, each holding only a userIdEcpt, and one
 * volume for all of them.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;
import java.util.List;

/** An H5 page's request to set the voice-room volume (mute is the volume, 0 = muted) of some users. */
public class MuteSoundInfo implements Serializable {
    private List<User> userIdEcptList;
    /**
     * A single value for the whole list; 0 mutes every listed user.
     */
    private int mute;

    public List<User> getUserIdEcptList() {
        return userIdEcptList;
    }

    public void setUserIdEcptList(List<User> userIdEcptList) {
        this.userIdEcptList = userIdEcptList;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    /**
     * Each list entry is an object holding a userIdEcpt, not a bare string.
     */
    public static class User implements Serializable {
        private String userIdEcpt;

        public String getUserIdEcpt() {
            return userIdEcpt;
        }

        public void setUserIdEcpt(String userIdEcpt) {
            this.userIdEcpt = userIdEcpt;
        }
    }
}

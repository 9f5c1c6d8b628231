package cn.syvefen.android.component.home.api.user.user.bean;

import java.io.Serializable;

/** The user's soulmate pairing: the soulmate and the picture made of the pair (null without one). */
public class RingMateInfo implements Serializable {
    public Soulmate soulmate;

    public static class Soulmate implements Serializable {
        public String userIdEcpt;
        /** The pair picture, the content of a report. */
        public String imageUrl;
    }
}

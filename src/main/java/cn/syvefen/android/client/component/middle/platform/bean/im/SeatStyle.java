package cn.syvefen.android.client.component.middle.platform.bean.im;

import java.io.Serializable;

/**
 * The dressed-up mic seat of a room user as the room server sends it: the icon shown under the
 * avatar in the vertical list, the speaking effect played while the user talks, and the seat's
 * bottom picture.
 */
public class SeatStyle implements Serializable {

    public String microVerticalIcon;
    public String microSpeakUrl;
    public String microBottomUrl;
}

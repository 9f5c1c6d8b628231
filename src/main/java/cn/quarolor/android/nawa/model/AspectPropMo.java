package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * A part worn as a bundle (hair, accessories, clothing). A preset head (type 18) carries the whole
 * head it puts on in head.
 */
public class AspectPropMo extends AspectMo {
    private RingCustomAvatarData head;

    public RingCustomAvatarData getHead() {
        return head;
    }

    public void setHead(RingCustomAvatarData head) {
        this.head = head;
    }
}

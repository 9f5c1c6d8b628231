package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * State of one named switch, as querySwitchStatusItem answers: status 1 is on.
 */
public class SwitchStatusItem implements Serializable {
    public int status;
}

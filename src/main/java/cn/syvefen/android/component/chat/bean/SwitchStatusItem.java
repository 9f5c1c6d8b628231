package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * State of one named switch, as querySwitchStatusItem answers. No caller reads a field of it yet.
 */
public class SwitchStatusItem implements Serializable {
}

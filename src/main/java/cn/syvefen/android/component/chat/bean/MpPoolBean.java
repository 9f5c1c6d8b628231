package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Users bound to the official-account pool. No caller reads a field of it yet.
 */
public class MpPoolBean implements Serializable {
}

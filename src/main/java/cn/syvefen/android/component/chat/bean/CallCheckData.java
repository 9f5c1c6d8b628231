package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Answer of the call check for a call channel. No caller reads a field of it yet.
 */
public class CallCheckData implements Serializable {
}

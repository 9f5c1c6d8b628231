package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Config of shining (effect) text messages. No caller reads a field of it yet.
 */
public class ShiningTextBean implements Serializable {
}

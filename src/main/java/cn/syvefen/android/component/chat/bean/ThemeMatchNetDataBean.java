package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The theme match of a chat. No caller reads a field of it yet.
 */
public class ThemeMatchNetDataBean implements Serializable {
}

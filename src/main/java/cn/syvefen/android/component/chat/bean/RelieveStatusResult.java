package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Relieve status of a chat. No caller reads a field of it yet.
 */
public class RelieveStatusResult implements Serializable {
}

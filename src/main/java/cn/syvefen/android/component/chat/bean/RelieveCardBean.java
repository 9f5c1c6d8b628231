package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The relieve card shown in a chat. No caller reads a field of it yet.
 */
public class RelieveCardBean implements Serializable {
}

package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Data of a love-bell meet card that jumping to the chat carries along; its callers only pass it on.
 */
public class SupplyData implements Serializable {
}

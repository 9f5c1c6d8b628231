package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * Whether the gift entry of a chat shows its red reminder, as the server answers.
 */
public class ShowGiftRedRemind implements Serializable {
}

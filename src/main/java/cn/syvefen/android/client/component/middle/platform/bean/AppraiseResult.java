package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The result of appraising a chat background image, as the server returns it.
 */
public class AppraiseResult implements Serializable {
}

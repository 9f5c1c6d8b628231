package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The answer to a signature change.
 */
public class SsrSignResponse implements Serializable {
}

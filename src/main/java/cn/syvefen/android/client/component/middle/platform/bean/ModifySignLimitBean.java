package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The limit on changing the signature.
 */
public class ModifySignLimitBean implements Serializable {
}

package cn.syvefen.android.client.component.middle.platform.model.api;

import java.io.Serializable;

/** Base of the beans that the server's API returns. */
public class BaseApiBean implements Serializable {
}

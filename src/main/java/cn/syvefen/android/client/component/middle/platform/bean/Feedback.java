package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * A user's feedback sent to the server.
 */
public class Feedback implements Serializable {
}

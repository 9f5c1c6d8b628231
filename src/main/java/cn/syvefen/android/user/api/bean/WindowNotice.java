package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

/**
 * The answer of the window-notice request (a notice the server wants shown in a window).
 */
public class WindowNotice implements Serializable {
}

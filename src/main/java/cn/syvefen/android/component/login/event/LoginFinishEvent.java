package cn.syvefen.android.component.login.event;

import java.io.Serializable;

/**
 * cn.syvefen.android.component.login.event
 */
public class LoginFinishEvent implements Serializable {
}

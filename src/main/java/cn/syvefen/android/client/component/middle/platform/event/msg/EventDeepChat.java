/*
 * Empty serializable event type that carries no data.
 */
package cn.syvefen.android.client.component.middle.platform.event.msg;

import java.io.Serializable;

public class EventDeepChat implements Serializable {
}

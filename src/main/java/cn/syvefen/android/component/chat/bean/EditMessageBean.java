/*
 * Serializable edited-message record holding id, timestamp, type and an EditMessageDetailBean with
 * the content.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class EditMessageBean implements Serializable {

    public String msgId;

    public long timestamp;

    public String msgType;

    public EditMessageDetailBean msgDetail;

}

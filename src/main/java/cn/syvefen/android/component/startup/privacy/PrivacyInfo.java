/*
 * Gson target for the dialog's JSON: paragraph texts, link definitions matched by wordMark, and a
 * version the dialog does not read.
 */
package cn.syvefen.android.component.startup.privacy;

import cn.syvefen.android.chatroom.bean.SpecialWordModel;

import java.io.Serializable;
import java.util.List;

/**
 * @Package cn.syvefen.android.component.startup.privacy
 * @ClassName PrivacyInfo
 */
public class PrivacyInfo implements Serializable {

    public String[] noticeContents;
    public List<SpecialWordModel> specialWords;
    public String version;

}

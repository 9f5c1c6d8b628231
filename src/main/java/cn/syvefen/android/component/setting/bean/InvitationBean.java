/*
 * A serializable payload of phone numbers, contacts to invite, an integer SMS type and a type
 * string such as TYPE_ADD_WHITE. Both lists start empty rather than null.
 */
package cn.syvefen.android.component.setting.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class InvitationBean implements Serializable {

    public static final String TYPE_ADD_WHITE = "ADD_WHITE";

    public ArrayList<String> phoneList = new ArrayList<>();

    public int smsType;

    public ArrayList<ContactBean> invitationList = new ArrayList<>();

    /**
     * 类型，如：添加白名单 ，则为ADD_WHITE
     */
    public String type;
}

/*
 * A serializable list of phone numbers tagged by a type string, such as the WHITE, SHIELD or
 * SECRET constants. convertEcptBean builds a separate bean whose numbers have been passed through
 * UserSession.encryptUserIdStarring.
 */
package cn.syvefen.android.component.setting.bean;

import java.io.Serializable;
import java.util.ArrayList;

import app.profile.UserSession;

public class WhiteListBean implements Serializable {
    /**
     * 已添加白名单
     */
    public static final String TYPE_WHITE = "WHITE";

    public static final String TYPE_SHIELD = "SHIELD";;

    /**
     * 隐藏
     */
    public static final String TYPE_SECRET = "SECRET";

    public ArrayList<String> phoneList = new ArrayList<>();

    public String type;

    /**
     * Leaves this bean untouched and copies the type reference. Each number maps to one converted
     * entry in the same order, and duplicates are kept. If phoneList is null, the copy keeps its
     * own empty list.
     */
    public WhiteListBean convertEcptBean(){
        WhiteListBean whiteBeanEcpt = new WhiteListBean();
        whiteBeanEcpt.type = this.type;
        if (phoneList != null){
            ArrayList<String> phoneEcptList = new ArrayList<>();
            for (String phone : phoneList){
                phoneEcptList.add(UserSession.encryptUserIdStarring(phone));
            }
            whiteBeanEcpt.phoneList = phoneEcptList;
        }
        return whiteBeanEcpt;
    }
}

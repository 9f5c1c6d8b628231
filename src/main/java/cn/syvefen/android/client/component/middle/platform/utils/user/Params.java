/*
 * Serializable holder for two avatar names, an avatar parameter, a birthday string and an integer
 * sex value, all set by the one constructor. The fields stay public and mutable after
 * construction, so any holder of the object can change them.
 */
package cn.syvefen.android.client.component.middle.platform.utils.user;

import java.io.Serializable;

public class Params implements Serializable {
    public String avatarName;
    public String avatarParam;
    public String oriAvatarName;
    public String birthday;
    public int sex;

    public Params(String avatarName,String avatarParam,String oriAvatarName,String birthday,int sex){
        this.avatarName = avatarName;
        this.avatarParam = avatarParam;
        this.oriAvatarName = oriAvatarName;
        this.birthday = birthday;
        this.sex = sex;
    }
}

/*
 * A serializable pair of a phone number and a full name. Both fields stay publicly writable after
 * construction.
 */
package cn.syvefen.android.component.setting.bean;

import java.io.Serializable;

public class ContactBean implements Serializable {
    public String phoneNumber;
    public String fullName;

    public ContactBean(String phoneNumber, String fullName) {
        this.phoneNumber = phoneNumber;
        this.fullName = fullName;
    }
}

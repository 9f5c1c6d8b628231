/*
 * Wraps a list of Contact objects; the list reference is stored as passed, without copying.
 */
package app.model3;

import cn.syvefen.android.lib.common.bean.Contact;

import java.util.ArrayList;

public class ContactListHolder {
    public ArrayList<Contact> contacts;

    public ContactListHolder(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }
}

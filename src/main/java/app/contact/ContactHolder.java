/*
 * Wraps one Contact in a public field that can be reassigned after construction.
 */
package app.contact;

import cn.syvefen.android.lib.common.bean.Contact;

public class ContactHolder {
    public Contact contact;

    public ContactHolder(Contact contact) {
        this.contact = contact;
    }
}

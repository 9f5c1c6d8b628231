/*
 * Loads the contact list from WhiteListManager once, on the first getContacts call, marks the
 * chosen contacts as selected and returns that same cached list on every later call. The selection
 * comes either from a list of contacts, matched by id, or from a list of phone numbers. The
 * setters therefore only take effect if they are called before the first getContacts.
 */
package contacts;

import android.text.TextUtils;

import contactfilter.WhiteListManager;

import cn.syvefen.android.lib.common.bean.Contact;
import cn.syvefen.lib.basic.mvp.IModel;

import java.util.ArrayList;

public class ContactSelectModel implements IModel {
    /**
     * This one list is handed to every caller, so changes made by a caller are seen by all of
     * them.
     */
    private ArrayList<Contact> contacts = new ArrayList<>();
    private boolean loaded = false;
    private ArrayList<String> selectedPhones;
    private ArrayList<Contact> selectedContacts;

    public ContactSelectModel() {

    }

    /**
     * Synchronized, so concurrent first calls load and mark the list only once.
     */
    public synchronized ArrayList<Contact> getContacts() {
        if (loaded) {
            return contacts;
        }
        loaded = true;
        contacts.addAll(WhiteListManager.getInstance().getContacts());
        // A non-null contact selection, even an empty one, takes priority, and the phone numbers
        // are then ignored.
        if (selectedContacts != null) {
            if (selectedContacts != null && !selectedContacts.isEmpty()) {
                for (Contact selected : selectedContacts) {
                    for (Contact contact : contacts) {
                        // Ids are compared with ==, and only the first contact with a matching id
                        // is marked.
                        if (selected.id == contact.id) {
                            contact.setSelect(true);
                            break;
                        }
                    }
                }
            }
        } else if (selectedPhones != null) {
            for (String phoneNumber : selectedPhones) {
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                for (Contact contact : contacts) {
                    // Every contact that holds the number is marked, not just the first. Empty
                    // numbers are skipped above.
                    if (contact.phones.contains(phoneNumber)) {
                        contact.setSelect(true);
                    }
                }
            }
        }
        return contacts;
    }

    public void setSelectedContacts(ArrayList<Contact> selectedContacts) {
        this.selectedContacts = selectedContacts;
    }

    public void setSelectedPhones(ArrayList<String> selectedPhones) {
        this.selectedPhones = selectedPhones;
    }
}

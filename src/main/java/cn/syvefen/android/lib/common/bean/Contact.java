package cn.syvefen.android.lib.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A contact of the phone book: its id in the contacts provider, its name and the name's pinyin
 * (for the A-Z index), its phone numbers, and whether it is selected in a contact list.
 */
public class Contact implements Serializable {
    public long id;
    public String name;
    public String pinyin;
    public ArrayList<String> phones = new ArrayList<>();
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The index letter: the pinyin's first letter in upper case, or "#" when it is not A-Z. */
    public String getFirstLetter() {
        String source = TextUtils.isEmpty(pinyin) ? name : pinyin;
        if (TextUtils.isEmpty(source)) {
            return "#";
        }
        String letter = source.substring(0, 1).toUpperCase(Locale.ROOT);
        char c = letter.charAt(0);
        return c >= 'A' && c <= 'Z' ? letter : "#";
    }

    /** A copy that shares nothing with the original (its own phone list). */
    public static Contact clone(Contact contact) {
        Contact copy = new Contact();
        copy.id = contact.id;
        copy.name = contact.name;
        copy.pinyin = contact.pinyin;
        copy.phones = contact.phones == null ? new ArrayList<>() : new ArrayList<>(contact.phones);
        copy.select = contact.select;
        return copy;
    }
}

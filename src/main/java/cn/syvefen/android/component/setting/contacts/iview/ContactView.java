/*
 * Contract a contact screen implements: react to a row position, receive loaded contacts, and
 * return the current selection.
 */
package cn.syvefen.android.component.setting.contacts.iview;

import cn.syvefen.android.lib.common.bean.Contact;
import cn.syvefen.lib.basic.mvp.IView;

import java.util.ArrayList;

public interface ContactView extends IView {

    void onAnimate(int position);

    void getContactsSuccess(ArrayList<Contact> contacts);

    ArrayList<Contact> getSelects();

}

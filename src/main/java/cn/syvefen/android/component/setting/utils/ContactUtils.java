/*
 * Reads the device contact book into Contact objects, and requests the contacts permission.
 * getContacts runs two content-provider queries, one for contact ids and display names and one for
 * phone rows. It then joins the phones to the contacts by id and returns only contacts that
 * received at least one phone row. requestContactsPermission wraps the permission library and
 * reports the result through PermCallBack; getContacts itself performs no permission check.
 */
package cn.syvefen.android.component.setting.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import app.context.AppHolder;
import app.permission.request.PermissionCallback;
import app.permission.result.PermissionResult;

import cn.syvefen.android.lib.common.bean.Contact;
import cn.syvefen.android.lib.common.utils.PinYinUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@ClassExposed
public class ContactUtils {
    public static ArrayList<Contact> getContacts() {
        ContentResolver mContentResolver = AppHolder.getContext().getContentResolver();


        String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};

        // A null cursor yields the empty list.
        Cursor nameCursor = mContentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                projection,
                null,
                null,
                null);


        ArrayList<Contact> mContactsList = new ArrayList<>();

        ArrayList<ContactPhone> mPhone = new ArrayList<>();

        if (null == nameCursor) {
            return mContactsList;
        }

        // 首先查询出全部的Person的数据
        while (nameCursor.moveToNext()) {
            // Column indexes follow the projection: index 0 is the contact id and index 1 the
            // display name.
            Long contactId = nameCursor.getLong(0);

            String name = nameCursor.getString(1);
            Contact contacts = new Contact();
            contacts.name = name;
            contacts.id = contactId;
            contacts.pinyin = PinYinUtils.getPinyin(name);

            mContactsList.add(contacts);
        }
        nameCursor.close();

        projection = new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor phonesCursor = mContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        // If the phone query returns null, the names already read are discarded and an empty list
        // is returned.
        if (phonesCursor == null) return new ArrayList<>();
        while (phonesCursor.moveToNext()) {
            Long contactId = phonesCursor.getLong(0);
            String phoneNumber = phonesCursor.getString(1);
            // Only spaces are removed. A null or empty number is still recorded, so that contact
            // still counts as having a phone.
            if (!TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = phoneNumber.replace(" ", "");
            }

            ContactPhone phones = new ContactPhone();
            phones.phoneNumber = phoneNumber;
            phones.contactId = contactId;
            mPhone.add(phones);
        }
        phonesCursor.close();

        // Nested join costing contacts times phone rows; each phone goes to the first contact with
        // a matching id. Example: phone rows for ids 5, 5 and 9 with contacts 5 and 7 give contact
        // 5 two numbers, drop the row for 9, and leave 7 with none.
        for (ContactPhone phone : mPhone) {
            for (Contact contact : mContactsList) {
                if (contact.id == phone.contactId) {
                    contact.phones.add(phone.phoneNumber);
                    break;
                }
            }
        }

        ArrayList<Contact> mContactsListFilter = new ArrayList<>();
        for (Contact contact : mContactsList) {
            // Contacts without phones, like 7 above, are left out of the result.
            if (contact.phones.isEmpty()) continue;
            mContactsListFilter.add(contact);
        }
        return mContactsListFilter;
    }

    /**
     * Holder for one phone row, used only inside getContacts.
     */
    static class ContactPhone {
        public long contactId;
        public String phoneNumber;
    }

    @ClassExposed
    public interface PermCallBack {
        /**
         * back is true on grant and false on denial; the activity that was passed in is handed
         * back.
         */
        void onPermBack(boolean back, Activity activity);
    }

    public static void requestContactsPermission(Activity activity, PermCallBack callBack) {
        Permissions.requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onDenied(@NotNull PermissionResult permissionResult) {
                //权限拒绝后的行为
                callBack.onPermBack(false, activity);
                // The callback runs before this explanation dialog is shown, so the caller learns
                // of the denial first.
                String dialogContent = "需要开启您的通讯录权限，请前往设置-应用-Lumo-权限中开启通讯录权限，访问通讯录不会泄露您的隐私哦";
                DialogUtils.showMessage(activity, dialogContent);
            }

            @Override
            public void onGranted(@NotNull PermissionResult permissionResult) {
                callBack.onPermBack(true, activity);
            }

            @NotNull
            @Override
            public String[] preparePermissions() {
                // READ_CONTACTS is the only permission requested.
                return new String[]{Manifest.permission.READ_CONTACTS};
            }
        });
    }
}

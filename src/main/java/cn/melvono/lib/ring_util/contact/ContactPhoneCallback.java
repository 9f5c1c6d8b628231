package cn.melvono.lib.ring_util.contact;

import java.util.ArrayList;

/** Receives the phone numbers read from the device's contacts. */
public interface ContactPhoneCallback {
    void onSuccess(ArrayList<String> phoneNumbers);
}

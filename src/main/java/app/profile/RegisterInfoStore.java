/*
 * Keeps the registration answers in the MMKV store from KeyValueStoreProvider under fixed keys.
 * Each save method writes one field as a step finishes, getRegisterInfo reads all six back into
 * one RegisterInfo, and clearRegisterInfo removes them. Only sex, avatar name, birthday and
 * signature are written here. The avatar param and original avatar name are read and cleared but
 * have no setter.
 */
package app.profile;

import com.tencent.mmkv.MMKV;

import storage.KeyValueStoreProvider;

/**
 * Answers of the registration steps (sex, birthday, avatar, nickname), kept in the app's key-value
 * store so a later step can pick them up; cleared when the account is cancelled.
 */
public final class RegisterInfoStore {
    private static final String SEX = "register_sex";
    private static final String BIRTHDAY = "register_birthday";
    private static final String AVATAR_NAME = "register_avatarName";
    private static final String AVATAR_PARAM = "register_avatarParam";
    private static final String ORI_AVATAR_NAME = "register_oriAvatarName";
    private static final String SIGNATURE = "register_signature";

    private RegisterInfoStore() {
    }

    /**
     * A field is null when its key was never saved or has been cleared.
     */
    public static class RegisterInfo {
        public Integer sex;
        public String birthday;
        public String avatarName;
        public String avatarParam;
        public String oriAvatarName;
        public String signature;
    }

    public static RegisterInfo getRegisterInfo() {
        MMKV store = KeyValueStoreProvider.get();
        RegisterInfo info = new RegisterInfo();
        // Sex is stored as an int, so containsKey tells a sex never chosen (null) apart from a
        // stored 0, which decodeInt alone returns in both cases.
        info.sex = store.containsKey(SEX) ? store.decodeInt(SEX) : null;
        info.birthday = store.decodeString(BIRTHDAY);
        info.avatarName = store.decodeString(AVATAR_NAME);
        info.avatarParam = store.decodeString(AVATAR_PARAM);
        info.oriAvatarName = store.decodeString(ORI_AVATAR_NAME);
        info.signature = store.decodeString(SIGNATURE);
        return info;
    }

    public static void saveSex(int sex) {
        KeyValueStoreProvider.get().encode(SEX, sex);
    }

    public static void saveAvatarName(String avatarName) {
        KeyValueStoreProvider.get().encode(AVATAR_NAME, avatarName);
    }

    public static void saveBirthday(String birthday) {
        KeyValueStoreProvider.get().encode(BIRTHDAY, birthday);
    }

    public static void saveSignature(String signature) {
        KeyValueStoreProvider.get().encode(SIGNATURE, signature);
    }

    public static void clearRegisterInfo() {
        MMKV store = KeyValueStoreProvider.get();
        // The same six keys as the fields; a key left out of this list outlives a cancelled
        // account.
        for (String key : new String[]{SEX, BIRTHDAY, AVATAR_NAME, AVATAR_PARAM, ORI_AVATAR_NAME, SIGNATURE}) {
            store.removeValueForKey(key);
        }
    }
}

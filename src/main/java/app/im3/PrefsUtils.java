/*
 * Reads and writes one private SharedPreferences file, getting the Context from IMManager first
 * and then from ImSdkBridge. When neither has a Context, reads return their defaults and writes do
 * nothing. Writing null, or an empty string, removes the key instead of storing it. Ack values are
 * stored per user by appending the bridge's user id to the key. Every write goes through
 * EditorCompat, which uses apply when it can and commit otherwise.
 */
package app.im3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.syvefen.imlib.IMManager;
import app.im.ImSdkBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {
    /**
     * A missing key, a missing Context or any exception gives false. A stored value of another
     * type makes SharedPreferences throw ClassCastException, which also ends in false.
     */
    public static boolean getBoolean(String key) {
        try {
            SharedPreferences p = getPrefs();
            if (p == null) {
                return false;
            }
            return p.getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns def in the same cases where getBoolean returns false.
     */
    public static long getLong(String key, long def) {
        try {
            SharedPreferences p = getPrefs();
            if (p == null) {
                return def;
            }
            return p.getLong(key, def);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Returns null only when both Context sources are null, and each caller checks for that before
     * use.
     */
    private static SharedPreferences getPrefs() {
        Context context = IMManager.getInstance().getContext();
        if (context == null) {
            context = ImSdkBridge.getContext();
        }
        if (context == null) {
            return null;
        }
        SharedPreferences p = context.getSharedPreferences("soul_im_sp", Context.MODE_PRIVATE);
        return p;
    }

    /**
     * Never returns null: an absent key, a missing Context or an exception all give the empty
     * string.
     */
    public static String getString(String key) {
        try {
            SharedPreferences p = getPrefs();
            if (p == null) {
                return "";
            }
            return p.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Unlike the getters, the writers have no try block, so an exception from getPrefs reaches the
     * caller.
     */
    public static void putBoolean(String key, Boolean value) {
        if (value == null) {
            PrefsUtils.remove(key);
            return;
        }
        SharedPreferences p = getPrefs();
        if (p == null) {
            return;
        }
        SharedPreferences.Editor editor = p.edit();
        editor.putBoolean(key, value);
        // apply
        EditorCompat.applyEditor(editor);
    }

    public static void putLong(String key, Long value) {
        if (value == null) {
            PrefsUtils.remove(key);
            return;
        }
        SharedPreferences p = getPrefs();
        if (p == null) {
            return;
        }
        SharedPreferences.Editor editor = p.edit();
        editor.putLong(key, value);
        // apply
        EditorCompat.applyEditor(editor);
    }

    /**
     * An empty string removes the key, so "" is never stored; getString returns "" for the absent
     * key anyway.
     */
    public static void putString(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            PrefsUtils.remove(key);
            return;
        }
        SharedPreferences p = getPrefs();
        if (p == null) {
            return;
        }
        SharedPreferences.Editor editor = p.edit();
        editor.putString(key, value);
        EditorCompat.applyEditor(editor);
    }


    /**
     * Keys carry the current user id, so a user id of 42 writes ACKMSGID42 and ACKTIMESTAMP42. The
     * two values are stored by two separate writes.
     */
    public static void saveAck(String ack, String ackT) {
        PrefsUtils.putString("ACKMSGID" + ImSdkBridge.getUserId(), ack);
        PrefsUtils.putString("ACKTIMESTAMP" + ImSdkBridge.getUserId(), ackT);
    }

    /**
     * 保存设备Id
     */
    public static void saveDeviceId(String id) {
        PrefsUtils.putString("d_id", id);
    }

    /**
     * 保存token
     */
    public static void saveToken(String token) {
        PrefsUtils.putString("token", token);
    }

    public static void setLoginValue(String value) {
        PrefsUtils.putString("login_value", value);
    }

    public static void setLoginExtra(String value) {
        PrefsUtils.putString("login_extra", value);
    }

    /**
     * Does nothing when no Context is available.
     */
    public static void remove(String key) {
        SharedPreferences p = getPrefs();
        if (p == null) {
            return;
        }
        SharedPreferences.Editor editor = p.edit();
        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }


    /**
     * SharedPreferences Editor 操作compat
     */
    private static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used, and reused for every write.
         */
        private static final Method applyMethod = lookupApplyMethod();

        /**
         * Calls apply reflectively and returns at once. If the method was not found, or invoking
         * it throws one of the caught exceptions, it falls back to a synchronous commit.
         */
        static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException
                    | InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }

        /**
         * Returns null when the Editor has no public apply method, which sends every write to
         * commit.
         */
        private static Method lookupApplyMethod() {
            Method apply;
            try {
                apply = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException ne) {
                ne.printStackTrace();
                apply = null;
            }
            return apply;
        }
    }

    /**
     * Reads the key saveAck wrote only if the user id has not changed since the save; otherwise it
     * gives "".
     */
    public static String getAckMsgId() {
        return PrefsUtils.getString("ACKMSGID" + ImSdkBridge.getUserId());
    }

    public static String getAckTimestamp() {
        return PrefsUtils.getString("ACKTIMESTAMP" + ImSdkBridge.getUserId());
    }
}

/*
 * Reads typed values from the argument map of a bridge call. The returning getters never throw: a
 * null map, a missing key or a failed conversion yields the default false, "" or 0. The callback
 * variants pass the value on only when it converts. Those given a bridge callback answer it with
 * "<key> 设置异常" when conversion fails. Strings and every boxed numeric type are accepted where a
 * number is expected.
 */
package cn.syvefen.android.h5.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.walid.jsbridge.IDispatchCallBack;

import java.util.Map;

public class ParamUtils {


    public interface FloatCallBack{
        void onSuccess(float colorValue);
    }

    public interface StringsCallBack{
        void onSuccess(String[] stringArray);
    }

    public interface StringCallBack{
        void onSuccess(String content);
    }

    public interface ColorCallBack{
        void onSuccess(int colorValue);
    }

    public static boolean getBoolean(Map<String, Object> data, String key){
        boolean value = false;
        // A missing key gives false, the same as an explicit false.
        if (data == null || TextUtils.isEmpty(key) || !data.containsKey(key)){
            return value;
        }
        try {
            Object v = data.get(key);
            if (v == null){
                value = false;
            } else if (v instanceof String){
                // Only "true", in any letter case, parses as true; e.g. "yes" or "1" gives false.
                value = Boolean.parseBoolean((String) v);
            } else {
                // Only a Boolean unboxes; a number such as 1 throws ClassCastException, which is
                // caught, leaving false.
                value = (boolean)data.get(key);
            }

        } catch (Exception e){
        }
        return value;
    }

    /**
     * A missing key returns silently, calling neither callback.
     */
    public static void getColor(Map<String, Object> data, String key, IDispatchCallBack callBack, ColorCallBack colorCallback){
        try {
            if (data == null || TextUtils.isEmpty(key)
                    || !data.containsKey(key)){
                return;
            }
            // parseColor takes forms like "#FF0000", giving 0xFFFF0000; an unknown string throws
            // IllegalArgumentException and a non-String value throws ClassCastException, and both
            // are answered with the error reply.
            int colorValue = Color.parseColor((String) data.get(key));
            if (colorCallback != null){
                colorCallback.onSuccess(colorValue);
            }
        } catch (Exception e){
            e.printStackTrace();
            if (callBack != null){
                callBack.onCallBack(BridgeUtils.createErrorData(key + " 设置异常"));
            }
        }
    }

    public static void getStringAsync(Map<String, Object> data, String key, StringCallBack callback){
        try {
            if (data == null || TextUtils.isEmpty(key)
                    || !data.containsKey(key)){
                return;
            }
            // A key mapped to null produces the text "null".
            String content = String.valueOf(data.get(key));
            if (callback != null){
                callback.onSuccess(content);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * String.valueOf cannot fail here, so the error reply is sent only when the string callback
     * itself throws.
     */
    public static void getStringAsyncOrError(Map<String, Object> data, String key, IDispatchCallBack callBack, StringCallBack callback){
        try {
            if (data == null || TextUtils.isEmpty(key)
                    || !data.containsKey(key)){
                return;
            }
            String content = String.valueOf(data.get(key));
            if (callback != null){
                callback.onSuccess(content);
            }
        } catch (Exception e){
            e.printStackTrace();
            if (callBack != null){
                callBack.onCallBack(BridgeUtils.createErrorData(key + " 设置异常"));
            }
        }
    }

    /**
     * Returns "" for a null map or a missing key, but "null" for a key mapped to null.
     */
    public static String getString(Map<String, Object> data, String key){
        String value = "";
        try {
            if (data == null || TextUtils.isEmpty(key)
                    || !data.containsKey(key)){
                return value;
            }
            value = String.valueOf(data.get(key));
        } catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    public static void getFloat(Map<String, Object> data, String key, IDispatchCallBack callBack, FloatCallBack floatCallback){
        try {
            // Unlike the other readers, this one makes no containsKey check, so a missing key
            // falls into the null-value branch and is answered with the error reply.
            if (data == null || TextUtils.isEmpty(key)){
                return;
            }

            Object v = data.get(key);
            if (v != null){
                float colorValue = 0;
                if (v instanceof String){
                    colorValue = Float.parseFloat((String)v);
                } else if (v instanceof Integer){
                    colorValue = Float.valueOf((Integer) v);
                } else if (v instanceof Long){
                    // The Long is widened to float and may lose precision above 2^24, e.g.
                    // 16777217 becomes 16777216.
                    colorValue = Long.valueOf((Long) v);
                } else if (v instanceof Double){
                    colorValue = (float)(double) v;
                } else {
                    // Only a Float unboxes here; any other type throws ClassCastException and gets
                    // the error reply.
                    colorValue = (float)v;
                }
                if (floatCallback != null){
                    floatCallback.onSuccess(colorValue);
                }
            } else {
                if (callBack != null){
                    callBack.onCallBack(BridgeUtils.createErrorData(key + " 设置异常"));
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            if (callBack != null){
                callBack.onCallBack(BridgeUtils.createErrorData(key + " 设置异常"));
            }
        }
    }

    /**
     * A null map throws inside the try and returns 0, so callers cannot tell a missing value from
     * zero.
     */
    public static int getInt(Map<String, Object> data, String key){
        int value = 0;
        try {
            Object v = data.get(key);
            if (v == null){
                value = 0;
            } else if (v instanceof String){
                // Strings must be whole numbers: "2.5" throws NumberFormatException and yields 0.
                value = Integer.parseInt((String) v);
            } else if (v instanceof Float){
                // Floating values truncate toward zero, e.g. 2.9 gives 2 and -2.9 gives -2.
                value = ((Float) v).intValue();
            } else if (v instanceof Double){
                value = ((Double) v).intValue();
            } else if (v instanceof Long){
                // intValue keeps the low 32 bits, so 4294967297L gives 1.
                value = ((Long) v).intValue();
            } else {
                value = (int) v;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Follows getInt, with 0 as the default for a null map, a missing key or a failed parse;
     * fractional numbers truncate toward zero.
     */
    public static long getLong(Map<String, Object> data, String key){
        long value = 0;
        try {
            Object v = data.get(key);
            if (v == null){
                value = 0;
            } else if (v instanceof String){
                value = Long.parseLong((String) v);
            } else if (v instanceof Float){
                value = ((Float) v).longValue();
            } else if (v instanceof Double){
                value = ((Double) v).longValue();
            } else if (v instanceof Integer){
                value = ((Integer) v).longValue();
            } else {
                value = (long)v;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Follows getInt, except that any numeric string Double.parseDouble accepts, such as "2.5" or
     * "1e3", converts fully.
     */
    public static double getDouble(Map<String, Object> data, String key) {
        double value = 0;
        try {
            Object v = data.get(key);
            if (v == null){
                value = 0;
            } else if (v instanceof String){
                value = Double.parseDouble((String) v);
            } else if (v instanceof Float){
                value = ((Float) v).doubleValue();
            } else if (v instanceof Long){
                value = ((Long) v).doubleValue();
            } else if (v instanceof Integer){
                value = ((Integer) v).doubleValue();
            } else {
                value = (double)v;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }
}

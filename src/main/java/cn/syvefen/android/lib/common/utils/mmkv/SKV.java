package cn.syvefen.android.lib.common.utils.mmkv;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value stores: {@link #single()} for this process, {@link #multi()} shared between processes.
 */
public class SKV {

    private static final String MULTI_ID = "skv_multi_process";

    public static MMKV single() {
        return MMKV.defaultMMKV();
    }

    public static MMKV multi() {
        return MMKV.mmkvWithID(MULTI_ID, MMKV.MULTI_PROCESS_MODE);
    }
}

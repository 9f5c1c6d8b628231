package cn.syvefen.lib.abtest.core

import android.content.Context
import android.content.SharedPreferences
import cn.syvefen.lib.basic.app.MartianApp

/**
 * Disk storage of the experiments: getSp() holds the server's values (replaced on each sync),
 * sharedPreferences() the values decided on the device. Null before the application exists.
 */
object AbTestStorage {
    @JvmStatic
    fun getSp(): SharedPreferences? =
        MartianApp.getInstance()?.getSharedPreferences("abtest_remote", Context.MODE_PRIVATE)

    @JvmStatic
    fun sharedPreferences(): SharedPreferences? =
        MartianApp.getInstance()?.getSharedPreferences("abtest_local", Context.MODE_PRIVATE)
}

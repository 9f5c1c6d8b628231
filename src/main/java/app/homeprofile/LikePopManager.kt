/*
 * Decides whether the like prompt may be shown on a visited homepage. It uses a config cached from
 * local storage and a per-account set of "uid-timestamp" records. recordLike appends a record.
 * loadLikeRecords counts each uid's records younger than seven days and prunes older ones.
 * shouldShowLikePop checks those counts against the per-user and all-user caps.
 */
package app.homeprofile

import cn.syvefen.android.component.home.api.user.user.bean.LikeHomePagePopConfigDataBean
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import app.profile.UserSession
import java.util.HashMap
import java.util.HashSet
import java.util.Random

object LikePopManager {

    /**
     * Filled on first use. If parsing yields null, it stays null and storage is read again on the
     * next call.
     */
    private var cachedConfig: LikeHomePagePopConfigDataBean? = null

    // 每个用户最大弹窗次数，默认一次
    @JvmStatic
    fun getUserMaxPopCount(): Int {
        return loadConfig()?.userMaxPopNum ?: 1
    }

    // 所有用户最大弹功次数
    @JvmStatic
    fun getAllUserMaxPopCount(): Int {
        return loadConfig()?.allUserMaxPopNum ?: 3
    }

    // 从配置的文案中随机取一条，取不到时使用默认文案
    @JvmStatic
    fun randomPopMessage(): String {
        val defaultMessage = "看了这么久，不如给主人的主页留下一个赞，让Ta开心一下吧"
        return try {
            val random = Random()
            // With no configured messages the bound is 0, so nextInt throws and the catch returns
            // the default text.
            val randomIndex = random.nextInt(loadConfig()?.popMessages?.size ?: 0)
            loadConfig()?.popMessages?.get(randomIndex) ?: defaultMessage
        } catch (e: Exception) {
            defaultMessage
        }
    }

    // 是否弹功
    @JvmStatic
    fun shouldShowLikePop(uid: String): Boolean {
        val history = loadLikeRecords()

        // 检查这个uid是否已经达到最大弹功次数
        val currentUserCount = history.get(uid) ?: 0
        // Example with default caps and records {a=1, b=1}: uid a is refused here, while uid c
        // passes both checks because 0 < 1 and the total 2 < 3.
        if (currentUserCount >= getUserMaxPopCount()) {
            return false
        }

        // 检查所有uid总和是否已经达到最大弹功次数
        val allUserTotalCount = history.values.sum()
        // Refuses when the total has reached the cap. With the default of 3, a total of
        // exactly 3 is refused.
        if (allUserTotalCount >= getAllUserMaxPopCount()) {
            return false
        }

        return true
    }

    // 保存点赞
    @JvmStatic
    fun recordLike(uid: String) {
        val set = SKV.single()
            .getStringSet("UserLikeStoreKey" + UserSession.getCurrentUserIdEcpt(), HashSet()) ?: HashSet()
        // Two calls for one uid in the same millisecond build equal strings, so the set keeps only
        // one record.
        set.add(uid + "-" + System.currentTimeMillis())
        SKV.single().putStringSet("UserLikeStoreKey" + UserSession.getCurrentUserIdEcpt(), set)
    }

    private fun loadConfig(): LikeHomePagePopConfigDataBean? {
        if (cachedConfig == null) {
            val config = SKV.single().getString("UserLikeConfigKey", "")
            cachedConfig = GsonTool.jsonToEntity(config, LikeHomePagePopConfigDataBean::class.java)
        }
        return cachedConfig
    }

    fun loadLikeRecords(): HashMap<String, Int> {
        val set = SKV.single()
            .getStringSet("UserLikeStoreKey" + UserSession.getCurrentUserIdEcpt(), HashSet()) ?: HashSet()
        val map = HashMap<String, Int>()
        val expireSet = HashSet<String>()

        for (item in set) {
            val parts = item.split("-")
            val uid = parts.getOrNull(0)
            if (uid.isNullOrEmpty()) continue
            // Keeps records younger than 7 days (604,800,000 ms). A missing timestamp counts as 0,
            // so that record expires.
            if (System.currentTimeMillis() - (parts.getOrNull(1)?.toLong() ?: 0L) < 7 * 24 * 60 * 60 * 1000) {
                val count = map.get(uid) ?: 0
                map.put(uid, count + 1)
            } else {
                expireSet.add(item)
            }
        }

        // Expired records are removed and the pruned set is written back, so every read also
        // cleans storage.
        set.removeAll(expireSet)
        SKV.single().putStringSet("UserLikeStoreKey" + UserSession.getCurrentUserIdEcpt(), set)

        return map
    }
}

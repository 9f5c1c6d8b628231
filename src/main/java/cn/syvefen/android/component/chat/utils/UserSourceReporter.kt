/*
 * Works out a numeric source code for the user in an ImUserBean and uploads it as a string through
 * ChatUserApi.uploadSource2. A caller either passes the code itself or lets it be derived from a
 * locally cached preference and the bean's comeFrom and mutualFollow fields.
 */
package cn.syvefen.android.component.chat.utils

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.user.api.bean.ComeFrom
import app.util2.SharedPrefs

object UserSourceReporter {
    @JvmStatic
    fun reportUserSourceDefault(imUserBean: ImUserBean?) {
        reportUserSource(imUserBean)
    }

    @JvmStatic
    @JvmOverloads
    fun reportUserSource(
        bean: ImUserBean?, source: Int? = null
    ) {
        // A null bean or an empty userIdEcpt uploads nothing.
        bean?.let { user ->
            if (TextUtils.isEmpty(user.userIdEcpt).not()) {
                // An explicit source skips all derivation and is sent unchanged.
                val realSource = if (source == null) {
                    var bigSource: Int
                    val key = "${PreferenceKeys.dbChatComeFromKey}${user.userIdEcpt}"
                    //本地已缓存来源
                    if (TextUtils.isEmpty(SharedPrefs.getString(key)).not()) {
                        bigSource = 1
                    } else {
                        if (TextUtils.isEmpty(user.comeFrom)) {
                            //来源为空
                            bigSource = 0
                        } else {
                            if (user.mutualFollow) {
                                //互相关注的用户添加好友
                                bigSource = 70
                            } else {
                                // comeFrom is compared as a string with the enum constant names;
                                // both mask variants give 61 and any unlisted name gives 80.
                                // Example: no cache, comeFrom VIDEOMATCH and not mutual gives 40;
                                // the same with mutualFollow gives 70.
                                bigSource = when {
                                    user.comeFrom == ComeFrom.MATCHING.name -> {
                                        20
                                    }

                                    user.comeFrom == ComeFrom.LOVEBELL.name -> {
                                        30
                                    }

                                    user.comeFrom == ComeFrom.VIDEOMATCH.name -> {
                                        40
                                    }

                                    user.comeFrom == ComeFrom.VOICESTAR.name -> {
                                        50
                                    }

                                    user.comeFrom == ComeFrom.MASKMATCH.name ||
                                            user.comeFrom == ComeFrom.MASKMATCH_OPEN.name -> {
                                        61
                                    }

                                    user.comeFrom == ComeFrom.NAWA_POP.name ->{
                                        120
                                    }

                                    else -> {
                                        //其他
                                        80
                                    }
                                }
                            }
                        }
                    }
                    bigSource
                } else {
                    source
                }
                ChatUserApi.uploadSource2(user.userIdEcpt, realSource.toString())
            }
        }
    }
}

/*
 * Holds one persona's profile as a Serializable data class. Every property is a mutable var with a
 * default, so it can be built empty and then filled field by field.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all fourteen properties. Only block and valid
 * are non-null, defaulting to not blocked and valid. digitalUserId starts at 0L but may still be
 * set to null.
 */
data class DigitalHumanInfo(var digitalUserId: Long? = 0L, // 虚拟账号IDX
                            var digitalUserIdEcpt: String? = null, // 虚拟账号idx密文
                            var iconUrl: String? = null, // 小icon
                            var userName: String? = null,
                            var gender: Int? = 0,
                            var avatarUrl: String? = null,
                            var bodyImgUrl: String? = null,
                            var dynamicBodyImgUrl: String? = null,
                            var noteAudioUrl: String? = null,
                            var note: String? = null,
                            var prompt: String? = null,
                            var prologue: String? = null,
                            var block: Boolean = false,  // 是否被拉黑
                            var valid: Boolean = true) : Serializable  // 人格是否有效

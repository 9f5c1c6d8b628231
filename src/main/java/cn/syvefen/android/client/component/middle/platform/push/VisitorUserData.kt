/*
 * Serializable holder for an avatar URL, count and signature, each nullable with defaults.
 */
package cn.syvefen.android.client.component.middle.platform.push

import java.io.Serializable

data class VisitorUserData(var avatarUrl: String? = "",var count: Int? = 0,var signature: String? = "") :Serializable

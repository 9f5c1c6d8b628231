package cn.syvefen.android.component.group.bean

import java.io.Serializable

/**
 * Result of joining a party group, as the party group list keeps it.
 */
class JoinGroupLiveResult : Serializable

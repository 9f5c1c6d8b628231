package cn.melvono.lib.ring_entity

import java.io.Serializable

/**
 * Official tags of a post: which tagged parts (anonymous, answer, contribution) its content holds.
 */
class OfficialTags : Serializable {
    var anonymousTag: Boolean = false
    var answerTag: Boolean = false
    var contributionTag: Boolean = false
}

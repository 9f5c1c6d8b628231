package cn.melvono.lib.ring_entity

/** What a [Complaint] reports. */
enum class ComplaintType {
    /** A post. */
    POST,
    /** A user (their profile). */
    USER,
    COMMENT,
    EXPRESSION,
    /** A notice (announcement) posted in a party room. */
    GROUP_PARTY_NOTICE,
}

package rtc.volc.type;

/**
 * A user's part in a KTV room: the leader singer plays the song, the accompanying singer follows
 * the leader's position, broadcasters talk and the audience only listens.
 */
public enum VolcEngineRTCUserRole {
    UNKNOWUSER,
    BROADCASTER,
    AUDIENCE,
    LEADER_SINGER,
    ACCOMPANY_SINGER
}

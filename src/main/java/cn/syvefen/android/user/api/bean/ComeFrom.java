package cn.syvefen.android.user.api.bean;

/**
 * Where a conversation started; its name is stored as the user's comeFrom.
 */
public enum ComeFrom {
    MATCHING,
    LOVEBELL,
    VIDEOMATCH,
    VOICESTAR,
    MASKMATCH,
    MASKMATCH_NEW,
    MASKMATCH_OPEN,
    NAWA_POP,
    STAR
}

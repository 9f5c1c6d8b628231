package follow

/**
 * 关注事件
 */
class FollowState(
    val userIdEcpt: String?,//加密ID
    private val followed: Boolean,//true已关注 false未关注
) {
    //关注标签
    var label = "";
    /**
     * followed is fixed at construction and is exposed only through this getter.
     */
    fun isFollowed(): Boolean {
        return followed
    }
}

package app.square.permission

/**
 * The signed-in user's square permissions by code (2 comment, 4 comment image). A code with no
 * model is allowed; a model denies only when isAllowed() is false, and carries the tip to show.
 */
object PermissionState {

    class PermissionModel(private val allowed: Boolean?, private val tip: String?) {
        fun isAllowed(): Boolean? = allowed
        fun getTip(): String? = tip
    }

    /** The friendly-comment agreement state; null until the server has said. */
    @JvmStatic
    var agreement: cn.syvefen.android.square.comment.bean.FriendlyCommentAgreementBean? = null

    /**
     * Whether personalised recommendation is on for the user; on until the user turns it off
     * (the "dislike" feedback needs it, so the square asks to turn it on again).
     */
    var isEnabled: Boolean = true

    private val permissionModels = HashMap<Int, PermissionModel>()

    @JvmStatic
    fun getPermissionModels(): MutableMap<Int, PermissionModel> = permissionModels
}

package constants

/**
 * Where text checked by the group machine review comes from; sent as the locator of
 * message/getMachineCheckRes.
 */
object GroupSourceType {
    const val GROUP_NAME = "GROUP_NAME"
    const val GROUP_TAG = "GROUP_TAG"
    const val INTRODUCTION = "GROUP_INTRODUCTION"
}

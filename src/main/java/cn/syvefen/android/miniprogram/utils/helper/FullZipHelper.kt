package cn.syvefen.android.miniprogram.utils.helper

/**
 * The full packages of mini programs (every file of the program, opened from the device), one
 * folder per app id under the app's files.
 */
object FullZipHelper : AbstractHelper() {

    override val rootName: String = "smp_full"
}

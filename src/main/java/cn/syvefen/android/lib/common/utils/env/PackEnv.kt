package cn.syvefen.android.lib.common.utils.env

/**
 * The package flavour the app was built as (for example "fNormal64" or "fNormalGoogleplay").
 */
object PackEnv {

    private var pack = ""

    @JvmStatic
    fun init(pack: String?) {
        this.pack = pack ?: ""
    }
}

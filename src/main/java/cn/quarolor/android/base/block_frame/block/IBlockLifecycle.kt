package cn.quarolor.android.base.block_frame.block

/**
 * The page lifecycle steps that a Container passes on to each of its blocks.
 */
interface IBlockLifecycle {
    fun onCreate()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}

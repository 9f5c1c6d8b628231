package cn.syvefen.cpnt_welnelor.alletor

/**
 * AlleTorContainer calls these after the driver's matching hook. Destroy is called only when the
 * driver reports isShowVoice.
 */
interface ContainerListener{

    /**
     * 容器创建完成
     */
    fun onContainerCreated()

    /**
     * 容器销毁
     */
    fun onContainerDestroy()

    /**
     * 容器切换到前台
     */
    fun onContainerResume()
}

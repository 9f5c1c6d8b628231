package cn.syvefen.cpnt_welnelor.alletor.state

/**
 * Callbacks a card receives, one call for each state change.
 */
interface ICardLifecycle {
    //view渲染出来时
    fun onCardAppear()

    //view被移除时
    fun onCardDisAppear()

    //view创建时
    fun onCardCreate()

    //view销毁时
    fun onCardDestroy()

    //页面获得焦点时
    fun onCardActive()

    //页面失去焦点
    fun onCardDisActive()
}

/*
 * Presenter that pairs an IHandCardView with a fresh HandCardModel from createModel and adds no
 * behaviour of its own.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard

import cn.syvefen.lib.basic.mvp.BasePresenter

class HandCardPresenter(
     cardView: IHandCardView
):BasePresenter<IHandCardView, HandCardModel>(cardView){

    override fun createModel(): HandCardModel {
        return HandCardModel()
    }
}

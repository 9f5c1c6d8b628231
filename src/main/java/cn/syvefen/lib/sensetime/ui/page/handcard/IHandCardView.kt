/*
 * IView subtype with no members, used as the view type of HandCardPresenter.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard

import cn.syvefen.lib.basic.mvp.IView

interface IHandCardView : IView {
}

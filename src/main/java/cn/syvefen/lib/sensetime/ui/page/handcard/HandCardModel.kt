/*
 * Empty IModel implementation that gives HandCardPresenter a concrete model type.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard

import cn.syvefen.lib.basic.mvp.IModel

class HandCardModel : IModel {
}

/*
 * Component service whose injectPost builds an IPostContainer bound to a PageContext.
 */
package cn.syvefen.android.user.service

import cn.cynevel.android.component.IComponentService
import ic.PageContext

interface IUserMetaService : IComponentService {

    fun injectPost(context: PageContext): IPostContainer
}

/*
 * Component service that exposes the profile header service through userHomeHeader.
 */
package cn.syvefen.android.component.square.post

import cn.cynevel.android.component.IComponentService

interface UserHomeService: IComponentService {
    fun userHomeHeader(): UserHomeHeaderService
}

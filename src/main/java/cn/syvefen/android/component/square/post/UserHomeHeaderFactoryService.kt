/*
 * Marker service that adds no members to IComponentService.
 */
package cn.syvefen.android.component.square.post

import cn.cynevel.android.component.IComponentService

interface UserHomeHeaderFactoryService : IComponentService {
}

/*
 * Component service contract with two boolean checks: love bell opening and video match alive.
 */
package cn.syvefen.android.component.planet.lovematch.service

import cn.cynevel.android.component.IComponentService

interface LuckyBagService : IComponentService{
   fun isLoveBellOpening(): Boolean
   fun isVideoMatchAlive(): Boolean
}

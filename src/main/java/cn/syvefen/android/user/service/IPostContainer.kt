/*
 * Contract for a post container with data-initialisation, release and nullable-user hooks.
 */
package cn.syvefen.android.user.service

import com.quarolor.component.componentlib.service.user.bean.User

interface IPostContainer {
    fun initData()
    fun release()
    fun setUser(user: User?)
}

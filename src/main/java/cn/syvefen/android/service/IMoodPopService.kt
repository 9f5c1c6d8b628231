/*
 * Component service that opens a mood-based popup on a FragmentManager, reports back through a
 * bridge callback, and says whether its materials are ready.
 */
package cn.syvefen.android.service

import androidx.fragment.app.FragmentManager
import cn.cynevel.android.component.IComponentService
import com.walid.jsbridge.IDispatchCallBack

interface IMoodPopService : IComponentService {

    /**
     * 根据心情调用相关弹窗
     */
    fun moodPop(fragmentManager: FragmentManager, callback: IDispatchCallBack)


    /**
     * 弹窗中相关素材是否已经准备就绪
     *
     * @return 相关素材是否已经准备就绪
     */
    fun resourcesReady(): Boolean
}

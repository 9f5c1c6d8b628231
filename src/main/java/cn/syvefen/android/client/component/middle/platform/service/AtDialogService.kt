/*
 * Component service that builds the bottom @ selection dialog. Callers pass the current @ list,
 * official tags, counts and visibility flags. They get the edited selection back through
 * AtCompleteListener.
 */
package cn.syvefen.android.client.component.middle.platform.service

import cn.melvono.lib.ring_entity.OfficialTags
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.cynevel.android.component.IComponentService
import com.quarolor.component.componentlib.service.square.bean.post.AtInfo

/**
 * @Description 多处at选择弹窗
 */
interface AtDialogService : IComponentService {
    /**
     * Receives the final @ list together with the official tags when the selection is complete.
     */
    interface AtCompleteListener {
        fun onAtComplete(atList: ArrayList<AtInfo>, officialTags: OfficialTags)
    }

    fun newInstance(
        atList: ArrayList<AtInfo>,
        officialTags: OfficialTags,
        anonymousCount: Int,
        isSoulmate: Boolean,
        isShowAnonymous: Boolean,
        answerManCount: Int,
        isShowAnswerMan: Boolean,
        isShowAiDogEgg: Boolean,
        isMediaEmpty: Boolean,
        postVisibility: Int,
        atCompleteListener: AtCompleteListener
    ): BottomTouchSlideDialogFragment
}

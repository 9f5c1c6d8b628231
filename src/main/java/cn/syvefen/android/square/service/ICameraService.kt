/*
 * A component service interface for starting camera flows from a scene, from a preview with a time
 * and watermark id, from a vote, or by adding expressions, plus two boolean capability checks.
 */
package cn.syvefen.android.square.service

import android.app.Activity
import cn.cynevel.android.component.IComponentService

/**
 * @Description: ICameraService
 */
interface ICameraService : IComponentService {

    fun launch(scene: String, bgImagePath: String,expressionEditRequestCode : Int)

    fun addExpression(activity: Activity?,fillData : List<String>? ,autoJumpToEdit : Boolean)

    fun launchFromPreview(activity: Activity,bgImagePath: String,expressionEditRequestCode : Int, time: Int, waterMarkId : Long)

    fun videoMatchAlive() : Boolean
    fun deviceSupportClipVideo() : Boolean

    fun launchFromVote(activity: Activity,bgImagePath: String,autoJumpToVideo : Boolean)
}

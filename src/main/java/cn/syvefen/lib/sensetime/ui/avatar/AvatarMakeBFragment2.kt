/*
 * Drives avatar editing inside an AvatarDriveBActivity2: picks coming from the base fragment
 * (components, colours, face-shape drags) are written into avatarMo's owned-avatar data and pushed
 * to that activity's AvatarController. applyComponent deep-clones the picked item, updates or
 * appends the stored bundle, then hands off to replaceProp or replaceParam to render it;
 * applyColor does the same for colours. onSelectionChanged converts controller point coordinates
 * into view pixels for the edit-point layout, then posts the one-time hand guide to the UI thread.
 * applyFaceShape forwards drag offsets to faceParameter and mirrors them onto linked eye points.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.animation.Animator
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.view.EditPointLayout
import cn.cynevel.insight.log.core.SLogHolder
import com.airbnb.lottie.LottieAnimationView
import com.soulface.pta.shape.EditFacePoint
import com.soulface.pta.shape.EditFacePointFactory
import com.soulface.utils.MediaLog
import avatar.AvatarBundleHelper
import app.util2.CollectionUtils
import app.util2.SharedPrefs

class AvatarMakeBFragment2 : AbsAvatarMakeFragment() {
    /**
     * Returned by getLogTag, so exceptions caught in applyComponent are logged under this name.
     */
    private val tag = "AvatarMakeBFragment2"

    /**
     * Position 0 with bundle name "default" is not rendered: it switches the screen into edit mode
     * for the item's component type (edit controls, type selection, front canvas). Any other
     * parameter item is applied to the controller as is. The !! casts throw if driveActivity is
     * null or is another activity type.
     */
    private fun replaceParam(position: Int, item: AspectParamMo) {
        MediaLog.d("NAWA", "doParamReplace item = $item")
        val componentType = item.componentType
        if (position == 0 && "default" == item.bundleName) {
            showEditControls()
            selectComponentType(componentType)
            showFrontDriveCanvas()
        } else {
            val controller: AvatarController =
                (driveActivity as AvatarDriveBActivity2?)!!.getAvatarController()!!
            controller.applyParam(item)
        }
    }

    /**
     * The prop is sent to the controller in every case. A position-0 item whose bundle name starts
     * with "clear" stops there; otherwise, for component type 2 only, the colour adapter is
     * refilled from that type's bundle colours and the colour the user already owns is reapplied.
     */
    private fun replaceProp(position: Int, item: AspectPropMo) {
        MediaLog.d("NAWA", "doPropReplace item = $item")
        val componentType: Int = item.componentType
        val controller2: AvatarController =
            (driveActivity as AvatarDriveBActivity2?)!!.getAvatarController()!!
        controller2.applyProp(item.componentType, item)
        if (position == 0 && item.bundleName?.startsWith("clear") == true) {
            val controller: AvatarController =
                (driveActivity as AvatarDriveBActivity2?)!!.getAvatarController()!!
            controller.applyProp(item.componentType, item)
        } else {
            val controller: AvatarController =
                (driveActivity as AvatarDriveBActivity2?)!!.getAvatarController()!!
            controller.applyProp(item.componentType, item)
            // Component type 2 refreshes its colour list and reapplies the owned colour
            if (componentType == 2) {
                val bundleData = findBundleByType(componentType)
                var colors: List<AspectColorMo?>? = bundleData?.colors
                // A null or empty colour list leaves both the adapter and the current colour
                // untouched.
                if (!CollectionUtils.isCollectionEmpty(colors)) {
                    avatarColorAdapter!!.updateDataSet(colors)
                    val bundle = findBundleByType(item.componentType)
                    // A negative index means no owned colour was found, so nothing is reapplied;
                    // the index is read from the adapter's freshly updated list, so it relies on
                    // that list having the same order as bundleData.colors.
                    val findColorIndex: Int = AvatarBundleHelper.getColorIndex(
                        bundle,
                        this.avatarMo?.userOwnAvatarInfo, componentType
                    )
                    if (findColorIndex >= 0) {
                        val controller1: AvatarController =
                            (driveActivity as AvatarDriveBActivity2?)!!.getAvatarController()!!
                        controller1.applyColor(
                            2,
                            avatarColorAdapter!!.dataList[findColorIndex] as AspectColorMo
                        )
                    }
                }
            }
        }
    }

    /**
     * Update editing point location
     *
     * @param width  target width
     * @param height target height
     */
    override fun onSelectionChanged(width: Int, height: Int) {
        // Any missing activity, controller, point list or view ends the update without touching
        // the layout.
        if (driveActivity == null) return
        if ((driveActivity as AvatarDriveBActivity2?)!!.getAvatarController() == null) return
        if (editFacePoints == null || editFacePoints!!.isEmpty() || view == null) return
        for (point in editFacePoints!!) {
            val paramFacePoints =
                (driveActivity as AvatarDriveBActivity2?)!!.getAvatarController()!!.getPoint(point.index)
            // Points the controller has no data for keep their previous position.
            if (paramFacePoints == null || paramFacePoints.isEmpty()) continue
            // Controller points are centred coordinates on a 720x1280 reference frame: x is
            // shifted right by half the width, y is negated so positive values go up, then both
            // are scaled to the view. Example: p[0] = 0.5 with width 1080 gives (180 + 360) * 1.5
            // = 810; p[1] = 0 with height 1920 gives 640 * 1.5 = 960, the vertical centre.
            val x = ((paramFacePoints[0] * 720 / 2 + 360f) * (width / 720f)).toInt()
            val y = ((-paramFacePoints[1] * 1280 / 2 + 640f) * (height / 1280f)).toInt()
            point.set(x, y)
        }
        // The layout receives the same list whose points were just moved in place.
        val editPointLayout = requireView().findViewById<EditPointLayout>(R.id.mEditPointLayout)
        editPointLayout.setPointList(editFacePoints)
        showPointGuideOnUiThread()
    }

    /**
     * Display guide points
     */
    private fun showPointGuide(avatarMakeBFragment2: AvatarMakeBFragment2) {
        // An unset preference counts as true, so the guide is tried until the flag is cleared at
        // the end of this method.
        if (!SharedPrefs.getBooleanOr("sp_show_point_guide", true)) {
            return
        }
        val layoutParams =
            avatarMakeBFragment2.requireView().findViewById<LottieAnimationView>(R.id.pointGuide).layoutParams as ConstraintLayout.LayoutParams
        for (point in (avatarMakeBFragment2.editFacePoints)!!) {
            //2278	哈欠纹右侧
            //1188	眉毛末端
            //1153	眉毛拐点
            when (point.index) {
                2587, 2278, 1188, 1153 -> {
                    // lastEditIndex and colorIndex are reused here to hold the previous x and y.
                    // The guide goes on once either coordinate equals the stored one; otherwise
                    // the method returns before the preference is cleared, so the next
                    // onSelectionChanged retries it.
                    if (point.x != avatarMakeBFragment2.lastEditIndex && point.y != avatarMakeBFragment2.colorIndex) {
                        // Remember the new position; the guide shows once the point has settled
                        avatarMakeBFragment2.lastEditIndex = point.x
                        avatarMakeBFragment2.colorIndex = point.y
                        return
                    }
                    // Centres the guide on the point; layoutParams is one shared object, so with
                    // several matching points the last one processed decides the final position.
                    layoutParams.leftMargin = point.x - layoutParams.width / 2
                    layoutParams.topMargin = point.y - layoutParams.height / 2
                    avatarMakeBFragment2.requireView().findViewById<TextView>(R.id.tvToastGuide)
                        .setVisibility(View.VISIBLE)
                    val lottieAnimationView =
                        avatarMakeBFragment2.requireView().findViewById<LottieAnimationView>(R.id.pointGuide)
                    lottieAnimationView.setLayoutParams(layoutParams)
                    lottieAnimationView.setVisibility(View.VISIBLE)
                    lottieAnimationView.setAnimation(R.raw.lottie_hand_guide)
                    lottieAnimationView.setImageAssetsFolder("hand_guide/")
                    lottieAnimationView.playAnimation()
                    lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            avatarMakeBFragment2.hideGuideViews()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
            }
        }
        // Reached only when no guide point returned early, after which the guide is skipped while
        // the preference stays false.
        SharedPrefs.putBoolean("sp_show_point_guide", false)
    }

    fun showPointGuideOnUiThread() {
        // Does nothing when driveActivity is null; showPointGuide changes views, so it is posted
        // to the UI thread.
        driveActivity?.runOnUiThread { showPointGuide(this) }
    }

    override fun applyColor(item: AspectColorMo) {
        // Checks the Android activity but then casts driveActivity. The colour is stored into
        // avatarMo for currentType before the controller renders it, and history is updated after
        // both.
        if (activity is AvatarDriveBActivity2) {
            AvatarBundleHelper.applyColorData(this.avatarMo, currentType, item)
            val controller: AvatarController =
                (driveActivity as AvatarDriveBActivity2?)!!.getAvatarController()!!
            controller.applyColor(currentType, item)
            updateHistory()
        }
    }

    override fun applyComponent(position: Int, mo: AspectMo?) {

        if (mo == null) {
            MediaLog.w(
                "NAWA",
                "setComponent failed -> item == null"
            )
            return
        }

        if (activity is AvatarDriveBActivity2) {

            val componentType: Int = mo.componentType
            try {
                // Works on a deep copy so later edits to the stored bundle do not change the
                // caller's object; the last argument is 0 for props and 1 for parameters.
                val item = mo.deepClone() as AspectMo
                AvatarBundleHelper.applyComponentData(
                    this.avatarMo,
                    item,
                    componentType,
                    if (item is AspectPropMo) 0 else 1
                )
                // findBundle's result is used only when no stored bundle for this type exists, in
                // which case it is appended to the owned data list.
                val aspectParamData: AvatarBundleMo =
                    AvatarBundleHelper.findBundle(avatarMo!!.userOwnAvatarInfo, componentType)
                val matchBundle =
                    avatarMo!!.userOwnAvatarInfo?.getAvatarBundle(componentType)

                if (item is AspectPropMo) {
                    replaceProp(position, item)

                    if (matchBundle != null) {
                        MediaLog.d("NAWA", "repleace data $item")
                        matchBundle.bundleInfo = item
                    } else {
                        MediaLog.d("NAWA", "add data $item")
                        aspectParamData.bundleInfo = item
                        avatarMo!!.userOwnAvatarInfo?.getData()?.add(aspectParamData)
                    }
                } else if (item is AspectParamMo) {
                    replaceParam(position, item)

                    // A matching bundle without facepupInfo is treated like a missing one, and
                    // aspectParamData is appended.
                    if (matchBundle != null && matchBundle.facepupInfo != null) {
                        MediaLog.d("NAWA", "repleace data $item")
                        // Item data replaces the stored data when present; otherwise only the
                        // bundle ID is copied.
                        if (item.data != null) {
                            matchBundle.facepupInfo?.data = item.getData()
                        } else {
                            matchBundle.facepupInfo?.bundleID = item.bundleID
                        }
                    } else {
                        MediaLog.d("NAWA", "add data $item")
                        avatarMo!!.userOwnAvatarInfo?.getData()?.add(aspectParamData)
                    }
                }

                updatePurchaseCount()

                // The position-0 default item only opens edit mode (see replaceParam), so it is
                // not recorded in history.
                if (position != 0 || "default" != item.bundleName) {
                    updateHistory()
                }
            } catch (e: Exception) {
                // Any failure, including clone errors and the null assertions above, is logged and
                // swallowed; steps already done stay applied.
                SLogHolder.logger.e(getLogTag(), Log.getStackTraceString(e))
            }
        }
    }

    override fun findPairedPoint(
        position: Int,
        pointInfo: EditFacePoint
    ): EditFacePoint? {
        return EditFacePointFactory.findSoulMatchPoint(position, pointInfo)
    }

    override fun applyTypeSelection(position: Int) {
        // Loads the factory's edit points for the selected type position into the base fragment.
        applyEditFacePoints(EditFacePointFactory.getSoulEditPoints(position))
    }

    override fun applyFaceShape(item: EditFacePoint, dx: Float, dy: Float) {
        faceParameter!!.setParamFaceShape(item, dx, dy)
        //先判断我们的眼睛是否是前眼角， 如果眼睛不是前眼角直接只更新一次进去
        var contain = false
        // contain becomes true when the dragged point's index is one of the mid-eye front points.
        for (point: EditFacePoint in EditFacePointFactory.mSoulMidEyeFrontPoints) {
            if (item.index == point.index) contain = true
        }
        if (contain) {
            if (item.direction != 2) {
                // Integer division: upKey 26 and downKey 29 give 55 / 2 = 27, and the first listed
                // point with 27 as its up or down key receives the same dx and dy; if none
                // matches, nothing more moves.
                val midIndex = (item.upKey.toInt() + item.downKey.toInt()) / 2
                for (point: EditFacePoint in EditFacePointFactory.mSoulMidEyeFrontPoints) {
                    if (point.downKey.toInt() != midIndex && point.upKey.toInt() != midIndex) continue
                    faceParameter!!.setParamFaceShape(point, dx, dy)
                    break
                }
            } else {
                // In direction 2 only index 403 has a linked point; other indices get no extra
                // update.
                if (item.index == 403) {
                    // Point 403 also moves point 1594
                    val toPoints = EditFacePoint(1594, 2, 0, "26", "27", "36", "29")
                    faceParameter!!.setParamFaceShape(toPoints, dx, dy)
                }
            }
        }
    }

    override fun getLogTag(): String {
        return tag
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Keeps the avatar dress-up editor's component catalogues and moves picked items into the avatar
 * data and onto an AvatarBundleMo-driven renderer. Component types below 30 are head parts and
 * types from 30 up are body parts; 30 and 31 pair with the top and bottom default bundle IDs, a
 * non-clear 34 empties both, and 70 carries its parts in suitInfo. buildTypeList, fillFaceTypes,
 * fillBodyTypes and initDefaults fill the shared private state that the lookup and
 * default-creation methods read, so they must run first. Picked AspectPropMo, AspectBodyMo or
 * AspectParamMo values flow into the avatar's AvatarBundleMo entries through the update and
 * apply*Data methods. From those entries, setComponentBundle, setFacepupParam and
 * setComponentColor push them to AvatarRenderer2. Types 3, 5, 6, 9 and 11 carry face-shape
 * parameters (dataType 1), and bundle ID "-1" marks the clear or default item.
 */
package avatar

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import cn.mate.android.config.SConfiger
import cn.quarolor.android.nawa.model.AspectBodyMo
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.AvatarBundleUtils
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.lib.sensetime.ui.avatar.AvatarRenderer2
import cn.cynevel.android.component.SoulRouter
import com.soulface.pta.shape.EditFacePointFactory
import com.soulface.utils.MediaLog
import java.io.IOException
import resource.ResourceOffHelper
import app.util2.CollectionUtils2

/**
 * All state lives in the private fields at the end of this singleton, so every caller sees the
 * lists and defaults left by the most recent build or init call.
 */
object AvatarBundleHelper {

    fun parseValidTypes(raw: String): IntArray {
        // Splits on commas after trimming only the whole string, so "2, 3" throws
        // NumberFormatException on " 3"; ints outside validTypes are dropped silently, e.g.
        // "2,18,99" gives [2] because 18 and 99 are not in the list.
        return raw.trim().split(",")
            .map { it.toInt() }
            .filter { it in validTypes }
            .toIntArray()
    }

    fun indexOfFaceOrBody(type: Int): Int {
        // Picks the face list for types below 30 and the body list otherwise; both lateinit lists
        // throw if fillFaceTypes or fillBodyTypes has not run yet.
        val list = if (type < 30) faceTypeList else bodyTypeList
        // A type missing from the list yields 0, not -1, so callers get the first entry instead of
        // a miss; e.g. with the preset switch off, type 5 is at 3 and an unknown type 20 also
        // gives 0.
        return list.indexOfFirst { it.componentType == type }.coerceAtLeast(0)
    }

    fun findTypeInList(type: Int): MakeBundleMo? {
        // Reads typeList, which only buildTypeList sets; calling this first throws
        // UninitializedPropertyAccessException.
        return typeList.firstOrNull { it.componentType == type }
    }

    fun indexOfType(type: Int): Int {
        // Like indexOfFaceOrBody, an absent type falls back to 0 rather than -1.
        return typeList.indexOfFirst { it.componentType == type }.coerceAtLeast(0)
    }

    fun getFacepupParam(componentType: Int, pos: Int): AspectParamMo =
        faceTypeList[indexOfFaceOrBody(componentType)].facepupInfos!![pos]

    fun findFaceOrBodyType(type: Int): MakeBundleMo? {
        // Returns null when the type is absent, unlike indexOfFaceOrBody, which falls back to 0.
        return if (type < 30) faceTypeList.find { it.componentType == type }
        else bodyTypeList.find { it.componentType == type }
    }

    fun buildColorDrawable(col: AspectColorMo): Drawable {
        val argb = col.getRGB()
        val d = GradientDrawable()
        d.shape = GradientDrawable.OVAL
        // Only the first three values of getRGB are used; alpha is forced to 255, so the oval
        // swatch is always opaque.
        d.setColor(Color.argb(255, argb[0].toInt(), argb[1].toInt(), argb[2].toInt()))
        return d
    }

    fun getFaceTypeCount(): Int = if (isPresetAvatarSwitchOn()) 18 else 2

    fun getDefaultBottomBundleId(): String = bottomBundleId

    fun getDefaultTopBundleId(): String = topBundleId

    // Maps a component type to its position index; 0 when it has none.
    fun bundleTypeToIndex(componentType: Int): Int = when (componentType) {
        // Each result equals the position the type gets in the lists built by fillFaceTypes with
        // the preset switch on (18 at 0, then 2..17) and by fillBodyTypes (70 at 0, 34, 30, 31,
        // 32, 33, 35 at 1..6), assuming both start from empty lists; e.g. 5 maps to 4 and 31 maps
        // to 3.
        2 -> 1
        3 -> 2
        4 -> 3
        5 -> 4
        6 -> 5
        7 -> 6
        8 -> 7
        9 -> 8
        10 -> 9
        11 -> 10
        12 -> 11
        13 -> 12
        14 -> 13
        15 -> 14
        16 -> 15
        17 -> 16
        34 -> 1
        30 -> 2
        31 -> 3
        32 -> 4
        33 -> 5
        35 -> 6
        18 -> 0
        70 -> 0
        else -> 0
    }

    fun shareMetaHuman(morMetaHumanMo: MetaHumanMo?) {
        // Gives the head a timestamped bundle name only when it has none, so a name already set is
        // kept; a null MetaHumanMo skips this and is still passed to the share route as null.
        if (morMetaHumanMo?.headAvatarModel?.bundleName == null) {
            morMetaHumanMo?.headAvatarModel?.bundleName =
                "SLRE_Avatar_2_1_" + System.currentTimeMillis() + ".bundle"
        }
        SoulRouter.instance()
            .build("/meta/humanShare")
            .withBoolean("show_moment", true)
            .withSerializable("key_human", morMetaHumanMo)
            .navigate()
    }

    fun openMissionPageIfMatch(pageName: String?, activity: Activity) {
        // Only a prefix match is needed, but the page opened is always the bare name, so any
        // suffix in pageName is dropped; a null pageName does nothing and leaves the activity
        // open.
        if (pageName?.startsWith("scout_star_mission_main") == true) {
            SAFlutterKit.openFlutterPage("scout_star_mission_main", null)
            activity.finish()
        }
    }

    fun findBundleIndex(mine: RingCustomAvatarData, source: List<AspectPropMo>): Int {
        // Only the first data entry's bundle ID is compared, so a present data list must hold at
        // least one entry or get(0) throws; a null ID matches the first source item whose bundleID
        // is also null.
        val myBundleId = mine.data?.get(0)?.bundleInfo?.bundleID
        source.forEachIndexed { index, aspectPropMo ->
            if (myBundleId == aspectPropMo.bundleID) {
                return index
            }
        }
        return -1
    }

    fun findFacepupIndex(type: Int, mine: RingCustomAvatarData): Int {
        // Scans every data entry, so if one entry of the type matches nothing in the spec list the
        // loop keeps going; the first hit wins.
        mine.data?.forEach {
            if (it.dataType == 1 && it.componentType == type) {
                val myBundleId = it.facepupInfo?.bundleID
                // Throws if the face entry for this type has no facepupInfos; an unknown type
                // reads the first face entry because indexOfFaceOrBody falls back to 0.
                val specList = faceTypeList[indexOfFaceOrBody(type)].facepupInfos!!
                specList.forEachIndexed { index, aspectPropMo ->
                    if (myBundleId == aspectPropMo.bundleID) {
                        return index
                    }
                }
            }
        }
        return -1
    }

    fun buildTypeList(validTypes: IntArray): List<MakeBundleMo> {
        val list = mutableListOf<MakeBundleMo>()
        for (type in validTypes) {
            val mo = MakeBundleMo()
            mo.componentType = type
            // These five types are the face-shape types marked dataType 1 here, in fillFaceTypes
            // and in findBundle; all three sets must stay equal.
            if (type == 3 || type == 9 || type == 11 || type == 5 || type == 6) {
                mo.dataType = 1
            }
            list.add(mo)
        }
        // Replaces the shared list that findTypeInList and indexOfType search, so later calls see
        // only these types.
        typeList = list
        return list
    }

    fun fillFaceTypes(list: MutableList<MakeBundleMo>) {
        // The preset type 18 goes first when the switch is on, which shifts every later face
        // type's index by one; entries already in the passed list stay ahead of both.
        if (isPresetAvatarSwitchOn()) {
            val presetType = MakeBundleMo()
            presetType.componentType = 18
            list.add(presetType)
        }

        // Builds types 2 through 17; the end bound 18 is exclusive.
        for (i in 2 until 18) {
            val mo = MakeBundleMo()
            if (i == 3 || i == 9 || i == 11 || i == 5 || i == 6) {
                mo.dataType = 1
            }
            mo.componentType = i
            list.add(mo)
        }

        faceTypeList = list
    }

    fun fillBodyTypes(list: MutableList<MakeBundleMo>) {
        // Appended in the order 70, 34, 30, 31, 32, 33, 35; bundleTypeToIndex relies on these
        // positions, so a reorder must change both.
        val allInOneBody = MakeBundleMo()
        allInOneBody.componentType = 70
        val mBody = MakeBundleMo()
        mBody.componentType = 34
        val mTop = MakeBundleMo()
        mTop.componentType = 30
        val mBottom = MakeBundleMo()
        mBottom.componentType = 31
        val mShoes = MakeBundleMo()
        mShoes.componentType = 32
        val mBag = MakeBundleMo()
        mBag.componentType = 33
        val mPupil = MakeBundleMo()
        mPupil.componentType = 35
        list.add(allInOneBody)
        list.add(mBody)
        list.add(mTop)
        list.add(mBottom)
        list.add(mShoes)
        list.add(mBag)
        list.add(mPupil)
        bodyTypeList = list
    }

    /**
     * Read on each call, so getFaceTypeCount and fillFaceTypes follow the config value at the time
     * they run.
     */
    fun isPresetAvatarSwitchOn() = SConfiger.getBoolean("meta_dressup_preset_avatar_switch")

    fun createDefaultBody(selectedType: Int, is2D: Boolean): AspectBodyMo {
        // Throws unless initDefaults has run. The same shared instance is changed and returned
        // every time, so a caller holding an earlier result sees it overwritten.
        val defaultBody = defaultBody!!
        defaultBody.componentType = selectedType
        defaultBody.selected = is2D
        when (selectedType) {
            30 -> {
                defaultBody.bundleID = topBundleId
                defaultBody.bundleUrl = "https://img.avatarres.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
            }

            31 -> {
                defaultBody.bundleID = bottomBundleId
                defaultBody.bundleUrl = "https://img.avatarres.example/app-source-prod/app-1/69/FBTM_01(04).zip"
            }

            // Type 70 gets a suit of the default top and bottom while its own bundle ID becomes
            // "-1" with no URL.
            70 -> {
                val suitList = mutableListOf<AspectBodyMo>()
                val top = ResourceOffHelper.getDefaultBodyMo(
                    30,
                    topBundleId,
                    "https://img.avatarres.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
                )
                suitList.add(top)
                val bottom = ResourceOffHelper.getDefaultBodyMo(
                    31,
                    bottomBundleId,
                    "https://img.avatarres.example/app-source-prod/app-1/69/FBTM_01(04).zip"
                )
                suitList.add(bottom)
                defaultBody.suitInfo = suitList
                defaultBody.bundleID = "-1"
                defaultBody.bundleUrl = null
            }

            else -> {
                defaultBody.bundleID = "-1"
                defaultBody.bundleUrl = null
            }
        }
        return defaultBody
    }

    fun createDefaultProp(selectedType: Int, is2D: Boolean): AspectPropMo {
        // Throws unless initDefaults has run; returns the one shared prop instance after setting
        // its type and selection.
        val defaultProp = defaultProp!!
        defaultProp.componentType = selectedType
        defaultProp.selected = is2D
        return defaultProp
    }

    fun applyBodyComponent(head: MetaHumanMo, item: AvatarBundleMo, iterator: MutableIterator<AvatarBundleMo>) {
        // Type 30 and 31 entries are reset to their default bundles, type 34 clears itself and
        // resets the top and bottom entries, and any other type not listed, such as 70, is left
        // alone.
        when (item.componentType) {
            30 -> {
                item.bundleInfo = ResourceOffHelper.getDefaultBodyMo(
                    30,
                    topBundleId,
                    "https://img.avatarres.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
                )
            }

            31 -> {
                item.bundleInfo = ResourceOffHelper.getDefaultBodyMo(
                    31,
                    bottomBundleId,
                    "https://img.avatarres.example/app-source-prod/app-1/69/FBTM_01(04).zip"
                )
            }

            34 -> {
                applyDefaultBodyUrls(head, item)
            }

            32, 33, 35 -> {
                // Goes through the caller's iterator so the entry can be dropped while that
                // iterator walks the list; item must be the element it last returned.
                iterator.remove()
            }
        }
    }

    fun replaceBodyProp(avatarController: AvatarRenderer2, item: AspectBodyMo, curAvatarBody: AspectBodyMo) {
        MediaLog.d("NAWA", "doBodyPropReplace item = $item")
        val type = item.componentType
        val bundleName = item.bundleName
        // A bundle name starting with "clear" means removing the worn item; a null name takes the
        // non-clear path.
        if (bundleName != null && bundleName.startsWith("clear")) {
            if (type == 70) {
                // Unsets each part of the currently worn suit before setting the clear item's own
                // suit parts, so no part of the old suit is left behind.
                curAvatarBody.suitInfo?.forEach {
                    avatarController.setComponentBundle(it.componentType, null)
                }
                item.suitInfo?.forEach {
                    avatarController.setComponentBundle(it.componentType, it)
                }
            } else {
                avatarController.setComponentBundle(type, item)
                // Clearing type 34 puts back the default top and bottom so the avatar is not left
                // without them.
                if (type == 34) {
                    avatarController.setComponentBundle(
                        30,
                        ResourceOffHelper.getDefaultBodyMo(
                            30,
                            topBundleId,
                            "https://img.avatarres.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
                        )
                    )
                    avatarController.setComponentBundle(
                        31,
                        ResourceOffHelper.getDefaultBodyMo(
                            31,
                            bottomBundleId,
                            "https://img.avatarres.example/app-source-prod/app-1/69/FBTM_01(04).zip"
                        )
                    )
                }
            }
        } else {
            // A suit is applied part by part, and the item's own type is never set in this branch.
            if (!CollectionUtils2.isEmpty(item.suitInfo)) {
                item.suitInfo!!.forEach {
                    avatarController.setComponentBundle(it.componentType, it)
                }
            } else {
                // Wearing a type 34 item first unsets 30 and 31, so it replaces any top and bottom
                // worn.
                if (type == 34) {
                    avatarController.setComponentBundle(30, null)
                    avatarController.setComponentBundle(31, null)
                }
                avatarController.setComponentBundle(type, item)
            }
        }
    }

    fun applyBodyProp(avatarController: AvatarRenderer2, bodyType: Int, item: AspectBodyMo) {
        MediaLog.d("NAWA", "doBodyPropReplace item = $item")
        val type = item.componentType
        // The clear path is taken only when bodyType is 0. Unlike replaceBodyProp, a clear type 70
        // suit is not special-cased here, and any other bodyType sends clear items through the
        // normal path.
        if (bodyType == 0 && item.bundleName?.startsWith("clear") == true) {
            avatarController.setComponentBundle(type, item)
            if (type == 34) {
                avatarController.setComponentBundle(
                    30,
                    ResourceOffHelper.getDefaultBodyMo(
                        30,
                        topBundleId,
                        "https://img.avatarres.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
                    )
                )
                avatarController.setComponentBundle(
                    31,
                    ResourceOffHelper.getDefaultBodyMo(
                        31,
                        bottomBundleId,
                        "https://img.avatarres.example/app-source-prod/app-1/69/FBTM_01(04).zip"
                    )
                )
            }
        } else {
            if (!CollectionUtils2.isEmpty(item.suitInfo)) {
                item.suitInfo!!.forEach {
                    avatarController.setComponentBundle(it.componentType, it)
                }
            } else {
                if (type == 34) {
                    avatarController.setComponentBundle(30, null)
                    avatarController.setComponentBundle(31, null)
                }
                avatarController.setComponentBundle(type, item)
            }
        }
    }

    fun ensureDefaultBodyBundles(head: MetaHumanMo) {
        // Adds an empty type 30 or 31 bundle only when it is missing. With no body model or no
        // data list, nothing is added, because the safe calls skip the add.
        val topCheck = head.bodyAvatarModel?.getAvatarBundle(30)
        if (topCheck == null) {
            val b = createAvatarBundle(30)
            head.bodyAvatarModel?.data?.add(b)
        }
        val bottomCheck = head.bodyAvatarModel?.getAvatarBundle(31)
        if (bottomCheck == null) {
            val b = createAvatarBundle(31)
            head.bodyAvatarModel?.data?.add(b)
        }
    }

    fun updateBodyBundle(bodyMo: AvatarBundleMo?, item: AspectPropMo, curAvatarBodyMo: AvatarBundleMo, head: MetaHumanMo?) {
        // An existing bundle just takes the new item. Otherwise curAvatarBodyMo is filled and
        // appended to the head model's data list, which requires head to be non-null.
        if (bodyMo != null) {
            MediaLog.d("NAWA", "replace data $item")
            bodyMo.bundleInfo = item
        } else {
            MediaLog.d("NAWA", "add data $item")
            curAvatarBodyMo.bundleInfo = item
            head!!.headAvatarModel?.data?.add(curAvatarBodyMo)
        }
    }

    fun updateFacepupBundle(faceupMo: AvatarBundleMo?, item: AspectParamMo, curAvatarFaceMo: AvatarBundleMo, head: MetaHumanMo?) {
        // An item with data replaces the whole face-shape entry; an item with no data copies only
        // its bundle ID, keeping the values already set.
        if (faceupMo != null && faceupMo.facepupInfo != null) {
            MediaLog.d("NAWA", "replace data $item")
            if (item.data != null) {
                faceupMo.facepupInfo = item
            } else {
                faceupMo.facepupInfo?.bundleID = item.bundleID
            }
        } else {
            MediaLog.d("NAWA", "add data $item")
            // A bundle with no face-shape entry takes the item in place; only a missing bundle
            // makes curAvatarFaceMo get appended, and then head must be non-null.
            if (faceupMo != null) {
                faceupMo.facepupInfo = item
            } else {
                curAvatarFaceMo.facepupInfo = item
                head!!.headAvatarModel?.data?.add(curAvatarFaceMo)
            }
        }
    }

    // A worn preset head (type 18) counts as one item instead of its separate head parts.
    fun countUnownedPaidItemsWithHead(head: MetaHumanMo?): Int {
        var count = 0
        // head must be non-null. A preset head needs both type 18 and a bundle ID;
        // setHeadAvatarCopy clears both, so a copied head takes the per-part branch.
        if (head!!.headAvatarModel?.componentType == 18 && head.headAvatarModel?.bundleID != null) {
            val p = head.preHead
            if (p != null && p.hasOwned == false) {
                // The preset counts if either its commodity or point commodity price is above 0; a
                // price object present with a null price throws here.
                if ((p.commodityInfo != null && p.commodityInfo?.price!! > 0) ||
                    (p.pointCommodityInfo != null && p.pointCommodityInfo?.price!! > 0)
                ) {
                    count++
                }
            }
        } else {
            // The per-part rule differs from the preset rule: a positive commodity price or a
            // point currency type of 4 counts, and dataType 1 entries are never counted.
            head.headAvatarModel?.data!!.forEach {
                if (it.dataType == 0) {
                    if (it.bundleInfo != null && it.bundleInfo?.hasOwned == false) {
                        val price = it.bundleInfo?.commodityInfo?.price
                        val ct = it.bundleInfo?.pointCommodityInfo?.currencyType
                        if ((price != null && price > 0) || ct == 4) {
                            count++
                        }
                    }
                }
            }
        }

        // Body items are always added; a null body data list throws. Example: two unowned priced
        // head parts plus one unowned body item with currency type 4 gives 3.
        head.bodyAvatarModel?.data!!.forEach {
            if (it.dataType == 0) {
                if (it.bundleInfo != null && it.bundleInfo?.hasOwned == false) {
                    val price = it.bundleInfo?.commodityInfo?.price
                    val ct = it.bundleInfo?.pointCommodityInfo?.currencyType
                    if ((price != null && price > 0) || ct == 4) {
                        count++
                    }
                }
            }
        }
        return count
    }

    // Counts worn items not yet owned that have a positive price or use currency type 4.
    fun countUnownedPaidItems(head: MetaHumanMo?): Int {
        var count = 0

        // Despite the safe calls, a null head, head model or data list reaches !! and throws.
        head?.headAvatarModel?.data!!.forEach {
            if (it.dataType == 0) {
                if (it.bundleInfo != null && it.bundleInfo?.hasOwned == false) {
                    val price = it.bundleInfo?.commodityInfo?.price
                    val ct = it.bundleInfo?.pointCommodityInfo?.currencyType
                    if ((price != null && price > 0) || ct == 4) {
                        count++
                    }
                }
            }
        }

        // The same rule as the head loop, applied to body items; unlike
        // countUnownedPaidItemsWithHead, a preset head is counted part by part here.
        head?.bodyAvatarModel?.data!!.forEach {
            if (it.dataType == 0) {
                if (it.bundleInfo != null && it.bundleInfo?.hasOwned == false) {
                    val price = it.bundleInfo?.commodityInfo?.price
                    val ct = it.bundleInfo?.pointCommodityInfo?.currencyType
                    if ((price != null && price > 0) || ct == 4) {
                        count++
                    }
                }
            }
        }

        return count
    }

    fun removeSuitDuplicates(type: Int, head: RingCustomAvatarData, item: AspectBodyMo) {
        // Only a suit (type 70) triggers removal; every other type leaves the data unchanged.
        if (type == 70) {
            head.data?.forEach {
                // Top and bottom entries are skipped, so the suit's own 30 and 31 parts never
                // clear them.
                if (it.componentType != 30 && it.componentType != 31) {
                    if (!CollectionUtils2.isEmpty(item.suitInfo)) {
                        val suitList = item.suitInfo!!
                        for (b1 in suitList) {
                            if (b1.componentType == it.componentType) {
                                // Clears only bundleInfo, so the entry stays in the list with its
                                // type and color.
                                it.bundleInfo = null
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    fun setHeadAvatarCopy(morMetaHumanMo: MetaHumanMo?, defaultHead: RingCustomAvatarData?) {
        // Throws if morMetaHumanMo is null. Casting a null clone to the non-null type also throws,
        // so defaultHead must be present.
        morMetaHumanMo!!.preHead = null
        morMetaHumanMo.headAvatarModel = defaultHead?.deepClone() as RingCustomAvatarData
        // Resetting type and bundle ID marks the head as built from parts, not as a preset type 18
        // head.
        morMetaHumanMo.headAvatarModel?.componentType = 0
        morMetaHumanMo.headAvatarModel?.bundleID = null
    }

    fun applyMetaHumanAvatar(avatarController: AvatarRenderer2, metaHuman: MetaHumanMo) {
        if (!CollectionUtils2.isEmpty(metaHuman.headAvatarModel?.data)) {
            // Visits every head type 0..17. A type with no bundle gets an empty AspectPropMo, so
            // slots not in the data are reset on the renderer too.
            for (type in 0..17) {
                val bundle = metaHuman.headAvatarModel!!.getAvatarBundle(type)
                if (bundle == null) {
                    avatarController.setComponentBundle(type, AspectPropMo())
                } else {
                    val componentType = bundle.componentType
                    val selectedColor = bundle.color
                    if (bundle.dataType == 0) {
                        avatarController.setComponentBundle(componentType, bundle.bundleInfo)
                    } else if (bundle.dataType == 1) {
                        // Face-shape bundles go through setFacepupParam with no type argument, so
                        // the type is taken from the param itself.
                        avatarController.setFacepupParam(bundle.facepupInfo)
                    }
                    // The color is applied after the bundle or param for the same type.
                    if (selectedColor != null) {
                        avatarController.setComponentColor(componentType, selectedColor)
                    }
                }
            }
        }

        if (!CollectionUtils2.isEmpty(metaHuman.bodyAvatarModel?.data)) {
            // Walks 30..70 but only acts on 30..35 and 70, the body types fillBodyTypes builds.
            for (type in 30..70) {
                if (type == 70 || type in 30..35) {
                    val bundle = metaHuman.bodyAvatarModel!!.getAvatarBundle(type)
                    if (bundle == null) {
                        avatarController.setComponentBundle(type, AspectPropMo())
                    } else {
                        val componentType = bundle.componentType
                        val selectedColor = bundle.color
                        if (bundle.dataType == 0) {
                            avatarController.setComponentBundle(componentType, bundle.bundleInfo)
                        } else if (bundle.dataType == 1) {
                            avatarController.setFacepupParam(bundle.facepupInfo)
                        }
                        if (selectedColor != null) {
                            avatarController.setComponentColor(componentType, selectedColor)
                        }
                    }
                }
            }
        }
    }

    fun applyDefaultBodyUrls(head: MetaHumanMo, avatarBundleMo: AvatarBundleMo) {
        // The caller's bundle, the type 34 entry in applyBodyComponent, loses its item. Top and
        // bottom entries get defaults only if they already exist; missing ones are not created,
        // which ensureDefaultBodyBundles covers.
        avatarBundleMo.bundleInfo = null
        val top = head.bodyAvatarModel?.getAvatarBundle(30)
        val bottom = head.bodyAvatarModel?.getAvatarBundle(31)
        top?.bundleInfo = ResourceOffHelper.getDefaultBodyMo(
            30,
            topBundleId,
            "https://img.avatarres.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
        )
        bottom?.bundleInfo = ResourceOffHelper.getDefaultBodyMo(
            31,
            bottomBundleId,
            "https://img.avatarres.example/app-source-prod/app-1/69/FBTM_01(04).zip"
        )
    }

    fun initDefaults() {
        // The "clear" name makes replaceBodyProp and applyBodyProp treat these defaults as
        // removals, and the prop's "-1" ID matches the clear item that getComponentIndex looks
        // for.
        defaultBody = AspectBodyMo()
        defaultBody!!.bundleName = "clear"
        defaultProp = AspectPropMo()
        defaultProp!!.bundleName = "clear"
        defaultProp!!.bundleID = "-1"
    }

    /**
     * Builds a prop-type bundle (dataType 0) whose empty prop has the same type, as
     * ensureDefaultBodyBundles needs.
     */
    private fun createAvatarBundle(componentType: Int): AvatarBundleMo {
        val avatarBundleMo = AvatarBundleMo()
        avatarBundleMo.componentType = componentType
        avatarBundleMo.dataType = 0
        val bundleInfo = AspectPropMo()
        bundleInfo.componentType = componentType
        avatarBundleMo.bundleInfo = bundleInfo
        return avatarBundleMo
    }

    fun switchBodyPart(avatarController: AvatarRenderer2, type: Int) {
        // Picking a top unsets type 34 and wears the default bottom; the chosen top itself is not
        // set here.
        if (type == 30) {
            avatarController.setComponentBundle(34, null)
            val bottom = ResourceOffHelper.getDefaultBodyMo(
                31,
                bottomBundleId,
                "https://img.avatarres.example/app-source-prod/app-1/69/FBTM_01(04).zip"
            )
            avatarController.setComponentBundle(31, bottom)
        }
        // Picking a bottom mirrors this: type 34 is unset and the default top is worn.
        if (type == 31) {
            avatarController.setComponentBundle(34, null)
            val top = ResourceOffHelper.getDefaultBodyMo(
                30,
                topBundleId,
                "https://img.avatarres.example/app-source-prod/app-1/69/FTOP_01_09(01).zip"
            )
            avatarController.setComponentBundle(30, top)
        }
    }

    fun parseIntArray(raw: String): IntArray {
        // Same parsing as parseValidTypes without the validTypes filter, so any int passes and
        // spaces after commas still throw.
        return raw.trim().split(",")
            .map { it.toInt() }
            .toIntArray()
    }

    /**
     * Type 18, the preset head, is missing from this list, so parseValidTypes drops it.
     */
    private val validTypes = listOf(
        2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
        30, 31, 32, 33, 34, 35,
        70
    )

    /**
     * Position, in the item list of a type (bundleInfos for dataType 0, facepupInfos for 1), of the
     * item the avatar wears for that type, matched by bundle ID. When the avatar wears nothing
     * there and the list starts with the "clear"/"default" item (bundle ID "-1"), that is 0;
     * otherwise -1.
     */
    fun getComponentIndex(bundle: MakeBundleMo?, data: RingCustomAvatarData?, componentType: Int): Int {
        // dataType 1 reads facepupInfos and any other value reads bundleInfos; a null bundle or
        // list gives -1.
        val list: List<AspectMo> = (if (bundle?.dataType == 1) bundle.facepupInfos else bundle?.bundleInfos) ?: return -1
        val worn = data?.getAvatarBundle(componentType)
        val wornId = if (bundle?.dataType == 1) worn?.facepupInfo?.bundleID else worn?.bundleInfo?.bundleID
        if (wornId != null) {
            // Only the first item with a matching ID counts.
            val index = list.indexOfFirst { it.bundleID == wornId }
            if (index >= 0) return index
        }
        // Example: a list starting with a "-1" item gives 0 when nothing is worn, but a worn ID
        // not found in the list gives -1 even with that first item present.
        return if (wornId == null && list.isNotEmpty() && list[0].bundleID == "-1") 0 else -1
    }

    /** Position in bundle's colours of the colour the avatar wears for the type, or -1. */
    fun getColorIndex(bundle: MakeBundleMo?, data: RingCustomAvatarData?, componentType: Int): Int {
        // A null colors list or a worn bundle without a color gives -1.
        val colors = bundle?.colors ?: return -1
        val worn = data?.getAvatarBundle(componentType)?.color ?: return -1
        // Matches by bundle ID first, skipping null entries; a worn color without an ID skips
        // straight to comparing color values.
        val byId = colors.indexOfFirst { it != null && worn.bundleID != null && it.bundleID == worn.bundleID }
        if (byId >= 0) return byId
        return colors.indexOfFirst { it != null && worn.color != null && it.color == worn.color }
    }

    /** The avatar's bundle of the type, or a new empty one of that type (not yet added). */
    fun findBundle(data: RingCustomAvatarData?, componentType: Int): AvatarBundleMo {
        // A new bundle is not added to data, so callers must add it to keep it; its dataType
        // follows the same five face-shape types as buildTypeList.
        return data?.getAvatarBundle(componentType) ?: AvatarBundleMo().apply {
            this.componentType = componentType
            this.dataType = if (componentType == 3 || componentType == 5 || componentType == 6 ||
                componentType == 9 || componentType == 11) 1 else 0
        }
    }

    /**
     * The face-shape bundle of the type (the avatar's own, or a new one holding the "default"
     * item), with an entry for every bean key the type's edit points drive, so edited values can
     * be copied into it.
     */
    fun obtainParamBundle(data: RingCustomAvatarData?, componentType: Int): AvatarBundleMo {
        val bundle = findBundle(data, componentType)
        // Forces dataType 1 even on an existing bundle that was a prop.
        bundle.dataType = 1
        val param = bundle.facepupInfo ?: AspectParamMo().apply {
            this.componentType = componentType
            this.bundleID = "-1"
            this.bundleName = "default"
            this.hasOwned = true
        }
        // Values already present are kept. Only keys missing from them are added with 0f.
        val values = param.data ?: HashMap()
        val pointKeys = HashSet<String>()
        // Gathers every non-null left, right, up and down key from the type's edit points; a type
        // with no points adds nothing.
        EditFacePointFactory.getSoulEditPoints(componentType)?.forEach { point ->
            listOf(point.leftKey, point.rightKey, point.upKey, point.downKey).filterNotNullTo(pointKeys)
        }
        // The face index map is loaded on first use and reused later.
        if (AvatarBundleUtils.getFaceIndexMap() == null) {
            AvatarBundleUtils.loadFaceIndexMap()
        }
        AvatarBundleUtils.getFaceIndexMap()?.forEach { (key, index) ->
            if (index in pointKeys && !values.containsKey(key)) values[key] = 0f
        }
        // Written back to the bundle even when the param was new, but a new bundle is still not in
        // data.
        param.data = values
        bundle.facepupInfo = param
        return bundle
    }

    /** Puts colour on the avatar's bundle of the type, adding the bundle when missing. */
    fun applyColorData(avatar: NawaAvatarMo?, componentType: Int, color: AspectColorMo) {
        // A null avatar or one with no own avatar info does nothing.
        val data = avatar?.userOwnAvatarInfo ?: return
        val bundle = data.getAvatarBundle(componentType) ?: findBundle(data, componentType).also {
            // Creates the data list first when it is null, so the new bundle always has a list to
            // join.
            if (data.data == null) data.data = ArrayList()
            data.data!!.add(it)
        }
        bundle.color = color
    }

    /**
     * Records that item (a prop for dataType 0, a face shape for 1) was picked for the type: the
     * avatar's current and last edited type become that type, and its bundle takes the data type.
     */
    fun applyComponentData(avatar: NawaAvatarMo?, item: AspectMo, componentType: Int, dataType: Int) {
        val data = avatar?.userOwnAvatarInfo ?: return
        // currentType takes the argument while componentType takes the item's own type, so the two
        // differ when a caller passes another type.
        data.currentType = componentType
        data.componentType = item.componentType
        // With no bundle of that type, the data type is not stored and no bundle is created.
        data.getAvatarBundle(componentType)?.dataType = dataType
    }

    /**
     * Set only by buildTypeList; findTypeInList and indexOfType throw until then.
     */
    private lateinit var typeList: List<MakeBundleMo>

    /**
     * Both defaults stay null until initDefaults, so createDefaultBody and createDefaultProp throw
     * before it.
     */
    private var defaultBody: AspectBodyMo? = null
    private var defaultProp: AspectPropMo? = null

    /**
     * Set by fillFaceTypes and fillBodyTypes; each lookup that picks a list by type throws if its
     * list is unset.
     */
    private lateinit var faceTypeList: List<MakeBundleMo>
    private lateinit var bodyTypeList: List<MakeBundleMo>

    /**
     * Both IDs are chosen once, when the object is first used, from ApiEnv.isTest(); a later
     * change of environment is not seen.
     */
    private var bottomBundleId = if (ApiEnv.isTest()) "10232" else "9931"
    private var topBundleId = if (ApiEnv.isTest()) "10139" else "11026"
}

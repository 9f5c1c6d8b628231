/*
 * Builds the avatar's resource description from two sources that RingResourcesManager returns: a
 * dynamic bundle entry and a static config table. buildAvatarData takes the URL and md5 of the
 * dynamic bundle and folds the male and female base-model subtypes of the static config into one
 * entry placed first. It then turns every subtype that has a nameDesc into an AspectData holding
 * bundles, optional params and colors. mergeSubTypes orders the base-model sources by the current
 * user's gender. The subtype list of the static config object is reassigned in place during the
 * build.
 */
package avatar

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.sensetime.bean.Remote3DConfigResources
import cn.syvefen.lib.sensetime.bean.Remote3DFaceSubTypesResources
import cn.syvefen.lib.sensetime.bean.RingAvatarData
import com.quarolor.component.componentlib.service.user.cons.Gender
import org.json.JSONObject
import app.profile.UserSession
import app.util2.GsonUtils2

object AvatarResources {

    @JvmStatic
    fun getBundleId(): String {
        return if (isSoulMode()) "4239" else "2610"
    }

    /**
     * This flag is read on every call, so getBundleId and the bundle filter in buildAvatarData
     * always follow the same mode.
     */
    private fun isSoulMode() = Avatar3DUtils.isSoulBuild

    @JvmStatic
    fun getModuleId(): String {
        return "14"
    }

    @JvmStatic
    fun getFaceResourceId(): String {
        return "4241"
    }

    @JvmStatic
    fun getAvatarResourceId(): String {
        return "4240"
    }

    /**
     * 静态资源表
     */
    @JvmStatic
    fun getConfigResourceId(): String {
        //配置类型
        return "18"
    }

    /**
     * Any gender other than MALE, including a missing or unknown one, gets the female id 72.
     */
    fun getSubTypeId(gender: Gender): Int {
        return if (gender == Gender.MALE) {
            maleSubTypeId
        } else {
            femaleSubTypeId
        }
    }

    fun getBundleNames(): Map<String, String> {
        return bundleNames
    }

    /**
     * colorMap, when not null, must be a JSON object keyed by subtype id strings, and each value
     * must be an array of AspectColor. A null colorMap leaves colors unset.
     */
    fun buildAvatarData(colorMap: String?): RingAvatarData {
        val dynamicSourcesBean = RingResourcesManager.getDynamicSources(
            getBundleId(), getModuleId(), "5"
        )
        val localResourcesDto = RingResourcesManager.getStaticResource(
            getConfigResourceId(),
            Remote3DConfigResources::class.java
        )
        val sourceUrl = dynamicSourcesBean?.sourceUrl
        val resultData = RingAvatarData().apply {
            // Without a dynamic source or its ext, bgBundleMd5 and maleBundleUrl stay unset. An
            // ext without "md5" gives an empty md5.
            if (dynamicSourcesBean != null && dynamicSourcesBean.ext != null) {
                val extJson = JSONObject(dynamicSourcesBean.ext)
                var bundleMd5 = ""
                if (extJson.has("md5")) {
                    bundleMd5 = extJson.getString("md5")
                }
                bgBundleMd5 = bundleMd5
                maleBundleUrl = sourceUrl
            }
        }
        var colorJson: JSONObject? = null
        if (colorMap != null) {
            colorJson = JSONObject(colorMap)
        }
        //处理底模数据
        val baseModel = localResourcesDto?.subTypes?.filter {
            it.id == getSubTypeId(Gender.FEMALE) || it.id == getSubTypeId(Gender.MALE)
        }?.takeIf { it.isNotEmpty() }?.reduce { acc, subType ->
            Remote3DFaceSubTypesResources().apply {
                groupId = acc.groupId
                nameDesc = acc.nameDesc
                name = acc.name
                id = acc.id
                mergeSubTypes(acc, this, subType)
            }
        }
        // 处理其他分区数据
        localResourcesDto?.subTypes = localResourcesDto?.subTypes?.filter {
            // Drops the base subtypes, so after the merged entry is inserted at index 0 it is the
            // only entry with ids 71 or 72.
            !(it.id == getSubTypeId(Gender.FEMALE) || it.id == getSubTypeId(Gender.MALE))
        }?.toMutableList()
        // 插入底模数据
        baseModel?.let { localResourcesDto?.subTypes?.add(0, it) }
        // Only subtypes with a nameDesc become AspectData. nameDesc must parse as an Int, or toInt
        // throws.
        val localAvatarBean = localResourcesDto?.subTypes?.filter {
            it.nameDesc != null
        }?.map {
            RingAvatarData.AspectData().apply {
                val remote3DFaceSources = it
                it.nameDesc?.let { nameDesc ->
                    avatarType = nameDesc.toInt()
                }
                val resources = remote3DFaceSources.sources
                //填充所有资源的bean
                val bundleList = resources.map { source ->
                    RingAvatarData.AspectBundle().apply {
                        bundleID = source.id.toString()
                        // When sourceUrl is empty the image URL is used instead. bundleName below
                        // is derived from whichever URL was chosen.
                        bundleUrl =
                            if (source.ext.sourceUrl.isEmpty()) source.ext.imageUrl else source.ext.sourceUrl
                        dynamicResourceUrl = source.ext.dynamicSourceUrl
                        if (source.ext.params != null) {
                            // params are filled only when ext.params is a JSON object that has
                            // "values". That text is parsed by Gson as an array of
                            // AspectBundleParam.
                            val paramsJson = JSONObject(source.ext.params)
                            if (paramsJson.has("values")) {
                                val data = GsonUtils2.fromJson(
                                    paramsJson
                                        .getString("values"),
                                    Array<RingAvatarData.AspectBundleParam>::class.java
                                )
                                params = ArrayList(
                                    data.toList()
                                )
                            }
                        }
                        md5 = source.ext.md5
                        bundleName = NetWorkUtils.getFileName(bundleUrl)
                        iconUrl = source.ext.imageUrl
                        newLabel = source.ext.showUpdate == 1
                        // This flag is compared with isSoulMode right after, so resources of the
                        // other mode are dropped from the list.
                        isSoul = source.ext.isSoul
                        avatarType = it.nameDesc.toInt()
                    }
                    // 只保留与当前模式一致的资源
                }.filter { it.isSoul == isSoulMode() }.toMutableList()

                // Subtypes listed in bundleNames, for example id 80 giving "clear", get a bundle
                // at index 0 that has only a name, a type and params. Those params come from the
                // subtype's first source before the mode filter, so such a subtype needs at least
                // one source.
                if (getBundleNames().containsKey(it.id.toString())) {
                    bundleList.add(
                        0, RingAvatarData.AspectBundle().apply {
                            bundleName = getBundleNames()[it.id.toString()]
                            avatarType = it.nameDesc.toInt()
                            if (it.sources[0].ext.params != null) {
                                val paramsJson = JSONObject(it.sources[0].ext.params)
                                if (paramsJson.has("values")) {
                                    val data = GsonUtils2.fromJson(
                                        paramsJson.getString("values"),
                                        Array<RingAvatarData.AspectBundleParam>::class.java
                                    )
                                    params = ArrayList(data.toList())
                                }
                            }
                        }
                    )
                }
                bundles = bundleList
                //填充颜色
                colorJson?.let { color ->
                    color.keys()?.forEach { key ->
                        if (it.id.toString() == key) {
                            val data = GsonUtils2.fromJson(
                                color.getString(key),
                                Array<RingAvatarData.AspectColor>::class.java
                            )
                            colors = ArrayList(
                                data.toList()
                            )
                        }
                    }
                }
                it.nameDesc?.let { nameDesc ->
                    avatarType = nameDesc.toInt()
                }
            }
        }
        // When the static config is missing, localAvatarBean is null and that null is what gets
        // passed here.
        resultData.setData(localAvatarBean)
        return resultData
    }

    /**
     * 合并男女底模资源，当前用户性别对应的资源排在前面
     */
    private fun mergeSubTypes(
        acc: Remote3DFaceSubTypesResources,
        target: Remote3DFaceSubTypesResources,
        remote: Remote3DFaceSubTypesResources
    ) {
        // Without a current user or gender, the female sources are placed first.
        val currentGender = UserSession.getCurrentUser()?.gender

        // For a male user with acc id 72 and remote id 71, only the second branch fires, so the
        // male sources come before the female ones. For a female or absent gender the female
        // sources lead. If neither id equals the preferred gender's id, target receives no
        // sources.
        if (currentGender == Gender.MALE) {
            if (acc.id == getSubTypeId(Gender.MALE)) {
                target.sources.addAll(acc.sources)
                target.sources.addAll(remote.sources)
            }
            if (remote.id == getSubTypeId(Gender.MALE)) {
                target.sources.addAll(remote.sources)
                target.sources.addAll(acc.sources)
            }
        } else {
            if (acc.id == getSubTypeId(Gender.FEMALE)) {
                target.sources.addAll(acc.sources)
                target.sources.addAll(remote.sources)
            }
            if (remote.id == getSubTypeId(Gender.FEMALE)) {
                target.sources.addAll(remote.sources)
                target.sources.addAll(acc.sources)
            }
        }
    }
    /**
     * These are compared with subtype ids from the static config to pick out the two base models.
     */
    private val maleSubTypeId = 71
    private val femaleSubTypeId = 72

    // 分区 ID 对应插入到首位的资源名
    private val bundleNames = mapOf(
        "73" to "default",
        "79" to "default",
        "76" to "default",
        "81" to "default",
        "80" to "clear",
        "86" to "clear",
        "77" to "clear",
        "83" to "clear",
        "74" to "clear",
        "82" to "clear",
        "87" to "clear",
        "78" to "clear",
        "84" to "clear",
        "85" to "clear"
    )

    private val groupIdA = 201
    private val groupIdB = 202

    private val bundleTypes = mapOf(
        "203" to "default",
        "209" to "default",
        "206" to "default",
        "211" to "default",
        "210" to "clear",
        "216" to "clear",
        "207" to "clear",
        "213" to "clear",
        "204" to "clear",
        "212" to "clear",
        "217" to "clear",
        "208" to "clear",
        "214" to "clear",
        "215" to "clear"
    )
}

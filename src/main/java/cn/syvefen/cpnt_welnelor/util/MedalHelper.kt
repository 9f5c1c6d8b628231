/*
 * Keeps medal and label data for chat rooms. It reads medal configuration and label metadata from
 * ChatMKVUtil storage and caches lookups in two in-memory maps. It also fetches a user's medal
 * list over the network and hands it to a driver resolved by AlleTorDriverRegistry. Later calls
 * read that list back through getX on the same block key and combine it with configuration, either
 * to build sorted MedalModel lists or to add medal fields to a message map. saveMedalConfig and
 * saveIconMeta must have stored data before any lookup can find anything.
 */
package cn.syvefen.cpnt_welnelor.util

import app.party.api.AlleTorRequests
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.cpnt_welnelor.bean.ConfigLabelModel
import cn.syvefen.cpnt_welnelor.bean.GroupMedalConfig
import cn.syvefen.cpnt_welnelor.bean.IconModel
import cn.syvefen.cpnt_welnelor.bean.LabelModel
import cn.syvefen.cpnt_welnelor.bean.MedalModel
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.component.componentlib.service.welnelor.GroupMedalListModel
import com.quarolor.component.componentlib.service.welnelor.GroupMedalModel
import com.walid.rxretrofit.HttpSubscriber
import app.http.HttpCallback
import cn.syvefen.android.lib.common.utils.GsonTool

/**
 * 勋章体系处理工具类
 */
object MedalHelper {

    /**
     * Maps a label id string to its ConfigLabelModel; findConfigLabel creates it lazily and fills
     * it only with ids that were found.
     */
    @Volatile
    private var labelModelCache: MutableMap<String, ConfigLabelModel>? = null

    /**
     * Maps groupMedalType to its MedalModel; fillMedalCache rebuilds it whole from stored config
     * when findMedalModel meets a type it lacks.
     */
    @Volatile
    private var medalModelCache: MutableMap<Int, MedalModel>? = null

    /**
     * 清理缓存
     */
    @JvmStatic
    fun clearMedalCache() {
        // Only the medal-type map is dropped, and labelModelCache keeps its entries; the next
        // findMedalModel rebuilds the map from storage.
        medalModelCache?.clear()
        medalModelCache = null
    }

    /**
     * 拉取个人勋章列表
     */
    @JvmStatic
    fun fetchPersonalMedals(
        driver: AlleTorDriver?,
        userId: String?,
        callback: (() -> Unit)? = null,
    ) {
        // A null userId returns at once, with no request and no callback.
        userId ?: return
        val supscriber = AlleTorRequests.getGroupMedalList(userId).subscribeWith(
            HttpSubscriber.create(object : HttpCallback<GroupMedalListModel>() {
                override fun onNext(data: GroupMedalListModel?) {
                    // Sorting by sortType happens before the list is handed on, so readers of the
                    // block get it already ordered.
                    data?.run {
                        groupMedalModelList = groupMedalModelList?.sortedWith(GroupMedalSortComparator())
                    }
                    // Hands the result, even a null one, to provideX under the same block key that
                    // fetchGroupMedalList reads with getX; the callback runs only after this step.
                    AlleTorDriverRegistry.resolveDriver(driver = driver)?.provideX(RoomBlocks.groupMedalListBlock, data)

                    callback?.invoke()

                    //数据校验
                    val modelList = data?.groupMedalModelList
                    // Only a present but empty list is logged; a null body or a null list is not.
                    if (data != null && modelList != null && modelList.isEmpty()) {
                        SLogHolder.log.w("MedalHelper", "个人勋章列表接口返回结果无勋章")
                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    SLogHolder.log.e("MedalHelper", "个人勋章列表接口异常：code = $code message = $message")
                    // The callback also runs on failure, so a caller waiting on it is released
                    // either way; no block is provided here.
                    callback?.invoke()
                }
            })
        )
    }

    // 查询db返回标签对象
    private fun findConfigLabel(id: String): ConfigLabelModel? {
        // Checks the memory map first; on a miss it parses stored icon metadata and looks in
        // labelMap, caching only hits, so an unknown id reads storage on every call.
        var model = labelModelCache?.get(id)
        if (model == null) {
            model = loadIconMeta()?.labelMap?.get(id)
            if (model != null) {
                if (labelModelCache == null) {
                    labelModelCache = mutableMapOf()
                }
                labelModelCache?.put(id, model)
            }
        }
        return model
    }

    /**
     * 保存标签信息
     */
    @JvmStatic
    fun saveIconMeta(model: IconModel?) {
        if (model == null) {
            return
        }
        // Stored under "icon_meta", the key loadIconMeta reads; a null model leaves earlier data
        // in place.
        ChatMKVUtil.putObject("icon_meta", model)
    }

    /**
     * 获取标签元信息
     */
    fun loadIconMeta(): IconModel? {
        // Each call re-reads and parses the stored JSON; nothing is cached here.
        return GsonTool.jsonToEntity(ChatMKVUtil.mmkv.getString("icon_meta", ""), IconModel::class.java)
    }

    /**
     * 群勋章列表
     */
    @JvmStatic
    fun getGroupMedals(soulHouseDriver: AlleTorDriver?, medalType: Int): MutableList<GroupMedalModel> {
        // Reads the list already held by the resolved driver; nothing here fetches from the
        // network.
        val medalList = fetchGroupMedalList(soulHouseDriver)

        // 未添加过群勋章列表
        if (medalList == null) {
            return mutableListOf()
        }

        // medalType picks the slice: 0 gives the full list, 1 gives lightUp, 2 gives noLightUp,
        // and any other value gives an empty list. Each branch returns a new mutable copy.
        return when (medalType) {
            0 -> {
                medalList.groupMedalModelList?.toMutableList() ?: mutableListOf()
            }
            1 -> {
                medalList.lightUp?.toMutableList() ?: mutableListOf()
            }
            2 -> {
                medalList.noLightUp?.toMutableList() ?: mutableListOf()
            }
            else -> mutableListOf()
        }
    }

    /**
     * 保存群勋章配置
     */
    @JvmStatic
    fun saveMedalConfig(config: GroupMedalConfig?) {
        if (config == null) {
            return
        }
        // Saved under "medal_config_house", which loadMedalConfig reads; the medal map is not
        // touched, so cached entries stay until clearMedalCache.
        ChatMKVUtil.putObject("medal_config_house", config)
    }

    /**
     * 获取群勋章配置列表
     */
    @JvmStatic
    fun loadMedalConfig(): GroupMedalConfig? {
        return GsonTool.jsonToEntity(ChatMKVUtil.mmkv.getString("medal_config_house", ""), GroupMedalConfig::class.java)
    }

    // 查询db返回勋章对象
    fun findMedalModel(type: Int): MedalModel? {
        // A cache hit returns at once, without reading storage.
        var model = medalModelCache?.get(type)
        if (model == null) {
            val config = loadMedalConfig()
            // If several config entries share the type, the last one wins, which is also the one
            // fillMedalCache keeps.
            config?.groupMedalConfigModels?.forEach {
                if (it.groupMedalType == type) model = it
            }
            // The whole cache is rebuilt only when a match exists, so a missing type reads storage
            // on every call.
            if (model != null) {
                fillMedalCache(config)
            }
        }

        return model
    }

    private fun fillMedalCache(config: GroupMedalConfig?) {
        if (config == null) {
            return
        }

        // An existing map is cleared rather than replaced, then refilled from every config entry.
        if (medalModelCache == null) {
            medalModelCache = mutableMapOf()
        } else {
            medalModelCache?.clear()
        }

        config.groupMedalConfigModels?.forEach {
            // Entries with a null groupMedalType are skipped; the !! holds because the map was set
            // just above.
            it.groupMedalType?.run {
                medalModelCache!!.put(this, it)
            }
        }
    }

    /**
     * config信息转换成标签列表
     */
    fun getConfigLabels(iconIdList: MutableList<Int>?): List<ConfigLabelModel> {
        val list = mutableListOf<ConfigLabelModel>()
        // Ids are looked up as strings; ids with no label are dropped, and a null list gives an
        // empty result.
        iconIdList?.forEach {
            val model = findConfigLabel(it.toString())
            if (model != null) {
                list.add(model)
            }
        }
        return list
    }

    /**
     * 聚合个人所有勋章列表
     */
    fun collectMedalModels(
        medalTypes: MutableList<Int>?,
        extraCustomMedal: MutableList<CustomMedal>? = null,
        iconIds: MutableList<Int>? = null,
    ): List<MedalModel> {
        val list = mutableListOf<MedalModel>()
        var groupChecked = false

        // A "petting" entry yields one new MedalModel per matching extra custom medal, taking the
        // icon and sender from it and the other fields from config, with config's sortType
        // unchanged. Other entries get assignSortType and are added as the cached object itself.
        medalTypes?.forEach { medalType ->
            findMedalModel(medalType)?.let { model ->
                if (model.bizType == "petting") {
                    extraCustomMedal?.forEach { customMedal ->
                        if (customMedal.type == medalType) {
                            list.add(
                                MedalModel(
                                    customMedal.type,
                                    customMedal.iconUrl,
                                    model.jumpUrl,
                                    model.bigImg,
                                    false,
                                    customMedal.sendUserId,
                                    model.sortType,
                                    model.clickUserId,
                                    model.periodId,
                                    model.bizType
                                )
                            )
                        }
                    }
                } else {
                    // Seeing group medal type 1 or 2 suppresses the label entries below.
                    if (model.groupMedalType == 1 || model.groupMedalType == 2) {
                        //判定包含团勋章
                        groupChecked = true
                    }
                    assignSortType(model)
                    list.add(model)
                }
            }
        }

        // 填入标签
        if (!iconIds.isNullOrEmpty() && !groupChecked) {
            // Example: types [1, 9] with iconIds [4] adds no labels, because type 1 set
            // groupChecked; types [9] alone would append label 4 if found.
            list.addAll(DataConvertUtil.toMedalModelsFromConfig(getConfigLabels(iconIds)))
        }

        // 排序
        if (list.size > 1) {
            // Ascending by sortType; sortWith is stable, so equal sortTypes keep their insertion
            // order.
            list.sortWith(MedalModelSortComparator())
        }

        return list
    }

    /**
     * 聚合群勋章列表
     */
    fun collectGroupMedalModels(
        groupMedalModels: MutableList<GroupMedalModel>? = null,
        iconModels: MutableList<LabelModel>? = null
    ): List<MedalModel> {
        val modelList = mutableListOf<MedalModel>()
        var groupChecked = false
        // Follows collectMedalModels, but it is driven by server GroupMedalModel entries, and
        // types without a config entry are skipped.
        groupMedalModels?.forEach { medal ->
            var medalModel = findMedalModel(medal.type)
            if (medalModel != null) {
                // The data-class copy leaves the cached config object unchanged for petting
                // medals.
                if (medalModel.bizType == "petting") {
                    // 用接口数据更新图片、跳转和赠送人
                    medalModel = medalModel.copy(
                        imgUrl = medal.medalUrl,
                        jumpUrl = medal.jumpUrl,
                        sendUserId = "${medal.sendUserId}"
                    )
                }
                if (medalModel.groupMedalType == 1 || medalModel.groupMedalType == 2) {
                    groupChecked = true
                }
                // assignSortType writes into whichever object it gets, so for non-petting medals
                // the cached config model itself is changed.
                assignSortType(medalModel)
                modelList.add(medalModel)
            }
        }

        // 填入标签
        if (!iconModels.isNullOrEmpty() && !groupChecked) {
            // Labels come from the LabelModel input, again only when no group medal type 1 or 2
            // was seen.
            modelList.addAll(DataConvertUtil.toMedalModels(iconModels))
        }

        if (modelList.size > 1) {
            modelList.sortWith(MedalModelSortComparator2())
        }
        return modelList
    }

    // 根据勋章列表构造 CustomMedal 列表
    private fun buildCustomMedals(soulHouseDriver: AlleTorDriver?, medalList: List<Int>?): List<CustomMedal> {
        val customMedals = mutableListOf<CustomMedal>()
        // Only types whose config has bizType "petting" contribute. For each one, every matching
        // entry in the driver's list becomes a CustomMedal, so one type can yield several.
        medalList?.forEach { type ->
            findMedalModel(type)?.let { mode ->
                if (mode.bizType == "petting") {
                    fetchGroupMedalList(soulHouseDriver)?.groupMedalModelList?.forEach { model ->
                        if (model.type == type) {
                            customMedals.add(
                                CustomMedal(model.type, model.medalUrl, "${model.sendUserId}")
                            )
                        }
                    }
                }
            }
        }
        return customMedals
    }

    /**
     * 获取勋章类型列表
     */
    @JvmStatic
    fun getMedalIds(soulHouseDriver: AlleTorDriver?): List<Int> {
        val medalIds = mutableListOf<Int>()
        // Keeps each type once in first-seen order: [3, 3, 5] gives [3, 5]; with no driver or list
        // the result is empty.
        fetchGroupMedalList(soulHouseDriver)?.groupMedalModelList?.forEach {
            if (!medalIds.contains(it.type)) {
                medalIds.add(it.type)
            }
        }
        return medalIds
    }

    /**
     * 获取勋章信息
     */
    private fun fetchGroupMedalList(soulHouseDriver: AlleTorDriver?): GroupMedalListModel? {
        // Returns null when no driver resolves or the block holds nothing.
        return AlleTorDriverRegistry.resolveDriver(driver = soulHouseDriver)?.getX(RoomBlocks.groupMedalListBlock)
    }

    /**
     * 勋章信息添加到聊天室消息
     */
    @JvmStatic
    fun addMedalInfo(driver: AlleTorDriver?, map: MutableMap<String, String>?) {
        val medalIds = getMedalIds(driver)
        SLogHolder.log.i("MedalHelper", "addMedalInfoToIm 准备添加勋章到IM消息：$medalIds")
        // "medalInfo" is written whenever map is non-null, as a JSON array even when empty.
        // "customMedal" is written only when petting medals exist. A null map skips both writes,
        // but the lookups still run.
        map?.set("medalInfo", GsonTool.entityArrayToJson(medalIds))
        val customMedals = buildCustomMedals(driver, medalIds)
        if (customMedals.isNotEmpty()) {
            map?.set("customMedal", GsonTool.entityArrayToJson(customMedals))
        }
    }

    private fun assignSortType(model: MedalModel?) {
        model ?: return
        // Lower values sort first: group medals get 1, level medals 2, and type 0 medals 3, while
        // other types keep groupMedalType. Example: type 2 gives 1, and level with type 5 gives 2.
        // Type 7 gives 7, after type 0. A null type that is not a level medal gives null, which
        // sorts first.
        if (model.groupMedalType == 1 || model.groupMedalType == 2) {
            // 团勋章
            model.sortType = 1
        } else if (model.levelMedalFlag == true) {
            // 等级勋章
            model.sortType = 2
        } else if (model.groupMedalType == 0) {
            // 普通勋章
            model.sortType = 3;
        } else {
            model.sortType = model.groupMedalType
        }
    }
}

/*
 * Maps a receptionist's profile from JSON through Gson field names, and lets it travel between
 * Android components as a Parcelable or a Serializable. The outer bean holds an InfoModel with
 * descriptive text and image URLs, a MetricsModel with three counters, and a Post. When parcelled,
 * the outer bean writes the metrics and then the info as nested parcelables, and each nested class
 * writes its own fields in a fixed order. Each parcel constructor must read back in exactly the
 * order its writeToParcel wrote.
 */
package cn.syvefen.android.component.home.anthorworld

import android.os.Parcel
import android.os.Parcelable
import cn.syvefen.android.square.post.bean.Post
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The no-argument primary constructor leaves every field null, so Gson can fill the fields by name
 * and the parcel constructor can start from empty state.
 */
class ReceptionistUserInfoBean() : Serializable, Parcelable {
    // Not written to or read from the parcel
    @SerializedName("postInfoResponse")
    var postInfoResponse: Post? = null

    @SerializedName("metricsModel")
    var metricsModel: MetricsModel? = null


    @SerializedName("infoModel")
    var infoModel: InfoModel? = null

    /**
     * A bean rebuilt here always has postInfoResponse null, and a null model written by
     * writeToParcel comes back null from readParcelable.
     */
    constructor(parcel: Parcel) : this() {
        metricsModel = parcel.readParcelable(MetricsModel::class.java.classLoader)
        infoModel = parcel.readParcelable(InfoModel::class.java.classLoader)
    }

    /**
     * Metrics is written before info, and the parcel constructor reads them in that order;
     * swapping only one side would make each model read the other's bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(metricsModel, flags)
        parcel.writeParcelable(infoModel, flags)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Holds the profile's strings, one flag, one status and two name lists.
     */
    class InfoModel() : Serializable, Parcelable {
        //直属id
        @SerializedName("receptionistIdEcpt")
        var receptionistIdEcpt: String? = null

        //悄悄话
        @SerializedName("noteAudioUrl")
        var noteAudioUrl: String? = null

        /**
         * The array is parcelled with writeStringArray and createStringArray, so null survives as
         * null and an empty array as an empty array.
         */
        @SerializedName("iconUrls")
        var iconUrls: Array<String>? = null

        //直属名
        @SerializedName("userName")
        var userName: String? = null

        //"生理性别"
        @SerializedName("gender")
        var gender: String? = null

        //"标签"
        @SerializedName("tags")
        var tags: String? = null

        //广场头像
        @SerializedName("avatarUrl")
        var avatarUrl: String? = null

        //专属聊天展位图
        @SerializedName("bodyImgUrl")
        var bodyImgUrl: String? = null

        //专属聊天背景
        @SerializedName("bgImgUrl")
        var bgImgUrl: String? = null

        //查看个人资料页背景 专属聊天背景图
        @SerializedName("chatBgImgUrl")
        var chatBgImgUrl: String? = null

        //悄悄话文本
        @SerializedName("note")
        var note: String? = null


        @SerializedName("prompt")
        var prompt: String? = null

        //开场白
        @SerializedName("prologue")
        var prologue: String? = null

        //创建人id
        @SerializedName("createUserId")
        var createUserId: String? = null

        @SerializedName("voiceExt")
        var voiceExt: String? = null

        @SerializedName("createTime")
        var createTime: String? = null

        //更新时间
        @SerializedName("updateTime")
        var updateTime: String? = null

        //是否显示排行榜
        @SerializedName("hasShow")
        var hasShow: Boolean = true

        //是否可用
        @SerializedName("auditStatus")
        var auditStatus: Int = 0

        //"是否巳关注 0 未关注 1 已关注")
        @SerializedName("followFlag")
        var followFlag: String? = ""

        //展位动态图地址
        @SerializedName("dynamicBodyImgUrl")
        var dynamicBodyImgUrl: String? = ""

        //"标签图标")
        @SerializedName("iconUrl")
        var iconUrl: String? = ""

        //标签名
        @SerializedName("tagNames")
        var tagNames: List<String> = listOf()

        //分类名
        @SerializedName("categoryNames")
        var categoryNames: List<String> = listOf()

        /**
         * 创建钻石用户id
         */
        @SerializedName("createUserIdEcpt")
        var createUserIdEcpt: String? = null

        /**
         * 创建用户昵称
         */
        @SerializedName("createUserName")
        var createUserName: String? = null

        /**
         * 创建用户头像
         */
        @SerializedName("createAvatarUrl")
        var createAvatarUrl: String? = null

        /**
         * Writes 25 values as strings or ints, in a fixed order. tagNames and categoryNames are
         * not written, so a copy built from a parcel keeps their empty-list defaults.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(receptionistIdEcpt)
            parcel.writeString(noteAudioUrl)
            parcel.writeStringArray(iconUrls)
            parcel.writeString(userName)
            parcel.writeString(gender)
            parcel.writeString(tags)
            parcel.writeString(avatarUrl)
            parcel.writeString(bodyImgUrl)
            parcel.writeString(bgImgUrl)
            parcel.writeString(chatBgImgUrl)
            parcel.writeString(note)
            parcel.writeString(prompt)
            parcel.writeString(prologue)
            parcel.writeString(createUserId)
            parcel.writeString(voiceExt)
            parcel.writeString(createTime)
            parcel.writeString(updateTime)
            // The Boolean is stored as 1 or 0, because it is written with writeInt.
            parcel.writeInt(if (hasShow) 1 else 0)
            parcel.writeInt(auditStatus)
            parcel.writeString(followFlag)
            parcel.writeString(dynamicBodyImgUrl)
            parcel.writeString(iconUrl)
            parcel.writeString(createUserIdEcpt)
            parcel.writeString(createUserName)
            parcel.writeString(createAvatarUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The reads mirror writeToParcel one for one; a field added to only one side shifts every
         * later value, so put it at the same position in both.
         */
        constructor(parcel: Parcel) : this() {
            receptionistIdEcpt = parcel.readString()
            noteAudioUrl = parcel.readString()
            iconUrls = parcel.createStringArray()
            userName = parcel.readString()
            gender = parcel.readString()
            tags = parcel.readString()
            avatarUrl = parcel.readString()
            bodyImgUrl = parcel.readString()
            bgImgUrl = parcel.readString()
            chatBgImgUrl = parcel.readString()
            note = parcel.readString()
            prompt = parcel.readString()
            prologue = parcel.readString()
            createUserId = parcel.readString()
            voiceExt = parcel.readString()
            createTime = parcel.readString()
            updateTime = parcel.readString()
            // Only 1 maps back to true; any other int, such as 2, reads as false.
            hasShow = parcel.readInt() == 1
            auditStatus = parcel.readInt()
            // The "" defaults are overwritten here, so a null written for followFlag,
            // dynamicBodyImgUrl or iconUrl comes back as null, not "".
            followFlag = parcel.readString()
            dynamicBodyImgUrl = parcel.readString()
            iconUrl = parcel.readString()
            createUserIdEcpt = parcel.readString()
            createUserName = parcel.readString()
            createAvatarUrl = parcel.readString()
        }

        /**
         * The companion is named CREATOR so that its JVM static instance field carries the name
         * Android looks up when it unparcels an InfoModel.
         */
        companion object CREATOR : Parcelable.Creator<InfoModel> {
            override fun createFromParcel(parcel: Parcel): InfoModel {
                return InfoModel(parcel)
            }

            /**
             * Gives a typed array of the requested size with every slot null, for the framework to
             * fill.
             */
            override fun newArray(size: Int): Array<InfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Three counters default to 0 when the JSON leaves them out.
     */
    class MetricsModel() : Serializable, Parcelable {
        @SerializedName("beChatUserCnt")
        var beChatUserCnt:Int=0

        @SerializedName("beViewCnt")
        var beViewCnt:Int=0

        @SerializedName("beFollowCnt")
        var beFollowCnt:Int=0

        /**
         * Reads beChatUserCnt, beViewCnt, then beFollowCnt, matching the write order below.
         */
        constructor(parcel: Parcel) : this() {
            beChatUserCnt = parcel.readInt()
            beViewCnt = parcel.readInt()
            beFollowCnt = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(beChatUserCnt)
            parcel.writeInt(beViewCnt)
            parcel.writeInt(beFollowCnt)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MetricsModel> {
            override fun createFromParcel(parcel: Parcel): MetricsModel {
                return MetricsModel(parcel)
            }

            override fun newArray(size: Int): Array<MetricsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android uses this to rebuild the outer bean, which in turn calls the nested creators through
     * readParcelable with each class's own loader.
     */
    companion object CREATOR : Parcelable.Creator<ReceptionistUserInfoBean> {
        override fun createFromParcel(parcel: Parcel): ReceptionistUserInfoBean {
            return ReceptionistUserInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<ReceptionistUserInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}

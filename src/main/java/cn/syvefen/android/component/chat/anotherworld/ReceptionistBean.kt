/*
 * Receptionist profile that Gson parses from the simple-info endpoint and that is passed between
 * screens as either Serializable or Parcelable. The secondary constructor and writeToParcel must
 * read and write the fields in the same order and with the same types. The CREATOR in the
 * companion rebuilds instances through that constructor.
 */
package cn.syvefen.android.component.chat.anotherworld

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReceptionistBean() : Serializable, Parcelable {
    @SerializedName("receptionistIdEcpt")
    var receptionistIdEcpt: String? = null
    @SerializedName("userName")
    var userName: String? = null
    @SerializedName("gender")
    var gender = 0
    @SerializedName("tags")
    var tags: String? = null
    @SerializedName("avatarUrl")
    var avatarUrl: String? = null
    @SerializedName("bodyImgUrl")
    var bodyImgUrl: String? = null
    @SerializedName("bgImgUrl")
    var bgImgUrl: String? = null
    @SerializedName("chatBgImgUrl")
    var chatBgImgUrl: String? = null
    @SerializedName("createTime")
    var createTime: String? = null
    @SerializedName("updateTime")
    var updateTime: String? = null
    /**
     * Defaults to true when the JSON omits the key, because Gson builds the object through the
     * no-argument constructor.
     */
    @SerializedName("hasShow")
    var hasShow = true
    @SerializedName("block")
    var block = false
    @SerializedName("auditStatus")
    var auditStatus = 0
    @SerializedName("dynamicBodyImgUrl")
    var dynamicBodyImgUrl: String? = ""
    @SerializedName("inspirationDialogueOpen")
    var inspirationDialogueOpen = false

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must be added at the same
     * position in both.
     */
    constructor(parcel: Parcel) : this() {
        receptionistIdEcpt = parcel.readString()
        userName = parcel.readString()
        gender = parcel.readInt()
        tags = parcel.readString()
        avatarUrl = parcel.readString()
        bodyImgUrl = parcel.readString()
        bgImgUrl = parcel.readString()
        chatBgImgUrl = parcel.readString()
        createTime = parcel.readString()
        updateTime = parcel.readString()
        // Booleans travel as ints: only 1 reads as true, and any other value reads as false.
        hasShow = parcel.readInt() == 1
        block = parcel.readInt() == 1
        auditStatus = parcel.readInt()
        dynamicBodyImgUrl = parcel.readString()
        inspirationDialogueOpen = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(receptionistIdEcpt)
        parcel.writeString(userName)
        parcel.writeInt(gender)
        parcel.writeString(tags)
        parcel.writeString(avatarUrl)
        parcel.writeString(bodyImgUrl)
        parcel.writeString(bgImgUrl)
        parcel.writeString(chatBgImgUrl)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeInt(if (hasShow) 1 else 0)
        parcel.writeInt(if (block) 1 else 0)
        parcel.writeInt(auditStatus)
        parcel.writeString(dynamicBodyImgUrl)
        parcel.writeInt(if (inspirationDialogueOpen) 1 else 0)
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: ParcelCreator = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ReceptionistBean> {
        override fun createFromParcel(`in`: Parcel): ReceptionistBean {
            return ReceptionistBean(`in`)
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<ReceptionistBean?> {
            return arrayOfNulls(size)
        }
    }
}

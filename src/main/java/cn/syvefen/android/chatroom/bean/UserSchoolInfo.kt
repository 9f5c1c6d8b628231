/*
 * Parcelable, read-only record of a user's education entries, operation counts, two message texts,
 * a group avatar and a classification id. Its constructor properties are private and reached only
 * through the explicit getter methods below.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and restores every primary constructor property, private ones included, so a
 * new constructor property is parcelled too.
 */
@Parcelize
class UserSchoolInfo(

    private val userEduDTOS: List<SchoolInfoModel>? = null,

    private val totalOperationCnt: Int = 0,

    private val canOperationCnt: Int = 0,

    private val addCntStr: String? = "",

    private val errorToast: String? = "",

    private val alumniGroupAvatar: String? = "",

    private val classifyLevel1Id: Int = -1
) : Parcelable {

    fun getUserEduDTOS(): List<SchoolInfoModel>? {
        return userEduDTOS
    }

    fun getTotalOperationCnt(): Int {
        return totalOperationCnt
    }

    fun getCanOperationCnt(): Int {
        return canOperationCnt
    }

    fun getAddCntStr(): String? {
        return addCntStr
    }

    fun getErrorToast(): String? {
        return errorToast
    }

    fun getAlumniGroupAvatar(): String? {
        return alumniGroupAvatar
    }

    /**
     * Returns -1 when no classification id was given.
     */
    fun getClassifyLevel1Id(): Int {
        return classifyLevel1Id
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}

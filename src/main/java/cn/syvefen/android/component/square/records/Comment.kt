/*
 * Parcelable comment record whose companion Parceler writes all 24 fields by hand with
 * Parcel.writeValue, in a fixed order. create builds an empty Comment and reads the fields back
 * with readValue in that same order, casting each one. Both sequences must change together,
 * because a field that is added, dropped or moved in only one of them shifts every later read into
 * the wrong field or into a ClassCastException.
 */
package cn.syvefen.android.component.square.records

import android.os.Parcel
import android.os.Parcelable
import cn.syvefen.android.square.comment.bean.CommentFile
import cn.syvefen.android.square.post.bean.WornMedal
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class Comment : Parcelable {
    private var id: Long = 0
    private var ownerPostId: Long = 0
    private var rootCommentId: Long = 0
    private var replyToId: Long? = 0
    private var content: String? = ""
    private var fileModels: List<CommentFile?>? = null
    private var atInfoModels: List<AtInfo>? = null
    private var state: String = ""
    private var createTime: Long? = 0
    private var modifyTime: Long? = 0
    private var authorId: Long? = 0
    private var authorIdEcpt: String? = ""
    private var authorAvatarName: String = ""
    private var authorAvatarColor: String = ""
    private var authorSchoolName: String? = ""
    private var authorNickName: String? = ""
    private var replyToContent: String? = null

    private var replyToFileModels: List<CommentFile?>? = null
    private var postContent: String? = ""
    private var postFileUrl: String? = ""
    private var postFileType: String = ""
    private var postFileDuration = 0

    /**
     * 佩戴勋章
     */
    private var superVIPMedal: WornMedal? = null

    /**
     * 关联商品链接
     */
    private var commodityUrl: String = ""

    companion object : Parceler<Comment> {
        override fun Comment.write(parcel: Parcel, flags: Int) {
            // writeValue tags each entry with its type, so nulls and boxed numbers survive the
            // round trip; list elements must also be types it accepts, or writing throws.
            listOf<Any?>(
                id, ownerPostId, rootCommentId, replyToId, content, fileModels, atInfoModels,
                state, createTime, modifyTime, authorId, authorIdEcpt, authorAvatarName,
                authorAvatarColor, authorSchoolName, authorNickName, replyToContent,
                replyToFileModels, postContent, postFileUrl, postFileType, postFileDuration,
                superVIPMedal, commodityUrl
            ).forEach { parcel.writeValue(it) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): Comment = Comment().apply {
            // readValue uses this loader to instantiate any Parcelable entries.
            val loader = Comment::class.java.classLoader
            // Each call consumes the next value, so the order of the assignments below is the read
            // order.
            fun next(): Any? = parcel.readValue(loader)
            // write always stores id, ownerPostId and rootCommentId as non-null Longs, so these
            // non-null casts hold for parcels it produced.
            id = next() as Long
            ownerPostId = next() as Long
            rootCommentId = next() as Long
            replyToId = next() as Long?
            content = next() as String?
            fileModels = next() as List<CommentFile?>?
            atInfoModels = next() as List<AtInfo>?
            state = next() as String? ?: ""
            createTime = next() as Long?
            modifyTime = next() as Long?
            authorId = next() as Long?
            authorIdEcpt = next() as String?
            authorAvatarName = next() as String? ?: ""
            authorAvatarColor = next() as String? ?: ""
            authorSchoolName = next() as String?
            authorNickName = next() as String?
            replyToContent = next() as String?
            replyToFileModels = next() as List<CommentFile?>?
            postContent = next() as String?
            postFileUrl = next() as String?
            postFileType = next() as String? ?: ""
            // The Int field comes back as a boxed Integer; any other type here means the sequence
            // has shifted.
            postFileDuration = next() as Int
            superVIPMedal = next() as WornMedal?
            commodityUrl = next() as String? ?: ""
        }
    }
}

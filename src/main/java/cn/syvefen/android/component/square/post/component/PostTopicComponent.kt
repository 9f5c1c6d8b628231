/*
 * Fills a post's topic tag row and routes tag clicks. When the post has no tags, bindData hides
 * the whole row and stops. Otherwise it sets the tags. If the post has a campus with a non-empty
 * name, it also puts a campus-bar tag first, carrying the school id.
 */
package cn.syvefen.android.component.square.post.component

import android.text.TextUtils
import android.view.View
import cn.syvefen.android.square.bean.Tag
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.PostComponentTopicBinding
import cn.syvefen.android.square.post.bean.Post
import cn.cynevel.android.component.SoulRouter
import app.util2.CollectionUtils2

/**
 * @Description 帖子标签
 */
class PostTopicComponent(private val binding: PostComponentTopicBinding) : BaseComponent<PostComponentTopicBinding, Post>(binding) {
    private val topicBinding: PostComponentTopicBinding = binding

    /**
     * Adds nothing beyond the base behaviour.
     */
    override fun onVisible() {
        super.onVisible()
    }

    override fun bindData(data: Post, position: Int) {
        super.bindData(data, position)
        if (CollectionUtils2.isEmpty(data.tags)) {
            topicBinding.root.visibility = View.GONE
            return
        }
        topicBinding.root.visibility = View.VISIBLE
        topicBinding.flowTags.setTags(data.tags)
        val campusModel = data.campusModel
        if (campusModel != null && !TextUtils.isEmpty(campusModel.name)) {
            val tag = Tag()
            tag.id = campusModel.schoolId.toLong()
            // This fixed name is what the click handler matches to recognise the campus tag.
            tag.name = "校园吧"
            topicBinding.flowTags.addTag(tag, 0)
        }
        topicBinding.flowTags.setOnTagClickListener { tag: Tag ->
            try {
                // Any tag whose name equals this text opens the school bar page, a real topic of
                // that name included. Other tags open the tag square with a "#"-prefixed topic and
                // the tag id.
                if (TextUtils.equals(tag.name, "校园吧")) {
                    SoulRouter.instance()
                            .build("/square/schoolBar")
                            .navigate()
                } else {
                    SoulRouter.instance()
                            .build("/square/tagSquareActivity")
                            .withString("topic", "#" + tag.name)
                            .withLong("tagId", tag.id)
                            .navigate()
                }
                // Runs after navigation for both kinds of tag and reports the tag id as a string.
                extraData?.itemPartClickListener?.onItemTagClick(data, tag.id.toString() + "")
            } catch (e: Exception) {
                // Exceptions from routing or the callback are caught and printed, so a bad tag
                // click does not propagate.
                e.printStackTrace()
            }
        }
    }
}

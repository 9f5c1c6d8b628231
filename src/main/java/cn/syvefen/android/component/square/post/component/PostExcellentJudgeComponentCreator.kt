/*
 * Creates the excellent-judge post component: it inflates CSqLayoutExcellentJudgeBinding against
 * the parent and wraps it in a PostExcellentJudgeComponent.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup
import app.square.component.BaseComponentFactory
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqLayoutExcellentJudgeBinding
import cn.syvefen.android.square.post.bean.Post

class PostExcellentJudgeComponentCreator : BaseComponentFactory<CSqLayoutExcellentJudgeBinding, Post>() {
    override fun buildComponent(parent: ViewGroup): BaseComponent<CSqLayoutExcellentJudgeBinding, Post> {
        // Passing parent with attachToRoot false gives the view its parent's layout params but
        // leaves attaching it to the caller.
        val binding = CSqLayoutExcellentJudgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostExcellentJudgeComponent(binding)
    }
}

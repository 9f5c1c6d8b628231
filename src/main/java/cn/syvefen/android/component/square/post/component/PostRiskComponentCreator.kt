/*
 * Factory that inflates PostComponentRiskBinding for a given parent and returns a
 * PostRiskComponent that wraps it.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup
import app.square.component.BaseComponentFactory
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.PostComponentRiskBinding
import cn.syvefen.android.square.post.bean.Post

class PostRiskComponentCreator : BaseComponentFactory<PostComponentRiskBinding, Post>() {
    override fun buildComponent(parent: ViewGroup): BaseComponent<PostComponentRiskBinding, Post> {

        // With attachToRoot false the parent only supplies layout params, and the caller attaches
        // the returned component's view.
        val binding = PostComponentRiskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostRiskComponent(binding)
    }
}

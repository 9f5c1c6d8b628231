/*
 * Declares the profile post list adapter: BaseSquareAdapter built from the given params, plus
 * UpFetchModule.
 */
package cn.syvefen.android.component.square.post

import app.square.component.PostComponentParams
import cn.syvefen.android.square.component.BaseSquareAdapter
import com.chad.library.adapter.base.module.UpFetchModule

class SquareUserAdapter(extraDataAction: PostComponentParams) : BaseSquareAdapter(extraDataAction), UpFetchModule

/*
 * Sets out a generic holder contract with context, data and extraData. onCreate and onBind do
 * nothing by default, while onCreateDef stores only the context and onBindDef only the data.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import android.content.Context
import cn.syvefen.android.component.square.main.SquareMainPlaceholder

interface SquareViewHolder<T> {

    var context: Context?
    var data: T?
    var extraData: SquareMainPlaceholder?

    fun onCreate(context: Context, extraData: SquareMainPlaceholder){

    }

    fun onBind(data: T, position: Int){

    }

    fun onCreateDef(context: Context, extraData: SquareMainPlaceholder){
        this.context=context
    }

    fun onBindDef(data: T, position: Int){
        this.data=data
    }

}

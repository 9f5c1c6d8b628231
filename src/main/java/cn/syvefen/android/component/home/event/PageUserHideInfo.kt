/*
 * Serializable event carrying one mutable flag, isUpdate, set at construction.
 */
package cn.syvefen.android.component.home.event

import java.io.Serializable

class PageUserHideInfo(var isUpdate:Boolean) : Serializable {

}

/*
 * Immutable pair of a description value and an entity value.
 */
package cn.syvefen.android.lib.common.bean

data class BeanWrapper<D,E> (val desc:D,val entity:E)

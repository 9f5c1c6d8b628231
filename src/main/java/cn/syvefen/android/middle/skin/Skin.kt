/*
 * Declares five factories, one per skin variant, each returning T.
 */
package cn.syvefen.android.middle.skin

interface Skin<T : Any> {
    fun createRedSkin(): T

    fun createGreySkin(): T

    fun createDaySkin(): T

    fun createNightSkin(): T

    fun createRedNightSkin(): T
}

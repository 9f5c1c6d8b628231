/*
 * Marker interface with no members, used only as a type tag.
 */
package cn.syvefen.android.utils

interface CommonViewCardType

package cn.syvefen.android.client.component.middle.platform.view

/**
 * Declares no members, so it adds a type but no behaviour.
 */
interface ISACallView

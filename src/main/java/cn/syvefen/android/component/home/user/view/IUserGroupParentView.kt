/*
 * Marker view contract for the parent screen of the user's follow groups; it adds nothing beyond
 * IView.
 */
package cn.syvefen.android.component.home.user.view

import cn.syvefen.lib.basic.mvp.IView

interface IUserGroupParentView : IView

/*
 * Lambda that gives AppUtils the alive activity from AppListenerHelper, looked up on each call.
 */
package cn.syvefen.android.component.startup

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper

internal val StartUpTask11ActivityProvider = { AppListenerHelper.getAliveActivity() }

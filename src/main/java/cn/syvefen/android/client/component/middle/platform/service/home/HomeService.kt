/*
 * Component service for the home module: setup, removing a fragment's toolbar, refreshing user
 * info with a Boolean callback, and building or opening the follow screen.
 */
package cn.syvefen.android.client.component.middle.platform.service.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.cynevel.android.component.IComponentService

interface HomeService : IComponentService {

    fun init()

    fun removeToolBar(fragment: Fragment)

    fun refreshUserInfo(onComplete:((Boolean)->Unit))

    fun getUserFollowIntent(context: Context): Intent

    fun jumpToFollowActivity(targetActivity: Activity, savedInstanceState: Bundle?)
}

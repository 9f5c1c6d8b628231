/*
 * View callbacks that receive a home-page post model and a possibly null topic list.
 */
package cn.syvefen.android.component.usercenter

import app.square.model.HomePagePostModel
import app.square.model.TopicListModel

interface IMetaUserView {
    fun updateHomePagePostList(homePagePost: HomePagePostModel)
    fun updateTopicList(topicList: TopicListModel?)
}

/*
 * Marker interface with no members, used as the model type in user card callbacks.
 */
package cn.syvefen.android.chatroom.callback

interface IUserInfoModel

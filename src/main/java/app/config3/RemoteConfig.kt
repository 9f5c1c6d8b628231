package app.config3

import app.config.ConfigCenter
import cn.mate.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.utils.ABTestManager
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import cn.syvefen.android.client.component.middle.platform.versioncompact.loadBlockConfig
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.executors.LightExecutor
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import task.NamedTask
import okhttp3.ring.RingOkNetWorkManager

/**
 * Singleton that holds a bundled copy of the "globalConfig" map and pushes it into several
 * consumers. fetchConfig parses the text from getConfigJson, then a second queued task passes that
 * one JsonObject to SConfiger, LoginABTestUtils, loadBlockConfig, CDNSwitchUtils, MMKV,
 * ABTestManager, SKV and RingOkNetWorkManager, and finally runs the caller's callback. The object
 * keeps no mutable state of its own, and each fetch parses the text again rather than caching the
 * parsed tree.
 */
object RemoteConfig {
    // Bundled default values of the remote config.
    private val configJson = """
{
  "globalConfig": {
    "publisher_photo_target_width": "1920",
    "chat_video_new_cnd_domain": "china-chat-img.aura.example",
    "useX5": "0",
    "audioMatchBGImg": "",
    "h5_bridge_retain_null": "false",
    "room_user_list_local_sort": "false",
    "ugc_startup_cache_key": "1",
    "square_local_post_Identifer": "1",
    "club_party_ktv_pitch_disable": "false",
    "comm_network_fill_para_pageid": "false",
    "ugc_input_placeholder_config": "{\"postDetailEmpty\":\"有点冷清，说点什么热闹一下\",\"postDetail\":\"友善评论，文明发言\",\"imageFull\":\"友善评论，文明发言\",\"videoFull\":\"友善评论，文明发言\"}",
    "ugc_releaseItem_resource_switch": "{\n    \"activityType\": \"2022-01-20\",\n    \"activityStatus\": 0\n}",
    "matchingMoxianResourceType": "3",
    "ugc_ttsdk_predownload_switch": "1",
    "autoReplyNoClickNum": "0",
    "ugc_post_risk_tips": "1.若同一用户在Aura多次发布同一内容，不会出现该提示\n2.Aura内首发原创的内容，不会出现该提示\n3.该提示仅对内容浏览者可见，作者不可见\n4.识别不是百分百准确，没有该提示的内容不代表一定是首发/原创内容",
    "video_new_cnd_open": "false",
    "adStationConf": "{\"station_url\":\"https://ad-h5-station-cdn.aura.example/station/dist.zip\",\"enable\":1,\"app_vs\":\"4.24.0\",\"station_vs\":\"5.4.4\",\"white_hosts\":[\"ad-h5-station-cdn.aura.example\"]}",
    "matchingMoxianBGM": "",
    "new_people_video_gudie": "https://app.aura.example/activity/#/operation?id=296&disableShare=true&off=1",
    "matchingGameBGImg": "",
    "chat_room_slide": "true",
    "bridge_host_whitelist": "[\"app.aura-partner.example\",\"pre-app.aura-internal.example\",\"test-app.aura-internal.example\",\"game-demo.aura-internal.example\",\"china-img.aura.example\",\"ul.aura-link.example\"]",
    "allay_sorrow_rule": "接通后开始计时，请友善礼貌地交流；\\n倒计时结束后，通话自动结束，双方也可以提前挂断。按实际通话时长计费，多的部分退回aura币；\\n提问者可续时。如提问者开启了自动续时，会在通话剩余3分钟时自动续费10分钟；\\n暂不支持医疗、投资理财、教育培训、迷信占卜类解忧咨询。本服务中用户上传、分享的信息仅为其个人的观点和立场，均不代表Aura的观点或立场，前述观点和立场也不构成Aura在任何领域方面的专业建议，Aura对此不承担任何责任。",
    "ktv_dress_up_the_mall": "true",
    "common_AppDownLoadURL": "https://ul.aura-link.example/app",
    "native_inc_realtime_als": "5a571c534056511e565b535c585b435b1e485b565d5c55565b535c585b1e515848410300011c485a47415a5d471e5347465d6d515e5b515957401e4856535c585b535c1e58415a561c5347465d1e405b59571c5f4055",
    "config_native_memory_limit": "10240",
    "matchingCityBGM": "",
    "ktv_macba_challenge": "true",
    "useZxing": "false",
    "old_cnd_chat_domain": "chat.cdn.aura.example",
    "groupchat_h5_share_enable": "true",
    "focus_square_refresh_time": "{\n    \"y1\":10,\n    \"y2\":60\n}",
    "matchingXiannvBullets": "语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有谩骂或骚扰行为，请立即举报",
    "meta_invite_entry_visible": "false",
    "friend_moment_private_guide_count": "7",
    "home_page_unread_bubble_level": "-1",
    "videoparty_flutter_model": "",
    "loveBell_show_timeInterval": "60",
    "secrete_bubble_time_switch": "600",
    "comm_network_disable_signversion3": "true",
    "ugc_comment_report_h5_switch": "1",
    "matchingMoxianBGImg": "",
    "ugc_theme_gray": "false",
    "square_pic_scale": "1",
    "allay_sorrow_anonymous_toast": "为保护许愿者隐私，通话及解忧铺其他页面均为许愿者匿名",
    "common_music_safely_stop": "false",
    "cp_nawa_emoji_disable": "true",
    "matchingGameResourceURL": "https://img.aura.example/app-source-prod/app-1/5/%E5%8A%A0%E9%80%9F%E5%8D%A1.mp4",
    "useNewSetAudioSessionWay": "true",
    "gc_send_im_check_enable": "true",
    "cp_entry_opt": "{\"cp_online_user_list\":true,\"new_enter_room_way\":false,\"discard_audio_session_config\":true}",
    "ugc_search_tabList_config": "综合,用户,话题,派对,群组",
    "matchingTip": "魂淡君正在帮你呼叫~请耐心等待哦",
    "IM_optimize": "{ \"39\": true, \"83\": true, \"77\": true, \"gift\": true }",
    "matchingXiannvResourceURL": "https://img.aura.example/app-source-prod/app-1/5/%E9%AD%94%E4%BB%99%E5%8D%A1-%E5%B8%A6%E6%96%87%E6%A1%88.mp4",
    "matchingSpeedUpGif": "https://china-img.aura.example/admin/2022-03-02/faeb992b-af50-45a5-a043-233ee00a88f8.gif",
    "cp_fast_match_ranking_url": "https://app.aura.example/activity-v3/quick-match/",
    "avatar_base_resource_pre_download": "true",
    "user_audio_info_adopted_purpose_notify": "我们仅为提供语音特效目的处理您的声音，不会用于识别个人的目的。",
    "global_window_interval_time": "10",
    "flowControlWhiteList": "[\"voice\",\"camera\",\"emoji\",\"ttf\",\"metaPlaza\"]",
    "ugc_tag_tagbrief_emptytitle": "为喜欢的话题留下专属词条吧~",
    "toast_defend_rule": "{\"regex\":\"[A-Za-z]|\\\\[|（|\\\\(\",\"keys\":[\"加载失败\",\"failed\",\"HTTP错误\",\"请求超时\",\"服务器失败\",\"renderCtx\",\"error\",\"未能完成操作\",\"客户端异常\"],\"specialKeys\":[]}",
    "matchingCityResourceURL": "https://img.aura.example/app-source-prod/app-1/5/%E5%90%8C%E5%9F%8E%E5%8D%A1-%E5%B8%A6%E6%96%87%E6%A1%88.mp4",
    "new_timeline_fragment_adapter": "true",
    "ugc_suqare_feedback_closeCountLimit": "3",
    "chat_gift_charm_activity": "1",
    "soul_memory_init": "{ \"enable\": true, \"per\": 10 }",
    "smart_associate_show_count": "10",
    "audioMatchAnonymousIcon": "https://china-img.aura.example/actv/1612841838023.png",
    "guard_so_path_p": "libyaqpro.,libyaqbasic.,libturingau.,libMMANDKSignature.",
    "matchingLocalResourceType": "3",
    "ugc_otherHome_followGuide_time": "{\"show\":9,\"hidden\":2}",
    "matchingXiannvGif": "",
    "chat_new_people_spam_link": "https://app.aura.example/feeling/#/?disableShare=true&activityIdEcpt=NGJIU0tUdU9SNFU9&pageIdEcpt=eGZyNUw2cXVoOWc9&pageType=1",
    "video_party_name": "脸基尼派对",
    "mem_native_so_activity_list": "cn.syvefen.cpnt_welnelor.alletor.AlleTorActivity,cn.syvefen.android.component.square.videoplay.VideoPlayPreviewActivityA,cn.syvefen.android.component.publish.ui.NewPublishActivity",
    "user_face_info_adopted_purpose_notify": "道具中的人脸特效仅用作本地效果实现，不会上传和采集您的人脸信息。",
    "adDynamicExp": "{\"chat_msg\":\"211036\",\"h5_station_update\":\"211037\",\"ios_ad_deeplink_report\":\"211135\",\"ad_deeplink_alert\":\"211270\",\"ad_label_position\":\"211369\",\"ad_tt_player\":\"211404\"}",
    "matchingSpeedUpBGM": "",
    "video_party_low_value_gift_animation": "false",
    "maskAttitudesLimit": "{\n    \"days\": 1,\n    \"times\": 1\n}",
    "new_people_fraud_content": "【星球防骗指南】1分钟了解骗子招数",
    "matchingLocalResourceURL": "https://img.aura.example/app-source-prod/app-1/5/%E5%AE%9A%E4%BD%8D%E5%8D%A1-%E5%B8%A6%E6%96%87%E6%A1%88.mp4",
    "home_page_unread_bubble_show_time": "10",
    "key_anonymous_user_avatar": "https://china-img.aura.example/android/res/acc_default_anonymous_icon.webp",
    "ugc_postDetail_followGuide_time": "{\n    \"show\": 5,\n    \"hidden\": 10\n}",
    "ugc_recommend_subtab_refresh_time": "{\"a\":10}",
    "adFunCommConf": "{\"ad_chat_show_gap\":30,\"dl_reserve_on_wifi_enable\":0,\"dl_failed_retry_enable:\":0,\"draw_banner_img_ratio\":0.9,\"draw_banner_img_enable\":1,\"dl_dialog_start_download_by_click\":1,\"diable_h5_dl\":0}",
    "matchingGameBGM": "",
    "matchingSpeedUpBGImg": "",
    "matchingGameTip": "",
    "meta_dressup_preset_avatar_switch": "true",
    "get_notice_unread_fromdb": "false",
    "matchingCityBGImg": "",
    "config_im_box_store_instance": "{\"isSwitch\": true,\"per\": 0}",
    "matchingBGM": "",
    "comm_network_enable_signversion3_path_list": "api-chat.aura.example/chat/user/info,chat-live.aura.example/live/roomer/list,chat-live.aura.example/live/getUseLuckyBagNow,chat-live.aura.example/live/fetchLuckyBag",
    "matchingSpeedUpResourceURL": "https://img.aura.example/app-source-prod/app-1/5/%E5%8A%A0%E9%80%9F%E5%8D%A1-%E5%B8%A6%E6%96%87%E6%A1%88.mp4",
    "werewolf_zoom_out": "true",
    "ugc_home_post_timeFilter_open": "true",
    "chat_control_pull_auction_time": "3000",
    "system_notice_list_icon": "https://img.aura.example/app-source-prod/app-1/5/system_notice_list_icon.png",
    "gameUseX5": "true",
    "ugc_two_sessions_resource_switch": "0",
    "cp_ktv_playback_signal_volume": "50",
    "ugc_tagSquare_followGuide_time": "{\"show\": 15,\"hidden\":5}",
    "matchingLocalTip": "",
    "cp_flowbag_can_soul_coin_pay": "1",
    "matchingBGImg": "",
    "androidDex2Oat": "true",
    "ktv_new_user_record_enable": "false",
    "adConversationsLimitCount": "2",
    "enableMyId": "0",
    "ugc_report_h5_switch_key": "true",
    "sdGuard": "{ \"limitSize\": 60, \"rate\": 12, \"per\": 100 }",
    "matchingLocalBGM": "",
    "common_router_block_config": "{\"4.58.0\":[{\"path\":\"/square/medalRank\",\"level\":1,\"content\":\"您当前使用的版本还不支持查看Aura星热榜，请升级到最新版查看aura星达人\",\"title\":\"温馨提示\",\"confirm\":\"升级体验\"}]}",
    "cp_nawa_digital_human_disable": "true",
    "matchingCityTip": "",
    "chat_guess_reach_strategy": "{\"icon\":\"https://img.aura.example/app-source-prod/app-1/38/chat_guess_fun.png\",\"content\":\"想更好的了解Ta吗？，来玩「酒馆猜拳」吧，赢了问Ta一个有趣的问题～保证话题聊不完！\",\"confirm\":\"邀Ta猜拳>\",\"confirmColor\":\"#8352EA\",\"days\":\"1\",\"times\":\"1\"}",
    "activity_center_entrance": "true",
    "matchingMoxianTip": "",
    "ugc_renderFrame_load_config": "1",
    "adClickArea": "0",
    "common_theme_graystyle_44": "false",
    "media_common_setting": "{\"deviceSetting\":{\"decode\":[{\"codeType\":\"soft\",\"devices\":[\"v2134a\",\"v2190a\",\"v2047a\",\"v2059a\",\"v2046a\"]},{\"codeType\":\"hard\",\"devices\":[]}]}}",
    "homepage_follow_popup_register_date": "2020-04-16",
    "new_content_event": "0",
    "flutterRunAfterLaunch": "false",
    "square_comment_float_time": "5",
    "permi_applist_req_dura": "14",
    "matchingCityGif": "",
    "increase_friendCircle_clipboard_newformat_switch": "true",
    "ugc_skin_peeler_switch_key": "0",
    "recommend_square_refresh_time": "{\"b\":5,\"c\":5,\"d\":5,\"e\":5,\"b1\":5,\"c1\":1,\"d1\":2,\"e1\":3,\"f1\":0,\"f2\":10,\"f3\":15,\"f4\":15,\"f5\":15,\"f6\":10,\"f7\":10,\"f8\":10,\"g1\":0,\"g2\":3,\"g3\":5}",
    "chat_share_domain_info": "{ \"chat_room\": \"https://w13.aura-share.example/\", \"group_chat\": \"https://w13.aura-share.example/\" }",
    "text_user_ip_introduce": "为维护网络安全、保障良好生态和社区的真实性，根据网络运营商数据，展示用户IP属地信息。",
    "chat_themeday_limitTime": "7",
    "video_party_share_enable": "true",
    "matchingMoxianBullets": "语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有谩骂或骚扰行为，请立即举报",
    "video_new_cnd_domain": "china-img.aura.example",
    "downloadBreakPoint": "true",
    "matchingXiannvBGImg": "",
    "videomatch_speedup_package_tips": "",
    "club_party_ktv_pitch_v8_disable": "true",
    "buzzExpiredDays": "15",
    "VideoChatLimitSwitch": "true",
    "ugc_tag_tagbrief_dialogContent": "话题词条是供auraer们表达对话题想法的小窗口。你可以通过发布话题词条，描述你对话题的理解和感受，让更多人认识、了解这个话题。\n魂淡君会对所有话题词条进行认真审核。真诚、有趣的词条将有机会被魂淡君选中，推荐给所有浏览话题的人看~ \n注意！发布内容不友好的词条可能会被关进小黑屋哦。",
    "native_inc_realtime_acc": "5347465d58411e5347465d515e5b51595740",
    "ai_patainer_config_switch": "1",
    "chat_superlike_show": "{\"showBelowMaxRound\":5,\"showTimesForOneIn7Days\":3,\"showTimesForAllIn7Days\":20,\"pinTopHour\":72}",
    "soul_cpc_hundred_skin_switch": "false",
    "video_party_display_metal_on_micro": "true",
    "matchingMoxianGif": "",
    "matchingCityBullets": "语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有谩骂或骚扰行为，请立即举报",
    "club_party_ktv_pitch_v8_new_disable": "false",
    "global_window_page_config": "[{\"pid\":\"square\",\"sf\":[0,1,2,3]},{\"pid\":\"chat\",\"sf\":[0,1,2,3]},{\"pid\":\"/square/location\",\"sf\":[0,1,2,3]},{\"pid\":\"/post/postDetail\",\"sf\":[0,1,2,3]},{\"pid\":\"/square/PostSearchActivity\",\"sf\":[0,1,2,3]},{\"pid\":\"/post/tagSquare\",\"sf\":[0,1,2,3]},{\"pid\":\"/bell/noticeTag\",\"sf\":[0,1,2,3]},{\"pid\":\"/square/schoolBar\",\"sf\":[0,1,2,3]},{\"pid\":\"/square/anonymous\",\"sf\":[0,1,2,3]},{\"pid\":\"/square/answer\",\"sf\":[0,1,2,3]},{\"pid\":\"/user/soulmateSpaceActivity\",\"sf\":[0,1,2,3]},{\"pid\":\"planet\",\"sf\":[0,1,2,3]},{\"pid\":\"me\",\"sf\":[0,1,2,3,-1]},{\"pid\":\"/account/userHomepage\",\"sf\":[0,1,2,3]}]",
    "buzz_say_hi_not_show_days": "3",
    "square_big_pic_scale": "1",
    "flutter_videoparty_white_list": "[]",
    "matchingBullets": "语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有谩骂或骚扰行为，请立即举报",
    "flowControlRate": "[{\"time\":20,\"rate\":100},{\"time\":21,\"rate\":100},{\"time\":22,\"rate\":100},{\"time\":23,\"rate\":100},{\"time\":0,\"rate\":100}]",
    "matchingSpeedUpTip": "",
    "ugc_newtabbar_resource_switch": "{\"activityType\" : \"2022-10-01\", \"activityStatus\" : 0}",
    "ugc_global_resource_switch": "{\n    \"activityType\": \"2022-20-23\",\n    \"activityStatus\": \"0\"\n}",
    "SayHi_show_count": "10",
    "matchingGameBullets": "语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有谩骂或骚扰行为，请立即举报",
    "matchingXiannvResourceType": "3",
    "list_installed_app": "[\"com.kmxs.reader\"]",
    "old_cnd_domain": "img.aura.example",
    "flutter_videoparty_cpu_list": "[\"SDM845\",\"SDM855\",\"Kirin990\"]",
    "h5_bridge_retain_null_2": "true",
    "museum_tabbar_enable": "false",
    "close_slide_room_push_to_global": "false",
    "room_can_share_to_square": "true",
    "music_market_switch": "false",
    "meta_invite_entry_visible_2": "true",
    "chat_group_new_remove_page_enable": "true",
    "smart_associate_not_show_days": "3",
    "secretfriend_release_hidden": "true",
    "matchingMoxianResourceURL": "https://img.aura.example/app-source-prod/app-1/5/%E9%AD%94%E4%BB%99%E5%8D%A1-%E5%B8%A6%E6%96%87%E6%A1%88.mp4",
    "adSoulVideoEnable": "true",
    "matchingLocalBullets": "语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有谩骂或骚扰行为，请立即举报",
    "silenceLandingPage": "[{\"startTime\":30,\"endTime\":9999,\"jumpUrl\":\"auragame://ul.aura-link.example/common/homepage?otherInfo=%7B%22squareType%22%3A%223%22%7D&tabType=0\",\"femaleJumpUrl\":\"\"}]",
    "matchingXiannvBGM": "",
    "adUrlBlackList": "[\"https://www.zhihu.com/people/\"]",
    "autoReplyNoClickDays": "20000",
    "chat_mask_exit_tip": "（聊满1颗心可获得1次匹配次数）",
    "ugc_video_tab_black_bgcolor": "true",
    "maskDefaultLimit": "{\n    \"days\": 1,\n    \"times\": 1\n}",
    "expression_custom_switch": "true",
    "eventid_black_list": "[\"APP_Time_Info\"]",
    "audioMatchAnonymousIconOther": "https://china-img.aura.example/actv/1612841838023.png",
    "matchingNewDefaultBGImg": "",
    "matchingGameGif": "",
    "ktv_volume_ratio_map": "{\"ktv_agora_mic_publish_volume_ratio\":\"2\",\"ktv_agora_In_ear_monitoring_volume_ratio\":\"1\",\"ktv_agora_bgm_playout_volume_ratio\":\"2\",\"ktv_agora_bgm_publish_volume_ratio\":\"1.4\",\"ktv_zego_mic_publish_volume_ratio\":\"2\",\"ktv_zego_In_ear_monitoring_volume_ratio\":\"1\",\"ktv_zego_bgm_playout_volume_ratio\":\"2\",\"ktv_zego_bgm_publish_volume_ratio\":\"1.4\"}",
    "ugc_request_timeout_count": "3",
    "ugc_common_activity_time_config": "{\n  \"start\": \"1669809600\",\n  \"end\": \"1670414400\",\n  \"activityStatus\": \"0\",\n  \"publishSwitchConfig\": \"1\"\n}",
    "home_page_unread_limit_uv": "4",
    "adComments": "10",
    "new_cnd_chat_domain": "china-chat-img.aura.example",
    "ui_listScrollView_lessOrEqual": "false",
    "sdk_questmobile_disable": "false",
    "matchingGif": "",
    "ugc_post_like_lottie_config_switch": "true",
    "music_publish_cms_switch": "true",
    "new_people_defraud_guide": "https://app.aura.example/feeling/#/?disableShare=true&activityIdEcpt=NGJIU0tUdU9SNFU9&pageIdEcpt=eGZyNUw2cXVoOWc9&pageType=1",
    "matchingCityResourceType": "3",
    "matchingSpeedUpBullets": "语音聊天中，请保持善意和真诚哦;试试从引力签寻找对方感兴趣的话题吧;对方如有谩骂或骚扰行为，请立即举报",
    "mem_native_so_path_ignore_list": "libflutter,libapp.so",
    "feature_ios_AiReading_Control": "true",
    "matchingXiannvTip": "",
    "chat_user_ext_info": "{ \"enable\": true, \"per\": 100 }",
    "buzzNoClickTimes": "3",
    "comm_nav_trans_lock_enable": "true",
    "matchingGameResourceType": "3",
    "search_bar_switch": "1",
    "chat_msgbox_base_count": "6",
    "config_im_box_store_v3": "{\"per\":100}",
    "config_im_box_store_v2": "{\"per\":0}",
    "matchingLocalBGImg": "",
    "config_native_memory_can_init": "true",
    "matchingLocalGif": "",
    "home_page_unread_limit": "6",
    "increase_friendCircle_clipboard_switch": "true",
    "new_people_video_content": "Hi~欢迎来到Aura星球，看看大家都在玩什么",
    "ugc_comment_sort_postId": "2794700000",
    "matchingSpeedUpResourceType": "3",
    "show_card_record_entrance": "true",
    "new_cnd_domain": "china-img.aura.example",
    "group_chat_limit": "{\"chatroom_enterance\":true,\"group_address_book_enterance\":true,\"group_square_create\":true,\"group_detail_preview\":true}",
    "chat_group_refer_reply_enable": "true",
    "chat_ktv_pay_topping_switch": "true"
  }
}
    """.trimIndent()

    /**
     * Returns the constant every time, unchanged. trimIndent on the raw string drops only the
     * blank first and last lines: the opening brace sits at column 0, so the smallest common
     * indent is zero and no spaces are stripped from the JSON lines. Every value is a JSON string,
     * numbers and flags included, such as "1920" or "false", so each reader has to convert the
     * text itself.
     */
    fun getConfigJson(): String {
        // Because this is a raw string, backslashes reach the JSON parser as written. A \" inside
        // a value becomes a quote, so entries like ugc_input_placeholder_config or cp_entry_opt
        // hold JSON text that has to be parsed a second time by whoever reads them. A \n becomes a
        // real newline, while the \\n in allay_sorrow_rule decodes to a literal backslash followed
        // by n.
        return configJson
    }

    @JvmStatic
    fun refreshConfig() {
        // Passing null means nobody is told when the work ends; each ?.invoke below skips it on
        // both the success path and the fallback path.
        fetchConfig(null)
    }

    @JvmStatic
    fun fetchConfig(callback: (() -> Unit)?) {
        // The whole job is queued through LightExecutor.executeIo, so fetchConfig returns to its
        // caller before any parsing or updating happens. A caller that needs the new values must
        // wait for callback instead of reading them right after this call.
        LightExecutor.executeIo(object : NamedTask("config") {
            override fun execute() {
                // This try covers only the parse and the queuing of the inner task. An exception
                // thrown later inside the inner task's execute runs outside this block, so it
                // never reaches the catch or saveConfig.
                try {
                    // Builds a fresh JsonObject whose single top-level member is "globalConfig".
                    // Malformed text makes fromJson throw, which sends control to the catch below.
                    val jsonObject = Gson().fromJson(getConfigJson(), JsonObject::class.java)
                    "appolo jsonobject :   $jsonObject"
                    // Second task, queued from inside the first one. Its steps run only after
                    // parsing has succeeded, one after another in the order written. All of them
                    // share the same jsonObject instance, so a consumer that changes it would
                    // affect the ones that follow.
                    LightExecutor.executeIo(object : NamedTask("absave") {
                        override fun execute() {
                            // SConfiger receives the whole object, outer "globalConfig" wrapper
                            // included. The consumers below get the same full object, and each
                            // picks out its own entries.
                            SConfiger.updateConfig(jsonObject)
                            LoginABTestUtils.parseConfigResult(jsonObject)
                            // loadBlockConfig is a top-level function from the versioncompact
                            // package. It takes the same object as the other consumers.
                            loadBlockConfig(jsonObject)
                            // CDNSwitchUtils also receives the full object; parsing here has no
                            // effect on the calls before or after it.
                            CDNSwitchUtils.parseImgDomain(jsonObject)
                            // This is the only value this method reads by key itself. It goes
                            // through globalConfig and then the named key, and each step uses ?.,
                            // so a missing globalConfig object or a missing key passes null to
                            // putString instead of stopping the chain. With the bundled text the
                            // stored value is "false", held as a string and not as a boolean.
                            MMKV.defaultMMKV().putString("sdk_questmobile_disable", jsonObject?.getAsJsonObject("globalConfig")?.get("sdk_questmobile_disable")?.asString)
                            // ABTestManager receives the whole object, just like the consumers
                            // before it.
                            ABTestManager.saveAbConfig(jsonObject)
                            // Second call into LoginABTestUtils, made after the AB config is
                            // saved; the earlier parseConfigResult call received the same object.
                            LoginABTestUtils.parseSearchBarSwitch(jsonObject)
                            // Copies a boolean from ConfigCenter into SKV.multi() under the same
                            // key name, with true passed as the second argument to getBoolean. The
                            // key is not among the entries in configJson, so this value does not
                            // come from the JsonObject parsed above.
                            SKV.multi().putBoolean(
                                "comm_network_disable_get_autoretry",
                                ConfigCenter.getBoolean(
                                    "comm_network_disable_get_autoretry",
                                    true))
                            // Passes ConfigCenter's boolean for comm_network_souluasuffix_disable
                            // to the network manager, again with true as the second argument. That
                            // key is not in configJson either.
                            RingOkNetWorkManager.updateConfig(
                                ConfigCenter.getBoolean("comm_network_souluasuffix_disable",
                                    true))
                            // Runs last in the inner task, so every consumer call above has
                            // returned before the callback fires. A null callback is skipped.
                            callback?.invoke()
                        }
                    })
                } catch (ex: Exception) {
                    // Prints the trace and carries on. Nothing is rethrown, so the caller learns
                    // nothing about the failure beyond its callback still being run through
                    // saveConfig.
                    ex.printStackTrace()
                    // Fallback path: the callback still fires, but none of the consumers in the
                    // inner task are updated, so they keep whatever values they held before.
                    saveConfig(callback)
                }
            }
        })
    }

    /**
     * Queues a single task whose only step is running callback; no config data is written here. It
     * serves as the failure path of fetchConfig, keeping the promise that the callback is always
     * invoked.
     */
    fun saveConfig(callback: (() -> Unit)?) {
        // Uses the same executor and the same task name "absave" as the success path. On either
        // path, the callback therefore reaches the caller from a task queued on
        // LightExecutor.executeIo, not from the thread that called fetchConfig.
        LightExecutor.executeIo(object : NamedTask("absave") {
            override fun execute() {
                // With a null callback the queued task finishes without doing anything.
                callback?.invoke()
            }
        })
    }
}

/*
 * Merges the row-level listener interfaces of the chat message widgets into one type, so a single
 * object can serve as the listener for every row kind: audio, image, prompt text, invite button,
 * text link, gift tip, light interaction and item click. BaseFloatConversationFragment implements
 * it with default behaviour.
 */
package cn.syvefen.android.component.chat.floatconversation

import cn.syvefen.android.component.chat.widget.AbsChatDualItem
import cn.syvefen.android.component.chat.widget.PromptText
import cn.syvefen.android.component.chat.widget.RowAudio
import cn.syvefen.android.component.chat.widget.RowImage
import cn.syvefen.android.component.chat.widget.RowPokeItOnLightInteractionCallBack
import cn.syvefen.android.component.chat.widget.`RowRingmateInvite$OnButtonClickListener`
import cn.syvefen.android.component.chat.widget.RowTextLink
import cn.syvefen.android.component.chat.widget.`RowToastGiftGivingTips$Callback`

interface IChatMsgListener : RowAudio.BubbleVoiceListener, RowImage.OnBubbleClickListener,
    PromptText.BubbleClickListener, `RowRingmateInvite$OnButtonClickListener`,
    RowTextLink.onBuzzLicitGuideListener,
    `RowToastGiftGivingTips$Callback`, //礼品赠送
    RowPokeItOnLightInteractionCallBack,
    AbsChatDualItem.OnRowChatItemClickListener

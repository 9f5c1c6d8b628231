/*
 * Renders a tip row whose JSON content parses to a CommonTipTextBean holding a title, an optional
 * link text and an optional head image. bindContent hands every bind to bindTextLink, which shows
 * the link only when its text is set and attaches a click handler that branches on the bean's
 * type. handleLinkClick records a tracking event and routes by type to a fixed H5 page, to the
 * bean's URL, or nowhere; unknown types fall through to the bean's URL.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.AppConfig2;
import app.im3.JsonUtils;
import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.bean.CommonTiTypeEnum;
import cn.syvefen.android.client.component.middle.platform.bean.CommonTipTextBean;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.business.ConversationGuideStore;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;

import web.UrlBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * Single-layout item; onCreateViewHolder creates its holders and bindContent fills them.
 */
public class RowTextLink extends BaseChatSingleItem<RowTextLink.TextLinkViewHolder> {
    public interface onBuzzLicitGuideListener {
    }

    /**
     * Set once in the constructor; the interface declares no methods.
     */
    private final onBuzzLicitGuideListener listener;

    public RowTextLink(onBuzzLicitGuideListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.c_ct_view_text_link;
    }

    @SuppressLint("CheckResult")
    private void bindTextLink(ImMessage imMessage, TextLinkViewHolder holder) {
        // A message with no chat body, or with empty content, returns before any view is touched,
        // so the holder keeps what it showed before.
        if (imMessage.getChatMessage() == null) {
            return;
        }
        JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        if (TextUtils.isEmpty(jsonMsg.content)) {
            return;
        }
        CommonTipTextBean tipTextBean = JsonUtils.fromJson2(jsonMsg.content, CommonTipTextBean.class);
        // The title is written on every bind that gets past the checks above.
        holder.textView.setText(tipTextBean.getTitle());
        // The click lambda captures this bind's bean, so a recycled holder's link acts on the
        // message bound to it last.
        if (!TextUtils.isEmpty(tipTextBean.getUrlText())) {
            holder.textLinkView.setVisibility(View.VISIBLE);
            holder.textLinkView.setText(tipTextBean.getUrlText());
            holder.textLinkView.setOnClickListener(v -> {

                handleLinkClick(tipTextBean, v);
            });
        } else {
            holder.textLinkView.setVisibility(View.GONE);
        }

        // With an image URL, Glide loads it into the head view; without one, the view stays
        // visible only for the buzz-licit guide type and keeps whatever it already shows.
        if (!TextUtils.isEmpty(tipTextBean.getImg())) {
            Glide.with(holder.headImageView)
                    .load(tipTextBean.getImg())
                    .into(holder.headImageView);
            holder.headImageView.setVisibility(View.VISIBLE);
        } else {
            if (CommonTiTypeEnum.BUZZ_LICIT_GUIDE.getType().equals(tipTextBean.getType())) {
                holder.headImageView.setVisibility(View.VISIBLE);
            } else {
                holder.headImageView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Each test calls equals on the constant's type, so a null bean type matches no case and
     * reaches the final branch, which navigates to the bean's URL. The smart-reply guide resets
     * the guide count, records a click and opens the intelligent-setting page. The buzz-licit
     * guide does nothing. The lucky-star and rabbit types each record their own event, then open
     * the bean's URL.
     */
    private static void handleLinkClick(CommonTipTextBean tipTextBean, View v) {
        if (CommonTiTypeEnum.SMART_REPLY_GUIDE.getType().equals(tipTextBean.getType())) {
            ConversationGuideStore.INSTANCE.resetShowGuideCount();
            PlatformTrackRecorder.recordClick("smartreply_box_click");
            SoulRouter.instance().build(Const.H5URL.intelligentSetting).navigate();
        } else if (CommonTiTypeEnum.BUZZ_LICIT_GUIDE.getType().equals(tipTextBean.getType())) {
            // 不处理
        } else if (CommonTiTypeEnum.LUCKY_STAR_COLLECT.getType().equals(tipTextBean.getType())) {
            PlatformTrackRecorder.recordClick("Luckystar_Collect_clk");
            SoulRouter.instance().build(tipTextBean.getUrl()).navigate();
        } else if (CommonTiTypeEnum.LUCKY_STAR_PROCESS.getType().equals(tipTextBean.getType())) {
            // 任务进展查看
            PlatformTrackRecorder.recordClick("Luckystar_Progress_clk");
            SoulRouter.instance().build(tipTextBean.getUrl()).navigate();
        } else if (CommonTiTypeEnum.RABBIT_ACTIVITY.getType().equals(tipTextBean.getType())) {
            PlatformTrackRecorder.recordClick("IM_magicrabbit_clk");
            SoulRouter.instance().build(tipTextBean.getUrl()).navigate();
        } else if (CommonTiTypeEnum.PENDANT_GUIDE_TIP.getType().equals(tipTextBean.getType())) {
            //点击购买挂件tip
            UserSession.getAvatar();
            // In teenage mode, when function settings are loaded, a toast is shown and the method
            // returns before navigation and tracking.
            FuncSetting funcSetting = AppConfig2.funcSetting;
            if (funcSetting != null && funcSetting.isTeenageMode) {
                ToastPresenter.showString("很抱歉，青少年模式下暂不支持该功能");
                return;
            }
            // The pendant page URL is the app base URL plus the fixed query parameters
            // viewport=cover and show=1.
            HashMap<String, Object> queryMap = new HashMap<>();
            queryMap.put("viewport", "cover");
            queryMap.put("show", "1");
            SoulRouter.instance().build("/H5/H5Activity")
                    .withString("url", UrlBuilder.build(Const.appBaseUrl + "/account/#/profile/my-pendant", queryMap))
                    .navigate();

            // Recorded only after navigation has been requested.
            PlatformTrackRecorder.recordClick("ChatDetail_HeadwearBuy_Clk");
        } else {
            SoulRouter.instance().build(tipTextBean.getUrl()).navigate();
        }
    }

    @Override
    protected void bindContent(@NonNull TextLinkViewHolder holder, @NonNull ImMessage imMessage, int position, @NonNull List<Object> payloads) {
        bindTextLink(imMessage, holder);
    }

    @Override
    public TextLinkViewHolder onCreateViewHolder(View itemView) {
        return new TextLinkViewHolder(itemView);
    }

    /**
     * Looks up the title, link and head views once for each holder.
     */
    static class TextLinkViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView textView;
        TextView textLinkView;
        ImageView headImageView;

        TextLinkViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = obtainView(R.id.text);
            textLinkView = obtainView(R.id.text_link);
            headImageView = obtainView(R.id.img_head);
        }
    }
}

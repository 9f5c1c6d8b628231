/*
 * Binds avatar card models to list rows: name, deduction count, current and original price, a
 * discount badge styled by the user's super-VIP status, and a looping Lottie animation.
 * onCreateViewHolder inflates the row and configures the animation once per holder.
 * onBindViewHolder fills the row for each position and wires a confirm click that records an
 * analytics event and posts a GiftPropBean on the event bus.
 */
package chat.item.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chat3.GiftPropBean;
import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.profile.UserSession;
import recycler.BaseRecyclerAdapter;
import app.rxutil.RxUtils2;
import app.util2.DisplayUtils;

import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.syvefen.ringgift.bean.AvatarCard;

public class AvatarCardAdapter extends BaseRecyclerAdapter<AvatarCard, AvatarCardAdapter.AvatarCardViewHolder> {

    @Override
    public void onBindViewHolder(Context context, AvatarCard model, AvatarCardViewHolder viewHolder, int position) {
        viewHolder.nameView.setText(model.name);
        // The description inserts the model's deduction count into a fixed Chinese template.
        viewHolder.descView.setText(String.format("任意抵扣%d件捏脸道具", model.deductions));
        // The struck-through original price is shown only when it differs from the current price;
        // the discount layout follows the same rule below.
        viewHolder.originalPriceView.setVisibility(model.originalPrice != model.price ? View.VISIBLE : View.GONE);
        viewHolder.originalPriceView.setText(String.format("%dLumo币", model.originalPrice));
        viewHolder.priceView.setText(String.format("%dLumo", model.price));
        AssetManager assets = AppHolder.getContext().getAssets();
        // The font is loaded from the app's assets on every bind and applied to both price views.
        viewHolder.priceView.setTypeface(Typeface.createFromAsset(assets, "DIN-Condensed-Bold-2.ttf"));
        viewHolder.originalPriceView.setTypeface(Typeface.createFromAsset(assets, "DIN-Condensed-Bold-2.ttf"));
        viewHolder.discountLayout.setVisibility(model.originalPrice != model.price ? View.VISIBLE : View.GONE);
        // Strike-through is added to the existing paint flags.
        viewHolder.originalPriceView.getPaint().setFlags(viewHolder.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Registered on the confirm view through RxUtils2.throttleClicks; the handler tracks the
        // item identity and posts a GiftPropBean built from 1 and the model.
        RxUtils2.throttleClicks(o -> {
            AnalyticsTracker.trackSendGiftLayerSend(1, model.itemIdentity);
            EventBusHelper.post(new GiftPropBean(1, model));
        }, viewHolder.confirmView);
        // Starts the animation configured in onCreateViewHolder, which repeats without end.
        viewHolder.animView.playAnimation();
        // The height is half of the screen width minus 32dp. Example: a 1080px screen at density 3
        // gives (1080 - 96) / 2 = 492px.
        viewHolder.backgroundView.getLayoutParams().height = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(32.0F)) / 2f);
        viewHolder.backgroundView.setBackgroundResource(R.drawable.bg_card_red);
        // Super-VIP users get the VIP icon, the super-price text and one color resource; other
        // users get the sale icon and a different color.
        if (UserSession.isSuperVip()) {
            viewHolder.saleIconView.setImageResource(R.drawable.c_ct_icon_vip_small);
            viewHolder.discountView.setText(AppHolder.getContext().getResources().getString(R.string.c_ct_super_price));
            viewHolder.discountView.setTextColor(AppHolder.getContext().getResources().getColor(R.color.color_F2C058));
        } else {
            viewHolder.saleIconView.setImageResource(R.drawable.c_ct_icon_sale);
            viewHolder.discountView.setTextColor(AppHolder.getContext().getResources().getColor(R.color.color_FF7400));
        }
    }

    @Override
    public AvatarCardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        AvatarCardViewHolder holder = new AvatarCardViewHolder(
                inflater.inflate(R.layout.c_ct_layout_avatar_card, container, false));
        // Asset folder, animation file and infinite repeat are set once per holder here, so
        // binding only has to start playback.
        holder.animView.setImageAssetsFolder("icon_avatar_card_img/");
        holder.animView.setAnimation("lot_avatar_card_img.json");
        holder.animView.setRepeatCount(LottieDrawable.INFINITE);
        return holder;
    }

    /**
     * Looks up the row's views once at creation so binding does not search the view hierarchy
     * again.
     */
    class AvatarCardViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView descView;
        TextView locationView;
        TextView confirmView;

        TextView originalPriceView;
        LottieAnimationView animView;

        ImageView saleIconView;
        RelativeLayout backgroundView;
        TextView discountView;
        TextView priceView;
        LinearLayout discountLayout;

        AvatarCardViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_cardName);
            descView = itemView.findViewById(R.id.tv_desc);
            locationView = itemView.findViewById(R.id.tv_location);
            confirmView = itemView.findViewById(R.id.tv_confirm);

            originalPriceView = itemView.findViewById(R.id.tv_origin_price);
            animView = itemView.findViewById(R.id.lav_img);

            saleIconView = itemView.findViewById(R.id.iv_sale_icon);
            backgroundView = itemView.findViewById(R.id.rl_bg);
            discountView = itemView.findViewById(R.id.iv_discount);
            priceView = itemView.findViewById(R.id.tv_price);
            discountLayout = itemView.findViewById(R.id.ll_discount);
        }
    }
}

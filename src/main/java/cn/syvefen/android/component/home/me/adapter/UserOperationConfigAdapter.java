/*
 * Shows a user's operation entries (brand, tag and image banner) in a RecyclerView. It picks one
 * of three layouts from the list size and from the source of a single entry. Each holder binds one
 * entry and sets a click listener. The listener routes by source, to the mall shop H5 page, the
 * tag list activity, the tag square or the banner's target. It then logs a click through
 * trackClick or trackBannerClick, which both build their event map from targetUid and homeParams.
 * The view type and the ViewHolderC widths depend on operations.size() at bind time, so a change
 * to the list has to be followed by a notify call.
 */
package cn.syvefen.android.component.home.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.me.activity.UserTagListActivity;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.component.componentlib.service.user.bean.BrandUserOperation;

import java.util.HashMap;
import java.util.List;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;

import transform.RoundedCornersTransform;

import app.chat.group.H5Router;

import web.UrlBuilder;

public class UserOperationConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the constructor and read on every count, type and bind call, so it
     * must be non-null.
     */
    private List<BrandUserOperation> operations;
    private Context context;
    private final UserHomeParams homeParams;
    private final String targetUid;
    /**
     * Layout codes returned by getItemViewType: 1 for a lone non-banner entry, 2 for a lone banner
     * (source 3) and 3 for any other list size.
     */
    private final int viewTypeA = 1;
    private final int viewTypeB = 2;
    private final int viewTypeC = 3;

    public UserOperationConfigAdapter(Context context, List<BrandUserOperation> operations, UserHomeParams homeParams, String targetUid) {
        this.operations = operations;
        this.context = context;
        this.homeParams = homeParams;
        this.targetUid = targetUid;
    }

    /**
     * Logs nothing when homeParams is null. Type 1 sends the brand click event and type 2 the tag
     * banner event; any other value builds the map and sends nothing.
     */
    private void trackClick(int type) {
        if (homeParams == null) return;

        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("tUid", targetUid);

        // 优先取推荐场景的算法扩展字段
        String algExt = homeParams.fromRecommend && homeParams.post != null ? homeParams.post.algExt : "-100";
        map.put("algExt", algExt);

        // The post id wins when a post is present. Otherwise postId is used if it is not negative,
        // so postId 7 gives "7" and postId -1 gives "-100". The mixed int/String ternary is boxed
        // and passed to String.valueOf(Object).
        String pappId = homeParams.post != null
                ? String.valueOf(homeParams.post.id)
                : String.valueOf(homeParams.postId >= 0 ? homeParams.postId : "-100");
        map.put("pId", pappId);

        if (type == 1) {
            // 品牌模块点击
            cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAMain_BrandClick", "HomePage_TAMain", map, null);
        } else if (type == 2) {
            // 标签模块点击
            cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2.getInstance()
                    .onEvent("clk", "HomeTAMain_TagBannerClick", "HomePage_TAMain", map, null);
        }
    }

    /**
     * Same tUid, algExt and pId fields as trackClick, plus the banner name. A null or empty name
     * is sent as an empty string. It also returns early when homeParams is null.
     */
    private void trackBannerClick(String bannerName) {
        if (homeParams == null) return;
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("tUid", targetUid);
        String algExt = homeParams.fromRecommend && homeParams.post != null ? homeParams.post.algExt : "-100";
        map.put("algExt", algExt);
        String pappId = homeParams.post != null
                ? String.valueOf(homeParams.post.id)
                : String.valueOf(homeParams.postId >= 0 ? homeParams.postId : "-100");
        map.put("pId", pappId);
        map.put("bannerName", TextUtils.isEmpty(bannerName) ? "" : bannerName);
        cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2.getInstance()
                .onEvent("clk", "HomeTAMain_OpBannerClick", "HomePage_TAMain", map, null);
    }

    @Override
    public int getItemCount() {
        // Throws if operations is null, since nothing here guards the size call.
        return operations.size();
    }

    /**
     * Ignores position, so every row of one list shares a type. Example: one entry with source 1
     * gives A, one entry with source 3 gives B, and two or more entries give C whatever their
     * sources. An empty list never asks for a type.
     */
    @Override
    public int getItemViewType(int position) {
        if (operations.size() == 1) {
            if (operations.get(0).source != 3) {
                return viewTypeA;
            } else {
                return viewTypeB;
            }
        } else {
            return viewTypeC;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips empty lists and null entries. A recycled holder then keeps whatever the previous
        // bind left in it.
        if (CollectionUtils2.isEmpty(operations) || operations.get(position) == null) {
            return;
        }
        // The holder cast matches because onCreateViewHolder built this holder for the same type
        // code.
        switch (getItemViewType(position)) {
            case viewTypeA:
                ((ViewHolderA) holder).bind(operations.get(position));
                break;
            case viewTypeB:
                ((ViewHolderB) holder).bind(operations.get(position));
                break;
            case viewTypeC:
                ((ViewHolderC) holder).bind(operations.get(position));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only codes 1 to 3 reach here from getItemViewType. Any other code would return null to
        // RecyclerView.
        if (viewType == viewTypeA) {
            return new ViewHolderA(LayoutInflater.from(context).inflate(R.layout.c_usr_userhome_operationconfig_item_a, parent, false));
        } else if (viewType == viewTypeB) {
            return new ViewHolderB(LayoutInflater.from(context).inflate(R.layout.c_usr_userhome_operationconfig_item_b, parent, false));
        } else if (viewType == viewTypeC) {
            return new ViewHolderC(LayoutInflater.from(context).inflate(R.layout.c_usr_userhome_operationconfig_item_c, parent, false));
        }
        return null;
    }

    /**
     * Row for a single non-banner entry, with icon and title.
     */
    public class ViewHolderA extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private ImageView icon;
        private TextView title;

        public ViewHolderA(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            icon = itemView.findViewById(R.id.ivIcon);
            title = itemView.findViewById(R.id.ivTitle);
        }

        public void bind(BrandUserOperation brandUserOperationItem) {
            // Source 1 gets the mall icon. Every other source, including 4 and 5, gets the tag
            // icon.
            icon.setImageResource(brandUserOperationItem.source == 1 ? R.drawable.c_usr_perspage_icon_haowu : R.drawable.c_usr_perspage_icon_tag);
            title.setText(TextUtils.isEmpty(brandUserOperationItem.content) ? "" : brandUserOperationItem.content);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Source 1 opens the mall shop H5 page with brandId (empty when missing).
                    // Source 2 opens the tag list activity with brandTagId. Sources 4 and 5 open
                    // the tag square with "#" + brandTagId. Any other source neither navigates nor
                    // logs.
                    if (brandUserOperationItem.source == 1) {
                        HashMap<String, String> mallParams = new HashMap<>();
                        mallParams.put("brandId", TextUtils.isEmpty(brandUserOperationItem.brandTagId) ? "" : brandUserOperationItem.brandTagId);
                        H5Router.open(Const.H5URL.mallShop, mallParams, false);
                        trackClick(1);
                    } else if (brandUserOperationItem.source == 2) {
                        context.startActivity(UserTagListActivity.Companion.createIntent(context, brandUserOperationItem.brandTagId));
                        trackClick(2);
                    } else if (brandUserOperationItem.source == 4 || brandUserOperationItem.source == 5) {
                        SoulRouter.instance().build("/square/tagSquareActivity")
                                .withString("topic", "#" + brandUserOperationItem.brandTagId)
                                .navigate();
                        trackClick(2);
                    }
                }
            });
        }
    }

    /**
     * Full-width image banner for a single source-3 entry.
     */
    public class ViewHolderB extends RecyclerView.ViewHolder {
        private ImageView background;

        public ViewHolderB(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.ivBg);
        }

        public void bind(BrandUserOperation brandUserOperationItem) {
            // An empty imgUrl hides the item view and leaves the height untouched. Nothing here
            // makes the item visible again on a later bind.
            if (TextUtils.isEmpty(brandUserOperationItem.imgUrl)) {
                itemView.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams layoutParams1 = background.getLayoutParams();
                // The height keeps a 57:10 aspect ratio over the width left after 40dp of margins.
                // Example: a 1080px screen where 40dp is 120px gives (1080 − 120) × 10 / 57 =
                // 168.4, which truncates to 168px.
                layoutParams1.height = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(40)) * 10 / 57f);
                background.setLayoutParams(layoutParams1);
            }
            // The same drawable serves as the loading placeholder and the error image. The corners
            // are rounded by 8.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.c_usr_placeholder_loading_corner_usertaglist)
                    .error(R.drawable.c_usr_placeholder_loading_corner_usertaglist)
                    .transform(new RoundedCornersTransform(8));
            Glide.with(context)
                    .asDrawable()
                    .apply(requestOptions)
                    .load(TextUtils.isEmpty(brandUserOperationItem.imgUrl) ? "" : brandUserOperationItem.imgUrl)
                    .into(background);
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does nothing unless targetInfo is set. Type 1 opens targetInfo as
                    // a shareable H5 page with back support. Type 2 opens the tag square for "#" +
                    // targetInfo. For any other type nothing opens, but the banner click is still
                    // logged.
                    if (!TextUtils.isEmpty(brandUserOperationItem.targetInfo)) {
                        if (brandUserOperationItem.type == 1) {
                            // 跳转h5页面
                            SoulRouter.instance().build("/H5/H5Activity")
                                    .withString("url", UrlBuilder.build(brandUserOperationItem.targetInfo, null))
                                    .withBoolean("isShare", true)
                                    .withBoolean("support_back", true)
                                    .navigate();
                        } else if (brandUserOperationItem.type == 2) {
                            // 跳转话题
                            SoulRouter.instance().build("/square/tagSquareActivity")
                                    .withString("topic", "#" + brandUserOperationItem.targetInfo)
                                    .navigate();
                        }
                        trackBannerClick(brandUserOperationItem.content);
                    }
                }
            });
        }
    }

    /**
     * Row used when the list has zero or two or more entries. It shows either a banner image or an
     * icon and title, by source.
     */
    public class ViewHolderC extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private ImageView icon;
        private ImageView background;
        private TextView title;

        public ViewHolderC(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            icon = itemView.findViewById(R.id.ivIcon);
            title = itemView.findViewById(R.id.ivTitle);
            background = itemView.findViewById(R.id.ivBg);
        }

        public void bind(BrandUserOperation brandUserOperationItem) {
            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();

            // With exactly two entries, each takes half of the width left after 56dp of margins.
            // Example: 1080px where 56dp is 168px gives (1080 − 168) / 2 = 456px. Longer lists use
            // fixed widths instead: 160dp for sources 3 and 4, and 116dp otherwise.
            if (operations.size() == 2) {
                layoutParams.width = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(56)) / 2f);
                itemLayout.setLayoutParams(layoutParams);
            } else {
                if (brandUserOperationItem.source == 3 || brandUserOperationItem.source == 4) {
                    layoutParams.width = (int) (DisplayUtils.dpToPx(160));
                } else {
                    layoutParams.width = (int) (DisplayUtils.dpToPx(116));
                }
                itemLayout.setLayoutParams(layoutParams);
            }

            // Visibility is reset first because a recycled holder may have been hidden by an
            // earlier source-3 entry without an image.
            itemLayout.setVisibility(View.VISIBLE);
            // A source-3 entry hides the whole item when it has no image. It still sets up the
            // banner views and starts the load.
            if (brandUserOperationItem.source == 3) {
                if (TextUtils.isEmpty(brandUserOperationItem.imgUrl)) {
                    itemLayout.setVisibility(View.GONE);
                }
                background.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.c_usr_placeholder_loading_corner_usertaglist)
                        .error(R.drawable.c_usr_placeholder_loading_corner_usertaglist)
                        .transform(new RoundedCornersTransform(8));
                Glide.with(context)
                        .asDrawable()
                        .apply(requestOptions)
                        .load(TextUtils.isEmpty(brandUserOperationItem.imgUrl) ? "" : brandUserOperationItem.imgUrl)
                        .into(background);
            } else {
                // Non-banner sources hide the background and show the icon and title. Only source
                // 1 gets the mall icon.
                background.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                title.setText(TextUtils.isEmpty(brandUserOperationItem.content) ? "" : brandUserOperationItem.content);
                icon.setImageResource(brandUserOperationItem.source == 1 ? R.drawable.c_usr_perspage_icon_haowu : R.drawable.c_usr_perspage_icon_tag);
            }

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sources 1, 2, 4 and 5 route as in ViewHolderA. Source 3 follows the banner
                    // rules of ViewHolderB: nothing happens without targetInfo, and the click is
                    // logged for any type once targetInfo is set.
                    if (brandUserOperationItem.source == 1) {
                        HashMap<String, String> mallParams = new HashMap<>();
                        mallParams.put("brandId", TextUtils.isEmpty(brandUserOperationItem.brandTagId) ? "" : brandUserOperationItem.brandTagId);
                        H5Router.open(Const.H5URL.mallShop, mallParams, false);
                        trackClick(1);
                    } else if (brandUserOperationItem.source == 2) {
                        context.startActivity(UserTagListActivity.Companion.createIntent(context, brandUserOperationItem.brandTagId));
                        trackClick(2);
                    } else if (brandUserOperationItem.source == 3) {
                        if (!TextUtils.isEmpty(brandUserOperationItem.targetInfo)) {
                            if (brandUserOperationItem.type == 1) {
                                // 跳转h5页面
                                SoulRouter.instance().build("/H5/H5Activity")
                                        .withString("url", UrlBuilder.build(brandUserOperationItem.targetInfo, null))
                                        .withBoolean("isShare", true)
                                        .withBoolean("support_back", true)
                                        .navigate();
                            } else if (brandUserOperationItem.type == 2) {
                                // 跳转话题
                                SoulRouter.instance().build("/square/tagSquareActivity")
                                        .withString("topic", "#" + brandUserOperationItem.targetInfo)
                                        .navigate();
                            }
                            trackBannerClick(brandUserOperationItem.content);
                        }
                    } else if (brandUserOperationItem.source == 4 || brandUserOperationItem.source == 5) {
                        SoulRouter.instance().build("/square/tagSquareActivity")
                                .withString("topic", "#" + brandUserOperationItem.brandTagId)
                                .navigate();
                        trackClick(2);
                    }
                }
            });
        }
    }
}

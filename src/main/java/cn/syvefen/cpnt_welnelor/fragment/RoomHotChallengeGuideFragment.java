/*
 * Builds a vertical list of text rows from the notice lines of a RoomerRole passed in the fragment
 * arguments. initViewsAndEvents reads the role and the night-mode preference, then calls
 * showRoleNotices to rebuild contentLayout. For each line, special-word marks are swapped for
 * their display words, and words that carry a URL become link spans in the row. A row whose text
 * contains an uppercase B is cut at the last B and drawn bold in a darker colour.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.syvefen.android.chatroom.bean.RoomerRole;
import cn.syvefen.android.chatroom.bean.SpecialWordModel;
import cn.syvefen.android.lib.common.bean.KeyWordUrl;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.IPresenter;

import com.vanniktech.emoji.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;

import app.util2.SharedPrefs;

public class RoomHotChallengeGuideFragment extends LazyFragment {
    private RoomerRole roomerRole;
    private boolean nightMode;
    LinearLayout contentLayout;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_vp_fragment_room_hot_guide;
    }

    @Override
    protected void initViewsAndEvents(View contentView) {
        Bundle bundle = getArguments();
        // Without arguments nothing is read, contentLayout stays null and no rows are shown.
        if (bundle == null) return;
        roomerRole = (RoomerRole) bundle.getSerializable("roomerRole");
        nightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode);
        contentLayout = contentView.findViewById(R.id.lin_content);
        showRoleNotices(roomerRole);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    private void showRoleNotices(RoomerRole role) {
        // Clearing comes first, so a repeat call never appends duplicate rows and a null role
        // leaves the list empty.
        contentLayout.removeAllViews();
        if (role == null) {
            return;
        }
        // Any exception is swallowed. Rows added before the failure stay on screen and the
        // remaining notices are skipped.
        try {
            if (role.noticeContents == null) {
                return;
            }
            // One list is reused for all rows and cleared per notice, so each row links only the
            // keywords found in its own text.
            List<KeyWordUrl> list = new ArrayList<>();
            for (int i = 0; i < role.noticeContents.size(); i++) {
                list.clear();
                String content = role.noticeContents.get(i);
                /**
                 * 特殊文字处理，拆分URL
                 */
                if (role.specialWords != null) {
                    for (SpecialWordModel s : role.specialWords) {
                        String key = s.wordMark;
                        // Every occurrence of the mark is replaced by its word, or removed if the
                        // word is null. A link is recorded only when both word and URL are
                        // non-empty. For example, "Read #R first" with mark "#R", word "rules" and
                        // a URL becomes "Read rules first", with "rules" linked.
                        if (!TextUtils.isEmpty(key) && content.contains(key)) {
                            String value = s.word;
                            String url = s.url;

                            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(url))
                                list.add(new KeyWordUrl(value, url));

                            content = content.replace(key, value == null ? "" : value);
                        }

                    }
                }
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_room_role, null);
                TextView tvRole = contentView.findViewById(R.id.tv_role);
                // Everything from the last uppercase B onward is dropped, wherever that B sits.
                // For example, "Keep order B" becomes "Keep order " in bold.
                if (content.contains("B")) {
                    int index = content.lastIndexOf("B");
                    String contentTemp = content.substring(0, index);
                    content = contentTemp;
                    tvRole.setTypeface(Typeface.DEFAULT_BOLD);

                    // In night mode, bold and plain rows share one colour, so only the weight
                    // tells them apart.
                    tvRole.setTextColor(ContextCompat.getColor(MartianApp.getInstance(), nightMode ? R.color.c_vp_color_686881 : R.color.color_474747));

                } else {
                    tvRole.setTextColor(ContextCompat.getColor(MartianApp.getInstance(), nightMode ? R.color.c_vp_color_686881 : R.color.color_888888));
                }
                //允许文本可点击
                tvRole.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                // The link colour depends on night mode. The list holds the keywords gathered
                // above for this row only.
                tvRole.setText(RingSmileUtils.buildKeywordUrlSpannable(content, list, nightMode ? "#20A6AF" : "#25d4d0"));
                contentLayout.addView(contentView);
            }

        } catch (Exception e) {

        }

    }

}

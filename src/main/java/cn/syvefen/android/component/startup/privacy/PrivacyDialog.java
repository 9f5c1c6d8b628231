/*
 * Shows a consent dialog built from an embedded JSON string parsed into PrivacyInfo, and turns
 * bracketed agreement titles into tappable links to H5 pages. Agreeing dismisses the dialog,
 * stores a startup flag, then calls the OnAgreeListener if one is set. Disagreeing dismisses it
 * and kills the process. show and dismiss add and remove id 1 in DialogManager, so each show must
 * be paired with a dismiss.
 */
package cn.syvefen.android.component.startup.privacy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.syvefen.android.chatroom.bean.SpecialWordModel;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.component.startup.R;
import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.android.lib.common.bean.KeyWordUrl;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.utils.DialogManager;
import cn.syvefen.lib.basic.app.MartianApp;

import com.google.gson.Gson;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;

import app.prefs.StartupPrefs;

/**
 * @Package cn.syvefen.android.component.startup.privacy
 * @ClassName PrivacyDialog
 * @Description 隐私弹窗
 */
public class PrivacyDialog extends BaseDialogFragment {

    private OnAgreeListener agreeListener;
    /**
     * Each noticeContents entry becomes one row. A specialWords entry links its word to its url in
     * any row whose text contains its wordMark. The Const.H5URL values are read when the instance
     * is constructed.
     */
    private final String privacyJson = "{" +
            "\"noticeContents\":[" +
            "\"为向用户（“您”）提供注册/登录等App的各类功能或服务，我们会根据您使用服务时收到的告知或作出的授权、[用户服务协议]及[个人信息保护政策约定]、法律法规的相关规定收集并使用您的个人信息。\"," +
            "\" \",\"【提示】\",\"应用内含部分生成式人工智能服务，详见[“星河小镇”生成式人工智能服务协议]。我们郑重提示您，本服务所提供的生成内容仅基于算法模型使用有限数据训练所产生的结果，不代表平台的态度、观点、立场或任何专业领域从业人员回答，该生成结果所涉及的任何建议、承诺、方案、回复等均非基于现实生活所作出的，仅供娱乐用途使用。禁止利用前述服务或服务生成内容从事任何违法活动。\"" +
            "]," +
            "\"specialWords\":[" +
            "{\"wordMark\":\"[用户服务协议]\",\"word\":\"[用户服务协议]\",\"url\":\"" + Const.H5URL.themisPage2 + "\"}," +
            "{\"wordMark\":\"[个人信息保护政策约定]\",\"word\":\"[个人信息保护政策约定]\",\"url\":\"" + Const.H5URL.themisPage1 + "\"}," +
            "{\"wordMark\":\"[“星河小镇”生成式人工智能服务协议]\",\"word\":\"[“星河小镇”生成式人工智能服务协议]\",\"url\":\"" + Const.H5URL.themisPage3 + "\"}" +
            "]," +
            "\"version\":\"3.0\"" +
            "}";


    /**
     * Dismisses first, then writes true under sp_key_agree_soul whether or not a listener is set,
     * so the listener runs with the dialog already gone.
     */
    private void onAgreeClick(View v) {
        dismiss();
        StartupPrefs.setStartupFlag("sp_key_agree_soul", true);
        if (agreeListener != null) {
            agreeListener.onAgree();
        }
    }

    /**
     * Nothing is persisted here before the process is ended.
     */
    private void onDisAgreeClick(View v) {
        dismiss();
        MartianApp.getInstance().killProcess();
    }

    public static PrivacyDialog newInstance() {
        // Runs before the constructor, and so before the field initializer that reads Const.H5URL
        // into privacyJson.
        Const.refreshBaseUrl();
        Bundle args = new Bundle();
        PrivacyDialog fragment = new PrivacyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_sp_dialog_privacy_tip;
    }

    @Override
    protected void initViews(View v) {
        // Back presses and outside taps cannot close the dialog, so only the two buttons do.
        setCancelable(false);
        PrivacyInfo privacyInfo = new Gson().fromJson(privacyJson, PrivacyInfo.class);
        v.findViewById(R.id.tv_agree).setOnClickListener(this::onAgreeClick);
        v.findViewById(R.id.tv_dis_agree).setOnClickListener(this::onDisAgreeClick);
        LinearLayout llWarmTip = v.findViewById(R.id.ll_warm_tip);
        llWarmTip.removeAllViews();
        // Example: the first notice contains two marks and gets two links, the blank and
        // tip-heading entries match nothing and stay plain, and the last entry gets the third
        // link.
        for (int i = 0; i < privacyInfo.noticeContents.length; i++) {
            String noticeContent = privacyInfo.noticeContents[i];
            List<KeyWordUrl> keyWordUrls = new ArrayList<>();
            for (SpecialWordModel specialWord : privacyInfo.specialWords) {
                String wordMark = specialWord.wordMark;
                // Blank marks are skipped because every string contains the empty string, so one
                // would match every row.
                if (TextUtils.isEmpty(wordMark)) {
                    continue;
                }
                if (noticeContent.contains(wordMark)) {
                    String word = specialWord.word;
                    String url = specialWord.url;
                    // A matched mark still adds no link if its word or url is empty.
                    if (TextUtils.isEmpty(word) || TextUtils.isEmpty(url)) {
                        continue;
                    }
                    keyWordUrls.add(new KeyWordUrl(word, url));
                }
            }
            // With no parent, the row root's layout attributes are ignored and addView applies the
            // LinearLayout's defaults.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_privacy_info, null);
            TextView tv = itemView.findViewById(R.id.tv_role);
            // Without a link movement method, the spans would render but would not respond to
            // taps.
            tv.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            tv.setText(RingSmileUtils.buildKeywordLinkSpannable(noticeContent, keyWordUrls, "#92FFF9"));
            llWarmTip.addView(itemView);
        }
    }

    /** The dialog spans the screen's width (less the dialog background's inset); the text scrolls above the buttons. */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        DialogManager.INSTANCE.addDialog(1);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the same id 1 that show added. Both button handlers pass through here.
        DialogManager.INSTANCE.removeDialog(1);
    }

    public void setOnAgreeListener(OnAgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    public interface OnAgreeListener {
        void onAgree();
    }
}

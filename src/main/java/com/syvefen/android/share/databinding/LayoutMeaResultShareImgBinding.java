/*
 * Binds the layout_mea_result_share_img layout, a LinearLayout tree with 23 required views. These
 * are a top and a bottom text, two images, an attribute block of four texts in left and right
 * halves, a character block with left and right texts, a title, four tab containers and four
 * question texts. inflate builds the tree and bind resolves every view by ID in one fixed order,
 * stopping at the first that is missing. Field names differ from the layout IDs, so each field
 * notes the ID it is bound from. Filling in the texts and images is left to the code that uses the
 * binding.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.android.share.R;

public final class LayoutMeaResultShareImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.bottomTv, the first ID bind checks.
     */
    @NonNull
    public final TextView bottomText;

    /**
     * Bound from R.id.imageView2; secondImage below is bound from R.id.imageView3.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * Bound from R.id.measure_result_attribute. Nothing in the binding ties this container to the
     * attribute texts and halves below; each is looked up separately under the root.
     */
    @NonNull
    public final LinearLayout attributeLayout;

    /**
     * attributeText1 to attributeText4 map to measure_result_attribute_1 to
     * measure_result_attribute_4, in that order.
     */
    @NonNull
    public final TextView attributeText1;

    @NonNull
    public final TextView attributeText2;

    @NonNull
    public final TextView attributeText3;

    @NonNull
    public final TextView attributeText4;

    /**
     * Bound from R.id.measure_result_attribute_left; attributeRightLayout comes from
     * R.id.measure_result_attribute_right.
     */
    @NonNull
    public final LinearLayout attributeLeftLayout;

    @NonNull
    public final LinearLayout attributeRightLayout;

    /**
     * Bound from R.id.measure_result_character. characterLeftText and characterRightText come from
     * its _left and _right IDs.
     */
    @NonNull
    public final LinearLayout characterLayout;

    @NonNull
    public final TextView characterLeftText;

    @NonNull
    public final TextView characterRightText;

    /**
     * Bound from R.id.measure_result_title.
     */
    @NonNull
    public final TextView resultTitleText;

    /**
     * The four tab fields come from tab_ge_zhi, tab_hu_pan, tab_luo_ji and tab_xin_xiang. Each is
     * a LinearLayout, so its children are not exposed here.
     */
    @NonNull
    public final LinearLayout geZhiTab;

    @NonNull
    public final LinearLayout huPanTab;

    @NonNull
    public final LinearLayout luoJiTab;

    @NonNull
    public final LinearLayout xinXiangTab;

    /**
     * questionText1 to questionText4 map to text_q1 to text_q4.
     */
    @NonNull
    public final TextView questionText1;

    @NonNull
    public final TextView questionText2;

    @NonNull
    public final TextView questionText3;

    @NonNull
    public final TextView questionText4;

    /**
     * Bound from R.id.topTv, the last ID bind checks.
     */
    @NonNull
    public final TextView topText;

    /**
     * This takes 24 views in a fixed order that the call in bind must follow exactly. Many
     * parameters share a type, such as the ten TextView and seven LinearLayout ones. Swapping two
     * of the same type still compiles and silently binds the wrong view.
     */
    private LayoutMeaResultShareImgBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomText, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull LinearLayout attributeLayout, @NonNull TextView attributeText1, @NonNull TextView attributeText2, @NonNull TextView attributeText3, @NonNull TextView attributeText4, @NonNull LinearLayout attributeLeftLayout, @NonNull LinearLayout attributeRightLayout, @NonNull LinearLayout characterLayout, @NonNull TextView characterLeftText, @NonNull TextView characterRightText,
            @NonNull TextView resultTitleText, @NonNull LinearLayout geZhiTab, @NonNull LinearLayout huPanTab, @NonNull LinearLayout luoJiTab, @NonNull LinearLayout xinXiangTab, @NonNull TextView questionText1, @NonNull TextView questionText2, @NonNull TextView questionText3, @NonNull TextView questionText4, @NonNull TextView topText) {
        this.rootView = rootView;
        this.bottomText = bottomText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.attributeLayout = attributeLayout;
        this.attributeText1 = attributeText1;
        this.attributeText2 = attributeText2;
        this.attributeText3 = attributeText3;
        this.attributeText4 = attributeText4;
        this.attributeLeftLayout = attributeLeftLayout;
        this.attributeRightLayout = attributeRightLayout;
        this.characterLayout = characterLayout;
        this.characterLeftText = characterLeftText;
        this.characterRightText = characterRightText;
        this.resultTitleText = resultTitleText;
        this.geZhiTab = geZhiTab;
        this.huPanTab = huPanTab;
        this.luoJiTab = luoJiTab;
        this.xinXiangTab = xinXiangTab;
        this.questionText1 = questionText1;
        this.questionText2 = questionText2;
        this.questionText3 = questionText3;
        this.questionText4 = questionText4;
        this.topText = topText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutMeaResultShareImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMeaResultShareImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; the root is attached by
        // hand afterwards, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_mea_result_share_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMeaResultShareImgBinding bind(@NonNull View rootView) {
        // bind tries 23 lookups in order, and id always holds the current one. For example, if
        // text_q3 is missing, the first 20 lookups succeed, the 21st fails, and id stays
        // R.id.text_q3. text_q4 and topTv are then never tried, so the error names only text_q3
        // even when those are missing too.
        int id = R.id.bottomTv;
        TextView bottomTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bottomTv != null) {
            // The two images are checked right after bottomTv and before the attribute views, so a
            // missing image is reported ahead of any later gap.
            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                id = R.id.imageView3;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView3 != null) {
                    // Seven lookups follow for the attribute block: the container, its four texts,
                    // then the left and right halves.
                    id = R.id.measure_result_attribute;
                    LinearLayout measureResultAttribute = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (measureResultAttribute != null) {
                        id = R.id.measure_result_attribute_1;
                        TextView measureResultAttribute1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (measureResultAttribute1 != null) {
                            id = R.id.measure_result_attribute_2;
                            TextView measureResultAttribute2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (measureResultAttribute2 != null) {
                                id = R.id.measure_result_attribute_3;
                                TextView measureResultAttribute3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (measureResultAttribute3 != null) {
                                    id = R.id.measure_result_attribute_4;
                                    TextView measureResultAttribute4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (measureResultAttribute4 != null) {
                                        id = R.id.measure_result_attribute_left;
                                        LinearLayout measureResultAttributeLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (measureResultAttributeLeft != null) {
                                            id = R.id.measure_result_attribute_right;
                                            LinearLayout measureResultAttributeRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (measureResultAttributeRight != null) {
                                                // The character block is checked next: the
                                                // container, then its left and right texts, then the
                                                // title.
                                                id = R.id.measure_result_character;
                                                LinearLayout measureResultCharacter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (measureResultCharacter != null) {
                                                    id = R.id.measure_result_character_left;
                                                    TextView measureResultCharacterLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (measureResultCharacterLeft != null) {
                                                        id = R.id.measure_result_character_right;
                                                        TextView measureResultCharacterRight = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (measureResultCharacterRight != null) {
                                                            id = R.id.measure_result_title;
                                                            TextView measureResultTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (measureResultTitle != null) {
                                                                // The four tab containers are resolved in the order
                                                                // ge_zhi, hu_pan, luo_ji, xin_xiang.
                                                                id = R.id.tab_ge_zhi;
                                                                LinearLayout tabGeZhi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (tabGeZhi != null) {
                                                                    id = R.id.tab_hu_pan;
                                                                    LinearLayout tabHuPan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tabHuPan != null) {
                                                                        id = R.id.tab_luo_ji;
                                                                        LinearLayout tabLuoJi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tabLuoJi != null) {
                                                                            id = R.id.tab_xin_xiang;
                                                                            LinearLayout tabXinXiang = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tabXinXiang != null) {
                                                                                // The question texts come next, text_q1 to text_q4,
                                                                                // checked one at a time.
                                                                                id = R.id.text_q1;
                                                                                TextView textQ1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textQ1 != null) {
                                                                                    id = R.id.text_q2;
                                                                                    TextView textQ2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textQ2 != null) {
                                                                                        id = R.id.text_q3;
                                                                                        TextView textQ3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textQ3 != null) {
                                                                                            id = R.id.text_q4;
                                                                                            TextView textQ4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textQ4 != null) {
                                                                                                // The 23rd and last lookup. Reaching the return
                                                                                                // means every required view exists.
                                                                                                id = R.id.topTv;
                                                                                                TextView topTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (topTv != null) {
                                                                                                    // The root is cast to LinearLayout, so a root of
                                                                                                    // another type throws ClassCastException here even
                                                                                                    // though all 23 lookups succeeded.
                                                                                                    return new LayoutMeaResultShareImgBinding((LinearLayout) rootView, bottomTv, imageView2, imageView3, measureResultAttribute, measureResultAttribute1, measureResultAttribute2, measureResultAttribute3, measureResultAttribute4, measureResultAttributeLeft, measureResultAttributeRight, measureResultCharacter, measureResultCharacterLeft, measureResultCharacterRight, measureResultTitle, tabGeZhi, tabHuPan, tabLuoJi, tabXinXiang, textQ1, textQ2, textQ3, textQ4, topTv);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

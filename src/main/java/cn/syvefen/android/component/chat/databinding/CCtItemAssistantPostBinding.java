/*
 * Binds the c_ct_item_assistant_post layout, whose root is a LinearLayout, to typed fields for 21
 * required child views. These are LinearLayout, RelativeLayout, FrameLayout and ConstraintLayout
 * containers, text and image views, a FlowLayout, and text views from the square.ui package and
 * the emoji library. Both inflate overloads build the tree and pass its root to bind. bind
 * searches the ids one at a time in a fixed order and throws at the first one it cannot find, so a
 * binding either holds all 21 children or is never created.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.ui.ExpandableTextView;
import cn.syvefen.android.platform.view.FlowLayout;

import com.vanniktech.emoji.TextViewFixTouchConsume;

public final class CCtItemAssistantPostBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * Typed as RelativeLayout in this layout, while the option binding casts the same R.id.bubble
     * to LinearLayout. Each binding's cast must match its own layout's view class.
     */
    @NonNull
    public final RelativeLayout bubble;
    @NonNull
    public final RelativeLayout bubbleTag;
    @NonNull
    public final TextView change;
    @NonNull
    public final FrameLayout containerAttach;
    @NonNull
    public final LinearLayout containerContent;
    @NonNull
    public final ImageView expandCollapse;
    /**
     * Typed as TextViewFixTouchConsume from the emoji library. The view at expandable_text must be
     * that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final TextViewFixTouchConsume expandableText;
    @NonNull
    public final ImageView headShare;
    @NonNull
    public final FrameLayout headShareBg;
    /**
     * iv_userhead and user_head are separate ids and both are required. bind searches iv_userhead
     * eleventh and user_head last, and reports each one separately when absent.
     */
    @NonNull
    public final ImageView ivUserhead;
    @NonNull
    public final RelativeLayout postLayout;
    @NonNull
    public final TextView sendTopic;
    @NonNull
    public final FlowLayout squareItemLiushi;
    @NonNull
    public final TextView squareItemLocation;
    /**
     * Cast to ExpandableTextView from cn.syvefen.android.square.ui. This is a different id and a
     * different class from expandableText above, and each needs its own view in the layout.
     */
    @NonNull
    public final ExpandableTextView squareItemText;
    @NonNull
    public final TextView tagContent;
    @NonNull
    public final TextView textSignature;
    /**
     * Declared as a ConstraintLayout rather than a text view, so callers get a container here and
     * cannot set text on it directly.
     */
    @NonNull
    public final ConstraintLayout title;
    @NonNull
    public final TextView toPostDetail;
    @NonNull
    public final ImageView userHead;

    /**
     * Private, so instances come only from bind. The parameters follow bind's lookup order, with
     * the root kept apart from the 21 children.
     */
    private CCtItemAssistantPostBinding(@NonNull LinearLayout root, @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout bubble, @NonNull RelativeLayout bubbleTag, @NonNull TextView change, @NonNull FrameLayout containerAttach, @NonNull LinearLayout containerContent, @NonNull ImageView expandCollapse, @NonNull TextViewFixTouchConsume expandableText, @NonNull ImageView headShare, @NonNull FrameLayout headShareBg, @NonNull ImageView ivUserhead, @NonNull RelativeLayout postLayout, @NonNull TextView sendTopic, @NonNull FlowLayout squareItemLiushi, @NonNull TextView squareItemLocation, @NonNull ExpandableTextView squareItemText, @NonNull TextView tagContent, @NonNull TextView textSignature, @NonNull ConstraintLayout title, @NonNull TextView toPostDetail, @NonNull ImageView userHead) {
        this.rootView = root;
        this.bottomLayout = bottomLayout;
        this.bubble = bubble;
        this.bubbleTag = bubbleTag;
        this.change = change;
        this.containerAttach = containerAttach;
        this.containerContent = containerContent;
        this.expandCollapse = expandCollapse;
        this.expandableText = expandableText;
        this.headShare = headShare;
        this.headShareBg = headShareBg;
        this.ivUserhead = ivUserhead;
        this.postLayout = postLayout;
        this.sendTopic = sendTopic;
        this.squareItemLiushi = squareItemLiushi;
        this.squareItemLocation = squareItemLocation;
        this.squareItemText = squareItemText;
        this.tagContent = tagContent;
        this.textSignature = textSignature;
        this.title = title;
        this.toPostDetail = toPostDetail;
        this.userHead = userHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemAssistantPostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemAssistantPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so a non-null parent only provides layout params for the
        // root. Attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.c_ct_item_assistant_post, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemAssistantPostBinding bind(@NonNull View rootView) {
        // Records the first id that was not found. The search order is bottom_layout, bubble,
        // bubble_tag, change, container_attach, container_content, expand_collapse,
        // expandable_text, head_share, head_share_bg, iv_userhead, post_layout, send_topic,
        // square_item_liushi, square_item_location, square_item_text, tag_content, text_signature,
        // title, to_post_detail, user_head. If head_share is absent, only the eight ids before it
        // were searched and the nine-plus after it are never looked at.
        int missingId;
        LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
        if (bottomLayout != null) {
            RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bubble);
            if (bubble != null) {
                RelativeLayout bubbleTag = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bubble_tag);
                if (bubbleTag != null) {
                    TextView change = (TextView) ViewBindings.findChildViewById(rootView, R.id.change);
                    if (change != null) {
                        FrameLayout containerAttach = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container_attach);
                        if (containerAttach != null) {
                            LinearLayout containerContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container_content);
                            if (containerContent != null) {
                                ImageView expandCollapse = (ImageView) ViewBindings.findChildViewById(rootView, R.id.expand_collapse);
                                if (expandCollapse != null) {
                                    // A null result goes to the else branch, but a view of another
                                    // class at expandable_text throws ClassCastException here
                                    // before any null test.
                                    TextViewFixTouchConsume expandableText = (TextViewFixTouchConsume) ViewBindings.findChildViewById(rootView, R.id.expandable_text);
                                    if (expandableText != null) {
                                        ImageView headShare = (ImageView) ViewBindings.findChildViewById(rootView, R.id.head_share);
                                        if (headShare != null) {
                                            FrameLayout headShareBg = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.head_share_bg);
                                            if (headShareBg != null) {
                                                ImageView ivUserhead = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_userhead);
                                                if (ivUserhead != null) {
                                                    RelativeLayout postLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.post_layout);
                                                    if (postLayout != null) {
                                                        TextView sendTopic = (TextView) ViewBindings.findChildViewById(rootView, R.id.send_topic);
                                                        if (sendTopic != null) {
                                                            // square_item_liushi is cast to the FlowLayout from
                                                            // cn.syvefen.android.platform.view. A different
                                                            // FlowLayout class at that id throws
                                                            // ClassCastException.
                                                            FlowLayout squareItemLiushi = (FlowLayout) ViewBindings.findChildViewById(rootView, R.id.square_item_liushi);
                                                            if (squareItemLiushi != null) {
                                                                TextView squareItemLocation = (TextView) ViewBindings.findChildViewById(rootView, R.id.square_item_location);
                                                                if (squareItemLocation != null) {
                                                                    // ExpandableTextView is a class from another
                                                                    // package, so a view at square_item_text of any
                                                                    // other class throws ClassCastException rather than
                                                                    // reaching the missing-view branch.
                                                                    ExpandableTextView squareItemText = (ExpandableTextView) ViewBindings.findChildViewById(rootView, R.id.square_item_text);
                                                                    if (squareItemText != null) {
                                                                        TextView tagContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tag_content);
                                                                        if (tagContent != null) {
                                                                            TextView textSignature = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_signature);
                                                                            if (textSignature != null) {
                                                                                // title is searched nineteenth, so an absent title
                                                                                // is reported only if all eighteen earlier ids were
                                                                                // found.
                                                                                ConstraintLayout title = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.title);
                                                                                if (title != null) {
                                                                                    TextView toPostDetail = (TextView) ViewBindings.findChildViewById(rootView, R.id.to_post_detail);
                                                                                    if (toPostDetail != null) {
                                                                                        ImageView userHead = (ImageView) ViewBindings.findChildViewById(rootView, R.id.user_head);
                                                                                        if (userHead != null) {
                                                                                            // Reached only when every lookup returned a view.
                                                                                            // The root must also be a LinearLayout for the cast
                                                                                            // to succeed.
                                                                                            return new CCtItemAssistantPostBinding((LinearLayout) rootView, bottomLayout, bubble, bubbleTag, change, containerAttach, containerContent, expandCollapse, expandableText, headShare, headShareBg, ivUserhead, postLayout, sendTopic, squareItemLiushi, squareItemLocation, squareItemText, tagContent, textSignature, title, toPostDetail, userHead);
                                                                                        }
                                                                                        // Reached when all twenty earlier views were found
                                                                                        // and only user_head is absent.
                                                                                        missingId = R.id.user_head;
                                                                                    } else {
                                                                                        missingId = R.id.to_post_detail;
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.title;
                                                                                }
                                                                            } else {
                                                                                missingId = R.id.text_signature;
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.tag_content;
                                                                        }
                                                                    } else {
                                                                        // Only a null lookup lands here. A view of the wrong
                                                                        // class at square_item_text already failed at the
                                                                        // cast above.
                                                                        missingId = R.id.square_item_text;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.square_item_location;
                                                                }
                                                            } else {
                                                                missingId = R.id.square_item_liushi;
                                                            }
                                                        } else {
                                                            missingId = R.id.send_topic;
                                                        }
                                                    } else {
                                                        missingId = R.id.post_layout;
                                                    }
                                                } else {
                                                    missingId = R.id.iv_userhead;
                                                }
                                            } else {
                                                missingId = R.id.head_share_bg;
                                            }
                                        } else {
                                            missingId = R.id.head_share;
                                        }
                                    } else {
                                        missingId = R.id.expandable_text;
                                    }
                                } else {
                                    missingId = R.id.expand_collapse;
                                }
                            } else {
                                missingId = R.id.container_content;
                            }
                        } else {
                            missingId = R.id.container_attach;
                        }
                    } else {
                        missingId = R.id.change;
                    }
                } else {
                    missingId = R.id.bubble_tag;
                }
            } else {
                missingId = R.id.bubble;
            }
        } else {
            // The very first lookup failed, so no other id was searched and the message names
            // bottom_layout even if more views are absent.
            missingId = R.id.bottom_layout;
        }
        // Resolves whichever id was recorded to its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Throwing here means callers never receive a binding with a null field, which keeps the
        // NonNull annotations on every field true.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

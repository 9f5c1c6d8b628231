/*
 * Inflates the frag_heaven layout and keeps references to its main views: the draggable container,
 * the wrapper, the ViewPager2, and the match, message and me tabs with their labels, images and
 * message red dot. All lookups run once in the constructor, and the public fields are then read
 * directly by the owning screen.
 */
package app.heaven;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.component.startup.R;
import cn.syvefen.android.component.startup.view.FullDraggableContainer;
import cn.syvefen.android.component.startup.view.MsgHintView;

public class HeavenViewHolder {
    public FullDraggableContainer draggableContainer;
    public View rootView;
    public ConstraintLayout wrapLayout;
    public ImageView matchLotImage;
    public ImageView mineLotImage;
    public ImageView msgLotImage;

    public ImageView msgLotBg;
    public ImageView matchLotBg;

    public TextView matchTabText;
    public TextView matchHintText;
    public TextView msgTabText;
    public MsgHintView msgRedDot;
    public TextView meTabText;
    public ViewPager2 viewPager;
    public View meTab;
    public View matchTab;
    public View msgTab;

    /**
     * Each lookup depends on the id being present in frag_heaven. findViewById returns null for an
     * id that the layout lacks, and that field then stays null.
     */
    public HeavenViewHolder(Context context, ViewGroup container) {
        // Passing false for attachToRoot only uses container to size the layout. The caller must
        // add or return rootView itself, otherwise nothing appears.
        rootView = LayoutInflater.from(context).inflate(R.layout.frag_heaven, container, false);
        draggableContainer = rootView.findViewById(R.id.full_drag_container);
        wrapLayout = rootView.findViewById(R.id.cl_wrap);
        viewPager = rootView.findViewById(R.id.main_viewpager);
        msgRedDot = rootView.findViewById(R.id.main_tab_msg_red_dot);
        matchTabText = rootView.findViewById(R.id.tv_tab_match);
        msgTabText = rootView.findViewById(R.id.main_tab_msg_text);
        meTabText = rootView.findViewById(R.id.meTextView);
        matchLotImage = rootView.findViewById(R.id.lot_match);
        msgLotImage = rootView.findViewById(R.id.lotMsg);
        matchTab = rootView.findViewById(R.id.main_tab_match);
        msgTab = rootView.findViewById(R.id.main_tab_msg);
        meTab = rootView.findViewById(R.id.main_tab_me);
        mineLotImage = rootView.findViewById(R.id.lotMine);

    }

}

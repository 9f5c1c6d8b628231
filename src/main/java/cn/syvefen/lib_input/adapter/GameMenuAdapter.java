/*
 * Lists GameMatch entries as an icon plus a button and forwards taps to an ItemClickListener given
 * at construction. The constructor copies the caller's list into the adapter's own, so later
 * changes to that list do not reach the adapter, and a null list leaves it empty. Each holder
 * remembers the match it last bound, and its click handler routes by view id to onIconClick or
 * onBtnClick with that match.
 */
package cn.syvefen.lib_input.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.lib_input.R;

import com.bumptech.glide.Glide;
import com.syvefen.android.planet.bean.GameMatch;

import java.util.ArrayList;
import java.util.List;

public class GameMenuAdapter extends RecyclerView.Adapter<GameMenuAdapter.GameViewHolder> {

    /**
     * The capacity of 2 is only a sizing hint; addAll grows the list as needed.
     */
    private List<GameMatch> items = new ArrayList<>(2);
    private ItemClickListener listener;

    public GameMenuAdapter(List<GameMatch> items, ItemClickListener listener) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
        return new GameViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {

        void onIconClick(GameMatch gameInfo);

        void onBtnClick(GameMatch gameInfo);
    }

    static class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView iconView;
        private final TextView btnView;
        private ItemClickListener l;
        private GameMatch match;

        private GameViewHolder(@NonNull View itemView, ItemClickListener l) {
            super(itemView);
            this.l = l;
            iconView = itemView.findViewById(R.id.icon);
            btnView = itemView.findViewById(R.id.btn);
            btnView.setOnClickListener(this);
            iconView.setOnClickListener(this);
        }

        private void bind(GameMatch match) {
            this.match = match;
            // A disabled view does not fire its click listener, so onIconClick is reached only for
            // enabled matches, while the button stays clickable either way; disabled icons are
            // also drawn at 60% opacity.
            iconView.setEnabled(match.enable());
            iconView.setAlpha(match.enable() ? 1f : 0.6f);
            Glide.with(itemView).load(match.gameIconUrl).into(iconView);
            // The button label switches between two texts depending on whether the match is
            // enabled.
            btnView.setText(match.enable() ? "编辑账号" : "设置账号");
        }

        @Override
        public void onClick(View view) {
            // Taps before the first bind, or with no listener supplied, are ignored.
            if (l == null) return;
            if (match == null) return;
            if (view.getId() == R.id.icon) {
                l.onIconClick(match);
            } else if (view.getId() == R.id.btn) {
                l.onBtnClick(match);
            }
        }
    }


}

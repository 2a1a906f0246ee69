/*
 * Lists players as rows with an editable name. Each holder owns one text watcher created with it,
 * and onBindViewHolder points that watcher at the row's position so typing writes the name into
 * that player in the shared list. The delete button is shown only for players whose canDelete is
 * true. A delete click reports the adapter position to the RemovePlayerListener, which must change
 * the list.
 */
package com.jalrivel.balagan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivel.balagan.R;
import com.jalrivel.balagan.model.Player;
import com.jalrivel.balagan.widget.BalaganEditText;

import java.util.List;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller, so name edits made through the watcher are visible in the caller's
     * list.
     */
    private List<Player> players;
    private RemovePlayerListener removePlayerListener;
    private int lastPosition = -1;

    public PlayerAdapter(Context context, List<Player> players, RemovePlayerListener listener) {
        this.players = players;
        this.context = context;
        removePlayerListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player, null);
        // One watcher per holder, attached once in the ViewHolder constructor and retargeted on
        // each bind.
        return new ViewHolder(view, new BalaganTextWatcher());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.removePlayerListener = removePlayerListener;

        // Must come before setText: setText fires onTextChanged, which writes to the player at the
        // watcher's position. If the position were not updated first, a reused holder would write
        // this player's name into the player it showed before.
        holder.textWatcher.updatePosition(position);
        // The delete button is hidden, not just disabled, for players that cannot be deleted.
        holder.buttonDelete.setVisibility(players.get(position).canDelete() ? View.VISIBLE : View.GONE);
        holder.inputName.setText(players.get(position).getName());
        holder.inputName.setHint(players.get(position).getHint());
    }

    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    private class BalaganTextWatcher implements TextWatcher {

        /**
         * Index into players of the row this watcher edits, updated on each bind.
         */
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {

            // Stores the whole current text as the name on every change, including changes made by
            // setText during binding.
            players.get(position).setName(text.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_input_name)
        RelativeLayout layoutInputName;
        @BindView(R.id.input_name)
        BalaganEditText inputName;
        @BindView(R.id.button_delete)
        ImageButton buttonDelete;

        /**
         * Public so onBindViewHolder can update its position; it is the same watcher added to
         * inputName.
         */
        public BalaganTextWatcher textWatcher;

        RemovePlayerListener removePlayerListener;

        ViewHolder(View view, BalaganTextWatcher textWatcher) {
            super(view);
            ButterKnife.bind(this, view);
            this.textWatcher = textWatcher;
            inputName.addTextChangedListener(textWatcher);
        }

        @OnClick(R.id.button_delete)
        public void onDeleteClick() {

            // Uses the position at click time, not at bind time, so it stays correct after rows
            // above it are removed.
            removePlayerListener.onRemovePlayer(getAdapterPosition());
        }
    }

    public interface RemovePlayerListener {

        void onRemovePlayer(int position);
    }
}

/*
 * Subclasses supply title(item) for the card text and onCardClick for taps. The base class creates
 * each card as a padded TextView in code, binds its text and wires the click. items is kept as
 * given, so the owner must call a notify method after changing it.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The cards of a horizontal insert module in a news list: one titled card per item; a tap on a
 * card goes to onCardClick.
 */
public abstract class ModuleCardAdapter<T> extends RecyclerView.Adapter<ModuleCardAdapter.Holder> {
    protected final Context context;
    protected final List<T> items;

    protected ModuleCardAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract String title(T item);

    protected abstract void onCardClick(View card, int position, T item);

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no card is ever bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView card = new TextView(context);
        // Padding values are pixels, not dp.
        card.setPadding(24, 16, 24, 16);
        return new Holder(card);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The item is captured at bind time, while the position passed to onCardClick is read at
        // tap time and may be RecyclerView.NO_POSITION during a pending layout.
        final T item = items.get(position);
        ((TextView) holder.itemView).setText(title(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardClick(v, holder.getAdapterPosition(), item);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}

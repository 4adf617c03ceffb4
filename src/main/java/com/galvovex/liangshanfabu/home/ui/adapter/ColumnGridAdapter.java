/*
 * Lays two lists into one RecyclerView by position. Position 0 is the top header, positions 1 to
 * chosen.size() are the chosen columns, the next position is the second header, and the rest are
 * the others. columnIndex turns a position back into an index in its list. Every tap re-reads
 * holder.getAdapterPosition(), so it acts on where the row is now. Moves between lists and drag
 * reorders change the lists and then tell the ColumnDragListener, while the caller's
 * ItemTouchHelper drives moveItem during a drag.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.bean.Column;

import java.util.ArrayList;

/**
 * The column editor's grid: a header row with the edit button (type 0), the chosen columns (type
 * 1), a header for the others (type 2), the other columns (type 3). A tap on a chosen column
 * jumps to its page, or in edit mode moves it to the others (not the first fixedCount); a tap on
 * another column adds it to the chosen ones; a long press drags a chosen column to a new place.
 * The lists are the pager's own, changed in place.
 */
public class ColumnGridAdapter extends RecyclerView.Adapter<ColumnGridAdapter.Holder> {
    /**
     * Index in chosen of the highlighted column. It is static, so it outlives the adapter and is
     * shared by every instance.
     */
    public static int selectedPosition;
    private final Context context;
    private final ItemTouchHelper touchHelper;
    /**
     * The pager's own list objects, edited in place, so the caller sees every change without a
     * copy.
     */
    private final ArrayList<Column> chosen;
    private final ArrayList<Column> others;
    /**
     * How many leading chosen columns can be neither removed nor dragged.
     */
    private final int fixedCount;
    private ColumnDragListener dragListener;
    private ColumnClickListener clickListener;

    public interface ColumnDragListener {
        void onItemMoved(int from, int to);

        void onColumnsChanged();

        void onClose();
    }

    public interface ColumnClickListener {
        void onItemClick(View view, int position);
    }

    public ColumnGridAdapter(Context context, ItemTouchHelper touchHelper, ArrayList<Column> chosen,
                             ArrayList<Column> others, int fixedCount) {
        this.context = context;
        this.touchHelper = touchHelper;
        this.chosen = chosen;
        this.others = others;
        this.fixedCount = fixedCount;
    }

    public void setColumnDragListener(ColumnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setColumnClickListener(ColumnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Two header rows on top of the columns. For example, 5 chosen and 3 others give 10 items.
        return chosen.size() + others.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 chosen: 0 is the top header, 1 to 5 are chosen, 6 is the others' header, and 7
        // and up are others.
        return position == 0 ? 0 : position <= chosen.size() ? 1 : position == chosen.size() + 1 ? 2 : 3;
    }

    public boolean isChosen(int position) {
        return getItemViewType(position) == 1;
    }

    /** The index in its own list of the column at an adapter position. */
    public int columnIndex(int position) {
        // Chosen columns start at position 1 and others at chosen.size() + 2. For example, with 5
        // chosen, position 7 is others index 0. Only column positions map to a real index.
        return isChosen(position) ? position - 1 : position - chosen.size() - 2;
    }

    /** A drag moved a chosen column from one adapter position to another. */
    public void moveItem(int from, int to) {
        int fromIndex = columnIndex(from);
        int toIndex = columnIndex(to);
        // The highlighted column is remembered as an object before the move, so the highlight
        // follows it. For example, chosen [A, B, C, D] with C selected (2): dragging index 1 to 3
        // gives [A, C, D, B] and selects 1.
        Column selected = selectedPosition < chosen.size() ? chosen.get(selectedPosition) : null;
        chosen.add(toIndex, chosen.remove(fromIndex));
        // indexOf gives -1 when nothing was selected, and max turns that into 0.
        selectedPosition = Math.max(0, chosen.indexOf(selected));
        // Notifies a single move instead of a full refresh, so the dragged row stays in the
        // ItemTouchHelper's hands.
        notifyItemMoved(from, to);
        if (dragListener != null) {
            dragListener.onItemMoved(fromIndex, toIndex);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both header types share one layout; binding decides which parts show.
        int layout = viewType == 0 || viewType == 2 ? R.layout.column_grid_header : R.layout.column_grid_item;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            holder.title.setText(R.string.column_chosen);
            holder.button.setVisibility(View.VISIBLE);
            // The button text follows the shared edit flag. Tapping it flips the flag and rebinds
            // every row, so taps on columns change meaning.
            holder.button.setText(ColumnAdapter.editing ? R.string.column_edit_done : R.string.column_edit);
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColumnAdapter.editing = !ColumnAdapter.editing;
                    notifyDataSetChanged();
                }
            });
            holder.close.setVisibility(View.VISIBLE);
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter closes nothing itself; it only tells the listener.
                    if (dragListener != null) {
                        dragListener.onClose();
                    }
                }
            });
            return;
        }
        if (type == 2) {
            holder.title.setText(R.string.column_others);
            // The second header reuses the top header's layout, so it must hide the button and
            // close parts a recycled holder would still show.
            holder.button.setVisibility(View.GONE);
            holder.close.setVisibility(View.GONE);
            return;
        }
        final int index = columnIndex(position);
        holder.title.setText((type == 1 ? chosen : others).get(index).getColumnName());
        // Only the chosen column at selectedPosition is drawn in the theme color; every other
        // column is dark grey.
        holder.title.setTextColor(type == 1 && index == selectedPosition
                ? context.getResources().getColor(R.color.theme_color) : Color.DKGRAY);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, because the lists may have changed since this row was bound.
                int at = holder.getAdapterPosition();
                if (getItemViewType(at) == 3) {
                    // A column from the others goes to the end of the chosen list, in either mode.
                    chosen.add(others.remove(columnIndex(at)));
                    changed();
                } else if (!ColumnAdapter.editing) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, columnIndex(at));
                    }
                } else if (columnIndex(at) >= fixedCount) {
                    Column column = chosen.remove(columnIndex(at));
                    others.add(0, column);
                    // Keeps the highlight inside the shortened list. For example, 4 chosen with 3
                    // selected become 3 chosen with 2 selected.
                    selectedPosition = Math.min(selectedPosition, chosen.size() - 1);
                    changed();
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Fixed columns and the others' columns cannot be dragged. The press is consumed
                // either way, so no click follows it.
                if (isChosen(holder.getAdapterPosition()) && columnIndex(holder.getAdapterPosition()) >= fixedCount) {
                    touchHelper.startDrag(holder);
                }
                return true;
            }
        });
    }

    /**
     * A full refresh, because a column changed lists and every later position shifts.
     */
    private void changed() {
        notifyDataSetChanged();
        if (dragListener != null) {
            dragListener.onColumnsChanged();
        }
    }

    /**
     * One holder class serves both layouts; column rows use only title.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView button;
        final TextView close;

        Holder(View view) {
            super(view);
            close = (TextView) view.findViewById(R.id.column_grid_close);
            title = (TextView) view.findViewById(R.id.column_grid_title);
            button = (TextView) view.findViewById(R.id.column_grid_button);
        }
    }
}

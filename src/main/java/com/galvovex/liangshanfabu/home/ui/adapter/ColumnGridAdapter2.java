/*
 * Binds Zsbeanb.ColumnsBean entries into a RecyclerView, one wz_column_item cell per entry showing
 * getColumnName(). The owner registers a ColumnClickListener through setOnColumnClickListener.
 * Each bound cell then forwards its tap with the tapped view and the cell's current adapter
 * position, and the owner uses that position to index its own copy of the list.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.home.bean.Zsbeanb;

import java.util.List;

/**
 * The grid of a leader's sub-columns: one name per cell; a tap reports the cell's position.
 */
public class ColumnGridAdapter2 extends RecyclerView.Adapter<ColumnGridAdapter2.NameHolder> {
    private final Context context;
    private final List<Zsbeanb.ColumnsBean> columns;
    /**
     * Stays null until setOnColumnClickListener is called, and taps made before then are dropped.
     */
    private ColumnClickListener clickListener;

    public interface ColumnClickListener {
        void onColumnClick(View view, int pos);
    }

    public ColumnGridAdapter2(Context context, List<Zsbeanb.ColumnsBean> columns) {
        this.context = context;
        this.columns = columns;
    }

    public void setOnColumnClickListener(ColumnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameHolder(LayoutInflater.from(context).inflate(R.layout.wz_column_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final NameHolder holder, int position) {
        holder.name.setText(columns.get(position).getColumnName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at tap time rather than captured in onBindViewHolder,
                    // so it stays right after items move. It can be RecyclerView.NO_POSITION (-1)
                    // while a layout is pending.
                    clickListener.onColumnClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cell is ever bound and columns.get is never reached.
        return columns == null ? 0 : columns.size();
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        final TextView name;

        NameHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.wz_column_name);
        }
    }
}

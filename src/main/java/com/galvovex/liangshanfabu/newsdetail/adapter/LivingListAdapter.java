/*
 * Lists a live broadcast's messages in the same comment_item row the comment adapters use. The
 * message's title goes in the name slot, with publish time and content below it. A tap reports
 * only the position, so the listener has to look the message up itself, for example through
 * getItem.
 */
package com.galvovex.liangshanfabu.newsdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.newsdetail.bean.LivingResponse;

import java.util.ArrayList;

/**
 * A live broadcast's messages: who posted it, when, what. A tap on a message reports its position
 * in the list to the OnItemClickListener.
 */
public class LivingListAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final ArrayList<LivingResponse.MainEntity> messages;
    /**
     * The listener is optional and set after construction; until it is set, taps do nothing.
     */
    private OnItemClickListener listener;

    public LivingListAdapter(Context context, ArrayList<LivingResponse.MainEntity> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // messages must not be null.
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is final so the click listener can capture it. A tap reports the position the row
     * had when it was last bound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.comment_item, null);
        }
        LivingResponse.MainEntity message = messages.get(position);
        ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(message.getTitle());
        ((TextView) convertView.findViewById(R.id.comment_item_time)).setText(message.getPublishtime());
        ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(message.getContent());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the rows were bound still
                // receives their taps.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }
}

/*
 * Shows each Comment of a list in a comment_item row with name, time and content, and hands the
 * tapped Comment to the OnReplyListener given at construction. The adapter keeps the caller's
 * list, not a copy, so changes to that list show once the owner notifies the adapter.
 */
package com.galvovex.liangshanfabu.newsdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.comment.bean.Comment;

import java.util.ArrayList;

/**
 * The live chat's comments: who wrote it, when, what. A tap on a comment asks the listener to
 * reply to it.
 */
public class LiveCommentAdapter extends BaseAdapter {
    /**
     * The comment arrives as the row's Comment object, typed as Object.
     */
    public interface OnReplyListener {
        void onReplyClick(Object comment);
    }

    private final Context context;
    private final ArrayList<Comment> comments;
    private final OnReplyListener listener;

    public LiveCommentAdapter(Context context, ArrayList<Comment> comments, OnReplyListener listener) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // comments must not be null.
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent, so the ListView gives it layout params when it
            // is added.
            convertView = View.inflate(context, R.layout.comment_item, null);
        }
        final Comment comment = comments.get(position);
        ((TextView) convertView.findViewById(R.id.comment_item_name)).setText(comment.getUserName());
        ((TextView) convertView.findViewById(R.id.comment_item_time)).setText(comment.getCreated());
        ((TextView) convertView.findViewById(R.id.comment_item_content)).setText(comment.getContent());
        // The listener is replaced on every bind, so a recycled row always replies to the comment
        // it now shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(comment);
            }
        });
        return convertView;
    }
}

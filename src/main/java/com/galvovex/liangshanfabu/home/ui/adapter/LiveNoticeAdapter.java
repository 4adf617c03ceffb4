/*
 * Backs a ListView-style widget with a list of LiveNotivceModel. It reuses one live_notice_item
 * layout per visible row and fills its title and time fields from the notice at that position.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.home.bean.LiveNotivceModel;

import java.util.List;

/**
 * The upcoming live broadcasts: each one's title and start time.
 */
public class LiveNoticeAdapter extends BaseAdapter {
    private final Context context;
    /**
     * getCount reads this directly, so it must not be null.
     */
    private final List<LiveNotivceModel> notices;

    public LiveNoticeAdapter(Context context, List<LiveNotivceModel> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view passed back for reuse is kept, so only the first visible rows inflate. With a
        // null root, the layout's root layout params are not applied.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.live_notice_item, null);
        }
        LiveNotivceModel notice = notices.get(position);
        ((TextView) convertView.findViewById(R.id.live_notice_title)).setText(notice.title);
        ((TextView) convertView.findViewById(R.id.live_notice_time))
                .setText(context.getString(R.string.live_notice_start, notice.startTime));
        return convertView;
    }
}

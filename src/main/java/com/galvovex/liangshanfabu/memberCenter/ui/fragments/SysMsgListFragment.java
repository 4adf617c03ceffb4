/*
 * Shows the member's system messages as a list by plugging into the shared list base class. The
 * base class gets a SysMsgPresenter, built from the fragment's context and model, and a
 * SysMsgAdapter that draws rows from the inherited items list. It also gets the icon and text for
 * the empty state. Tapping a row opens a dialog with the full message.
 */
package com.galvovex.liangshanfabu.memberCenter.ui.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.memberCenter.presenter.ListPresenter;
import com.galvovex.liangshanfabu.memberCenter.presenter.SysMsgPresenter;
import com.galvovex.liangshanfabu.memberCenter.beans.SysMsgResponse;

import java.util.List;

public class SysMsgListFragment extends BaseListFragment {

    @Override
    protected ListPresenter createPresenter() {
        return new SysMsgPresenter(context, this, model);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter keeps the reference to the inherited items list, so each redraw reads
        // whatever that list holds at the time.
        return new SysMsgAdapter(context, items);
    }

    @Override
    protected int getEmptyIcon() {
        return R.drawable.empty_message;
    }

    @Override
    public String getEmptyText() {
        return "暂时无消息内容";
    }

    public class SysMsgAdapter extends BaseAdapter {
        protected Context context;
        protected List<SysMsgResponse.ListBean> items;

        public SysMsgAdapter(Context context, List<SysMsgResponse.ListBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter reports zero rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so an id follows the position, not the message,
            // when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SysMsgResponse.ListBean item = items.get(position);
            ViewHolder holder;

            // A recycled row is reused only if it carries a ViewHolder tag. Otherwise a new
            // sysmsg_item row is inflated, and its two text views are found once and cached in the
            // tag.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder)convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.sysmsg_item, null);
                holder = new ViewHolder();
                holder.contentView = (TextView)convertView.findViewById(R.id.content);
                holder.timeView = (TextView)convertView.findViewById(R.id.time);
                convertView.setTag(holder);
            }
            holder.contentView.setText(item.getContent());
            String time = item.getDisplayTime();
            holder.timeView.setText(time);
            // A new listener is set on every bind, because a recycled row must open the message it
            // now shows, which the final item captures.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog uses the fragment's context, not the adapter's context field, and
                    // shows the whole content with a single confirm button.
                    new MaterialDialog.Builder(SysMsgListFragment.this.context)
                            .title("通知")
                            .content(item.getContent())
                            .positiveText("确定")
                            .show();
                }
            });
            return convertView;
        }

        /**
         * Holds the two text views of one row, so rebinding it needs no further view lookups.
         */
        private class ViewHolder {
            TextView contentView;
            TextView timeView;
        }
    }
}

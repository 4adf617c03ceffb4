/*
 * Rows live in one list owned by the fragment. The presenter fills it through showList (replace)
 * and appendList (add), and each call redraws the adapter and ends the list's refresh state. Pull
 * and load-more reach the presenter through this fragment, which acts as its own NewsListListener,
 * and the page to ask for is worked out from how many rows are held.
 */
package com.galvovex.liangshanfabu.campaign.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.campaign.bean.ActivityBean;
import com.galvovex.liangshanfabu.campaign.presenter.ActivityListPresenter;
import com.galvovex.liangshanfabu.campaign.view.ActivityListView;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

/**
 * The campaign column (style 221): the site's campaigns in pages of 20 (ActivityListPresenter),
 * pull to refresh, the last row loads the next page; a row opens the campaign's detail.
 */
public class ActivityListFragment extends NewsListBaseFragment implements ActivityListView,
        NewsListBaseFragment.NewsListListener {
    private static final int PAGE_SIZE = 20;
    private final List<ActivityBean> campaigns = new ArrayList<>();
    private ActivityListPresenter presenter;
    private ListViewOfNews list;

    /**
     * Reuses a recycled row when one is offered and inflates only otherwise; every bind resets the
     * text, image and click target, so a reused row shows no stale campaign.
     */
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return campaigns.size();
        }

        @Override
        public Object getItem(int position) {
            return campaigns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = View.inflate(context, R.layout.activitylist_item, null);
            }
            // final so the click listener opens the campaign this row was bound to.
            final ActivityBean campaign = campaigns.get(position);
            ((TextView) view.findViewById(R.id.news_item_title)).setText(campaign.title);
            ((TextView) view.findViewById(R.id.activity_start_end_time)).setText(campaign.startTime + " - " + campaign.endTime);
            ((TextView) view.findViewById(R.id.activity_status)).setText(campaign.activityStatus);
            Glide.with(context).load(campaign.picSmall).placeholder(R.drawable.list_image_default)
                    .into((ImageView) view.findViewById(R.id.imageView_top));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityDetailActivity.start(activity, campaign);
                }
            });
            return view;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.campaign_list_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // getView() must be non-null here, so this depends on running after the fragment's view is
        // created.
        list = (ListViewOfNews) getView().findViewById(R.id.campaign_list);
        // The fragment is its own listener; setupListener also stores the list for
        // updateLoadMoreState.
        setupListener(list, this);
        list.setAdapter(adapter);
        presenter = new ActivityListPresenter(this, application);
    }

    @Override
    protected void loadData() {
        presenter.start();
    }

    @Override
    public void refreshData() {
        presenter.refresh();
    }

    /** The page after the rows the list holds. */
    @Override
    public void loadMore() {
        // Integer division: 40 rows ask for page 2, and 45 rows also give 2.
        presenter.loadMore(campaigns.size() / PAGE_SIZE);
    }

    @Override
    public void showList(List<ActivityBean> items) {
        // Clears before appending, so a refresh replaces the rows instead of adding to them.
        campaigns.clear();
        appendList(items);
    }

    @Override
    public void appendList(List<ActivityBean> items) {
        campaigns.addAll(items);
        adapter.notifyDataSetChanged();
        // Ends the pull state after either kind of load.
        list.stopRefresh();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        updateLoadMoreState(hasMore);
    }

    /**
     * Left empty; this screen shows no separate progress.
     */
    @Override
    public void setRefreshing(boolean isFirstLoading, boolean isLoadMore) {
    }
}

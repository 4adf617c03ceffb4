/*
 * Shows a grid of related items passed in the fragment arguments under "related", each cell with a
 * picture and a title, and opens a detail screen for the item tapped. readArguments keeps the
 * bundle, and initViewsAndEvents reads the list from it and attaches a ReCommendAtlasAdapter. That
 * adapter reads the fragment's related field directly each time it is asked. The loading, toast,
 * error and visibility callbacks required by BaseFragment do nothing here. A tap records an entry
 * event and a column cache entry, then starts the activity chosen by the item's article type.
 */
package com.galvovex.liangshanfabu.newsdetail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseFragment;
import com.galvovex.liangshanfabu.newsdetail.ImageViewActivity;
import com.galvovex.liangshanfabu.newsdetail.LinkWebViewActivity;
import com.galvovex.liangshanfabu.newsdetail.NewsDetailService;
import com.galvovex.liangshanfabu.newsdetail.bean.DetailResponse;
import com.galvovex.liangshanfabu.util.ColumnCache;
import com.galvovex.liangshanfabu.util.EventSubmitUtil;
import com.galvovex.liangshanfabu.util.TaskSubmitUtil;
import com.galvovex.mobile.common.StringUtils;

import java.util.ArrayList;

public class ImageRecommendViewerFragment extends BaseFragment {
    @Bind(R.id.imagerecomend_gridview)
    GridView recommendGridView;
    /**
     * Starts empty and is replaced in initViewsAndEvents; afterwards it may be null if the
     * arguments carry no list.
     */
    private ArrayList<DetailResponse.Related> related = new ArrayList<DetailResponse.Related>();
    private Bundle arguments;
    @Override
    protected int getLayoutId() {
        return R.layout.imagerecommendfragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Read here, after readArguments has stored the bundle; a null list shows as an empty
        // grid.
        related = (ArrayList<DetailResponse.Related>) arguments.getSerializable(
                "related");
        // One adapter serves the whole grid; because it reads related when called, it always sees
        // the current field.
        ReCommendAtlasAdapter adapter = new ReCommendAtlasAdapter();
        recommendGridView.setAdapter(adapter);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        arguments = bundle;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    class ReCommendAtlasAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as zero cells, so the grid never calls getView for it.
            return related == null ? 0 : related.size();
        }

        @Override
        public Object getItem(int position) {
            return related.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position, since the items carry no id the grid needs.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A cell without a holder tag is inflated fresh; any other cell is reused together
            // with its stored holder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(context, R.layout.recommendatlas_grid_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The position is checked against the list size, so a stale position leaves the cell
            // unchanged.
            if (position < related.size()) {
                final DetailResponse.Related item = related.get(position);
                if (item != null) {
                    //加载并显示图片
                    String imageURL = item.getPicM();
                    // a recycled cell drops the picture of the item it showed before
                    Glide.with(context).clear(viewHolder.imageView);
                    // The placeholder is set before loading, so it stays when the URL is blank or
                    // when Wi-Fi-only mode is on and the device is not on Wi-Fi.
                    viewHolder.imageView.setImageResource(R.drawable.list_image_default);
                    if (!StringUtils.isBlank(imageURL)) {
                        if(application.dataManager.showImagesOnlyWiFi) {
                            if(application.dataManager.isWifi) {
                                Glide.with(context).load(imageURL)
                                        .centerCrop()
                                        .into(viewHolder.imageView);
                            }
                        }else{
                            Glide.with(context).load(imageURL)
                                    .centerCrop()
                                    .into(viewHolder.imageView);
                        }
                    }
                    String title = item.getTitle();
                    if (!StringUtils.isBlank(title)) {
                        viewHolder.titleView.setText(title);
                    } else {
                        // A blank title is written as an empty string so that a reused cell does
                        // not keep the previous item's title.
                        viewHolder.titleView.setText("");
                    }
                    // The listener is replaced on every getView, so a reused cell opens the item
                    // it now shows, which is captured as the final item.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            Intent newsDetailIntent = new Intent();
                            // Every branch sets the static EventSubmitUtil.url, submits an entry
                            // event and adds a ColumnCache record keyed by the related id as a
                            // string. Type 4 opens a web view on relUrl with sharing on.
                            if (item.getArticleType() == 4) {
                                EventSubmitUtil.url = item.getContentUrl();
                                EventSubmitUtil.getInstance(application).submitComeInEvent(item.getRelId() + "", "", true);
                                ColumnCache.getInstance(application).addRecord(item.getRelId() + "", "");
                                bundle.putString("URL", item.getRelUrl());
                                bundle.putString("title", item.getTitle());
                                bundle.putInt("theNewsID", item.getRelId());
                                bundle.putBoolean("isHasShare", true);
                                newsDetailIntent.setClass(context, LinkWebViewActivity.class);
                            } else if (item.getArticleType() == 1) {
                                EventSubmitUtil.url = item.getContentUrl();
                                EventSubmitUtil.getInstance(application).submitComeInEvent(item.getRelId() + "", "", true);
                                ColumnCache.getInstance(application).addRecord(item.getRelId() + "", "");
                                application.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
                                bundle.putString("theContentUrl",item.getContentUrl());
                                bundle.putString("fileId",item.getRelId() + "");
                                bundle.putString("fullNodeName", "");
                                bundle.putInt("news_id", item.getRelId() );
                                bundle.putInt("column_id",  0);
                                newsDetailIntent.setClass(context, ImageViewActivity.class);
                            } else {
                                EventSubmitUtil.url = item.getContentUrl();
                                EventSubmitUtil.getInstance(application).submitComeInEvent(item.getRelId() + "","", true);
                                ColumnCache.getInstance(application).addRecord(item.getRelId() + "","");
                                bundle.putInt("column_id", 0);
                                bundle.putInt("news_id", item.getRelId());
                                bundle.putInt("countPraise",0);
                                newsDetailIntent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                            }
                            newsDetailIntent.putExtras(bundle);
                            activity.startActivity(newsDetailIntent);
                        }
                    });
                }
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.recommendatlas_grid_item_image)
            ImageView imageView;
            @Bind(R.id.recommendatlas_grid_item_title)
            TextView titleView;

            /**
             * Fills imageView and titleView from the cell view; the adapter calls this once per
             * inflated cell.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}

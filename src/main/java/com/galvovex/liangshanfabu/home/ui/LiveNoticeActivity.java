/*
 * Shows a list of upcoming live broadcasts and opens a live detail screen for the entry the user
 * taps. The notices come from the "liveComingData" extra read in readArguments or, when that gives
 * none, from a background request whose parsed JSON is appended to the same liveNotices list.
 * initViews picks between these paths. showNoticeList builds the adapter over that list and adds
 * the item-click handler, which fills the reused seeLiving object and passes it with fixed extras
 * to LivingListItemDetailActivity. Refresh, load-more and initData do nothing here.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.base.NewsListBaseActivity;
import com.galvovex.liangshanfabu.home.bean.LiveNotivceModel;
import com.galvovex.liangshanfabu.home.ui.adapter.LiveNoticeAdapter;
import com.galvovex.liangshanfabu.newsdetail.LivingListItemDetailActivity;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;
import com.galvovex.liangshanfabu.util.GsonUtil;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

public class LiveNoticeActivity extends NewsListBaseActivity implements NewsListBaseActivity.ItemClickListener {

    @Bind(R.id.lv_notice)
    ListViewOfNews liveListView;
    @Bind(R.id.btn_back)
    FrameLayout backBtn;
    @Bind(R.id.title_view_title)
    TextView title;

    /**
     * The extras, the background fetch, the adapter and the click handler all use this list, and
     * the click handler indexes it by list row.
     */
    private List<LiveNotivceModel> liveNotices = new ArrayList<>();
    private LiveNoticeAdapter adapter;
    /**
     * One SeeLiving instance is reused for every click; only its fileId is set before it goes into
     * the bundle.
     */
    private SeeLiving seeLiving = new SeeLiving();

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_notice;
    }

    @Override
    protected void initViews() {
        title.setText("直播预告");
        // A list taken from the extras is shown at once with no request; a null or empty list
        // starts the fetch instead.
        if (liveNotices != null && liveNotices.size() > 0) {
            showNoticeList();
        } else {
            loadNotices();
        }
    }

    /**
     * The request runs in doInBackground off the main thread. The results are added to liveNotices
     * in onPostExecute on the main thread, where the views also read the list.
     */
    private void loadNotices() {
        new AsyncTask<Void, Void, ArrayList<LiveNotivceModel>>() {

            @Override
            protected ArrayList<LiveNotivceModel> doInBackground(Void... params) {
                // Uses the application's server URL and the static site id. A null reply leaves
                // the result an empty list.
                String json = ColumnJsonParser.getLiveNoticeJson(application.serverUrl, ReaderApplication.siteId);
                ArrayList<LiveNotivceModel> list = new ArrayList<>();
                if (json != null) {
                    LiveNotivceModel.LiveNotivceResponse response = GsonUtil.fromJson(json, LiveNotivceModel.LiveNotivceResponse.class);
                    list = (ArrayList<LiveNotivceModel>) response.list;
                }
                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<LiveNotivceModel> list) {
                // A null or empty result leaves the list view without an adapter, so no list
                // appears.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LiveNotivceModel item = list.get(i);
                        liveNotices.add(item);
                    }

                    if (liveNotices != null && liveNotices.size() > 0) {
                        showNoticeList();
                    }
                }
            }
        }.execute();
    }

    /**
     * Each call creates a new adapter over liveNotices, replacing any earlier one, and sets the
     * click handler again.
     */
    private void showNoticeList() {
        adapter = new LiveNoticeAdapter(context, liveNotices);
        liveListView.setAdapter(adapter);
        liveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list view has one header row
                LiveNotivceModel item = liveNotices.get(position - 1);
                // Because of the header row, tapping the first notice gives position 1 and reads
                // index 0. Its file id goes into seeLiving as text, for example 57 becomes "57".
                seeLiving.fileId = item.getFileId() + "";

                Intent intent = new Intent(LiveNoticeActivity.this, LivingListItemDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the SeeLiving object, sourceType "1", liveType 2 and
                // the numeric file id under "newsid".
                bundle.putSerializable("seeLiving", seeLiving);
                bundle.putString("sourceType", "1");
                bundle.putInt("liveType", 2);
                bundle.putInt("newsid", item.fileId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isRefreshable() {
        // Pull-to-refresh and load-more are off for this list, and the matching refreshData and
        // loadMore hooks are empty.
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Without the key the list is empty, and the notices are fetched.
        if (bundle.containsKey("liveComingData")) {
            // The stored serializable is cast unchecked to a list of notices, and initViews shows
            // that list.
            liveNotices = (List<LiveNotivceModel>) bundle.getSerializable("liveComingData");
        } else {
            liveNotices = new ArrayList<>();
        }
    }

    @Override
    public void loadMore() {

    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        // The binder sends only the back button here, and that id finishes the activity.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}

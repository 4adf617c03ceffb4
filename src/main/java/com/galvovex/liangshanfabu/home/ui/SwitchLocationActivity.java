/*
 * Lets the user pick a city column from a grid and broadcasts the choice. initViews requests
 * location permission, restores the saved right-side position and asks HomeColumnPresenter to load
 * columns. The presenter answers through showLeftColumns, which fills the grid via
 * LeftColumnAdapter, and showRightColumns, which feeds RightColumnAdapter. Tapping a grid item or
 * the submit view posts a sticky ColumnEvents event, saves the name and positions to the
 * "readerMsg" preferences and finishes. leftSelectedPos, rightSelectedPos and selectedColumn are
 * shared between the click handlers and the adapters.
 */
package com.galvovex.liangshanfabu.home.ui;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.home.presenter.HomeColumnPresenter;
import com.galvovex.liangshanfabu.home.view.SwitchLocationView;
import com.galvovex.liangshanfabu.memberCenter.event.ColumnEvents;
import com.galvovex.liangshanfabu.util.PreferenceUtil;
import com.galvovex.liangshanfabu.util.ProcessUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchLocationActivity extends BaseActivity implements SwitchLocationView {

    private HomeColumnPresenter presenter;
    @Bind(R.id.gridView)
    GridView listViewLeft;
    /**
     * Index into columns of the chosen grid item. It starts at 0, so the first right-side load and
     * a submit made before any tap both use the first column.
     */
    private int leftSelectedPos;
    private int rightSelectedPos = -1;  //默认没有选中
    private SharedPreferences readerPrefs;
    private LeftColumnAdapter leftAdapter;
    private RightColumnAdapter rightAdapter;
    /**
     * Assigned only by RightColumnAdapter.getView when it draws the row at rightSelectedPos, and
     * null until then.
     */
    private Column selectedColumn;
    private String searchText = "";
    private int parentColumnId;
    private String currentCity;
    @Bind(R.id.img_right_submit)
    View okSubmit;
    private String logTag = "SwitchLocationActivity";
    /**
     * The activity's own copy of the left columns, refilled by showLeftColumns. Both click
     * handlers index it with leftSelectedPos.
     */
    private ArrayList<Column> columns = new ArrayList<>();
    @Bind(R.id.view_status_bar)
    View view_status_bar;
    private final static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Leaves without posting an event or touching the saved preferences.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.img_right_submit)
    public void onClick(View v){
        if (v.getId() == R.id.img_right_submit){
            // With no right-side pick, the submit falls back to the left column at
            // leftSelectedPos. An empty list does nothing and keeps the activity open.
            if(rightSelectedPos==-1||selectedColumn==null){
                if (columns!=null && columns.size()>0) {
                    Column clickedColumn = columns.get(leftSelectedPos);
                    // A sticky post stays available to subscribers that register after this
                    // activity has finished.
                    EventBus.getDefault().postSticky(new ColumnEvents.SelectedColumnEvent(clickedColumn));
                    // commit writes synchronously, so the saved city is on disk before finish
                    // runs.
                    readerPrefs
                            .edit()
                            .putString("savedCity", clickedColumn.getColumnName())
                            .putInt("citySelectedPos", leftSelectedPos)
                            .putInt("rightCitySelectedPos", rightSelectedPos)
                            .commit();
                    finish();
                }
            }else{
                EventBus.getDefault().postSticky(new ColumnEvents.SelectedColumnEvent(selectedColumn));
                readerPrefs
                        .edit()
                        .putString("savedCity", selectedColumn.getColumnName())
                        .putInt("citySelectedPos", leftSelectedPos)
                        .putInt("rightCitySelectedPos", rightSelectedPos)
                        .commit();
                // Only a right-side pick is cached, keyed per site. For example, siteId 5 gives
                // "right_column_siteID_5".
                cache.put("right_column_siteID_" + ReaderApplication.siteId, selectedColumn);
                finish();
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the registration lasts only as long as
        // the activity.
        EventBus.getDefault().register(this);
        
        // The toolbar arrow goes through onBackPressed, so it also closes without saving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void readArguments(Bundle extras) {
        if(extras != null){
            // A missing key leaves parentColumnId at 0.
            parentColumnId = extras.getInt("theParentColumnId", 0);
            ProcessUtil.logDebug(logTag, "theParentColumnId:" + parentColumnId);
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected String getTitleText(){
        return "选择城市";
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.switchlocationactivity;
    }

    @Override
    protected void initViews() {
        requestLocationPermission();
        statusViewBar(view_status_bar);
        //初始化当前所在的城市
        currentCity = ReaderApplication.getInstance().cacheHelper.getCityName();
        // The submit view starts hidden.
        okSubmit.setVisibility(View.GONE);
        readerPrefs = getSharedPreferences("readerMsg", MODE_PRIVATE);
        // -1 is both the stored default and the "nothing selected" marker that onClick and
        // RightColumnAdapter test for.
        rightSelectedPos = readerPrefs.getInt("rightCitySelectedPos", -1);
        // parentColumnId is 0 unless readArguments found it in the extras.
        presenter = new HomeColumnPresenter(context , application, parentColumnId, this);
        // Uses leftSelectedPos, which is still 0 here.
        presenter.loadRightColumns(leftSelectedPos);
        //获取所有的左侧栏目
        presenter.loadLeftColumns();

        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                leftSelectedPos = position;
                // A grid tap clears any right-side pick, so the saved rightCitySelectedPos is -1.
                // Tapping position 2 stores citySelectedPos 2 and rightCitySelectedPos -1.
                rightSelectedPos = -1;
                if (columns !=null && columns.size()>0) {
                    Column clickedColumn = columns.get(leftSelectedPos);
                    String loctop = clickedColumn.getTopPic();
                    String selectid = "" + clickedColumn.getColumnId();
                    // Stores the column's top picture and its id as a string under the keys
                    // "loctop" and "selectid", alongside the "readerMsg" preferences written
                    // below.
                    PreferenceUtil.putString(context, "loctop", loctop);
                    PreferenceUtil.putString(context, "selectid", selectid);
                    ReaderApplication.currentCity = clickedColumn.getColumnName();
                    // Posts ColumnClickEvent here, while the submit path posts
                    // SelectedColumnEvent.
                    EventBus.getDefault().postSticky(new ColumnEvents.ColumnClickEvent(clickedColumn));
                    readerPrefs
                            .edit()
                            .putString("savedCity", clickedColumn.getColumnName())
                            .putInt("citySelectedPos", leftSelectedPos)
                            .putInt("rightCitySelectedPos", rightSelectedPos)
                            .commit();
                    finish();
                }
            }
        });
    }

    @Override
    public void showLeftColumns(ArrayList<Column> columns) {
        // A null or empty result keeps the previous list and adapter, but the progress is still
        // hidden.
        if(columns != null && columns.size()>0){
            this.columns.clear();
            this.columns.addAll(columns);
            if (leftAdapter == null) {
                leftAdapter = new LeftColumnAdapter();
            }
            // The adapter keeps the presenter's list reference, while this.columns keeps a
            // separate copy.
            leftAdapter.setColumns(columns);
            listViewLeft.setAdapter(leftAdapter);
        }
        hideLeftProgress();
    }

    @Override
    public void showRightColumns(ArrayList<Column> columns) {
        // Created lazily on the first result and reused after that. Each call replaces its list.
        if (rightAdapter == null) {
            rightAdapter = new RightColumnAdapter();
        }
        rightAdapter.setColumns(columns);
        hideRightProgress();
    }

    /**
     * Grid adapter that shows an icon and name for each left column. Rows are recycled through a
     * tag-held view holder.
     */
    private class LeftColumnAdapter extends BaseAdapter {
        private ArrayList<Column> columns = new ArrayList<>();

        private void setColumns (ArrayList<Column> columns) {
            this.columns = columns;
        }

        @Override
        public int getCount () {
            // Reports 0 rows when it is given a null list.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem (int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId (int position) {
            // Row ids are just positions, so they change when the list is replaced.
            return position;
        }

        @Override
        public View getView (int position, View convertView, ViewGroup parent) {
            View view;
            final ColumnItemHolder holder;
            Column column = columns.get(position);
            // Inflates and caches the child views only for a new row. A recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.loc_view_item, parent, false);
                holder = new ColumnItemHolder();
                holder.iconView = (ImageView) view.findViewById(R.id.loc_image);
                holder.nameView = (TextView) view.findViewById(R.id.loc_text);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ColumnItemHolder) view.getTag();
            }

            // Glide shows the placeholder until the phone icon loads, and caches both the source
            // and the resized image on disk.
            Glide.with(SwitchLocationActivity.this)
                    .load(column.getPhoneIcon())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.list_image_default)
                    .into(holder.iconView);

            if (column != null) {
                holder.nameView.setText(column.getColumnName());
            }
            column.getColumnName();
            // 当前所在城市显示定位图标
            if (columns.get(position).getColumnName().equals(currentCity)) {
                view.findViewById(R.id.imgLocation).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.imgLocation).setVisibility(View.GONE);
            }
            return view;
        }

        private class ColumnItemHolder {
            ImageView iconView;
            TextView nameView;
        }
    }

    /**
     * List adapter for the right-side columns. It draws the row at rightSelectedPos in the theme
     * colour.
     */
    private class RightColumnAdapter extends BaseAdapter {
        private ArrayList<Column> columns = new ArrayList<>();

        private void setColumns (ArrayList<Column> columns) {
            this.columns = columns;
        }

        @Override
        public int getCount () {
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem (int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId (int position) {
            return position;
        }

        @Override
        public View getView (int position, View convertView, ViewGroup parent) {
            View view;
            final RightItemHolder holder;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.switchloc_rightlist_item, parent, false);
                holder = new RightItemHolder();
                holder.textView = (TextView) view.findViewById(R.id.switchloc_right_listitem_text);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (RightItemHolder) view.getTag();
            }
            Column column = columns.get(position);
            if(column != null){
                holder.textView.setText(column.getColumnName());
            }
            // Drawing the selected row is what records selectedColumn, which onClick later
            // submits.
            if (rightSelectedPos == position) {
                selectedColumn = column;
                holder.textView.setTextColor(SwitchLocationActivity.this.getResources().getColor(R.color.theme_color));
            }else{
                // Recycled rows must be reset to black, otherwise an earlier highlight would show
                // on the wrong row.
                holder.textView.setTextColor(Color.parseColor("#000000"));
            }
            return view;
        }

        private class RightItemHolder {
            TextView textView;
        }
    }

    @Override
    protected void onRetry () {

    }

    @Override
    public void onLoadStart () {
    }

    @Override
    public void onLoadEnd () {
    }

    @Override
    public void showMessage (String msg) {
    }

    @Override
    public void showError (String error) {

    }

    @Override
    public void showNoData () {
    }

    @Override
    public void hideLeftProgress () {
    }

    public void hideRightProgress () {
    }

    private void requestLocationPermission(){
        // Asks only when the permission is not yet held. Request code 1 is the value matched in
        // onRequestPermissionsResult.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, locationPermissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 1){
            // A denial only shows a toast. The screen stays usable, and only the grid's location
            // marker depends on the cached city name.
            if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this, "您需要开启定位权限", Toast.LENGTH_LONG).show();
            }
        }
    }
}

/*
 * Shows self-media search results as a list, one freshly inflated row per SelfMediaDetailBean.
 * Each row shows the topic, the description and an icon, and copies the bean into an XYEntity. A
 * row offers an add button or a cancel button depending on whether that entity's id is already in
 * the application's subscribeMedia list. Button clicks set app.subscriptionsChanged and pass the
 * entity, together with the filter values stored by setFilter, to the listener. Tapping anywhere
 * else on the row opens SelfMediaSubscribeDetailActivity for that entity.
 */
package com.galvovex.liangshanfabu.subscribe.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.home.presenter.SubscribePresenter;
import com.galvovex.liangshanfabu.subscribe.listener.SubscribeListener;
import com.galvovex.liangshanfabu.subscribe.bean.SelfMediaDetailBean;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;
import com.galvovex.liangshanfabu.subscribe.ui.SelfMediaSubscribeDetailActivity;
import com.galvovex.mobile.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchColumnAdapter extends BaseAdapter {

	private String logTag = "SearchCatAdapter";
	private ArrayList<? extends SelfMediaDetailBean> items;
	private Context context;
	private SubscribeListener listener;
	/**
	 * Stays "-1" until setFilter is called, and is passed to the listener on every subscribe or
	 * unsubscribe click.
	 */
	private String categoryId="-1";
	private String categoryName="";
	private String keyword="";

	private ReaderApplication app;
	/**
	 * Read only when a button is clicked, so setUserInfo may be called before or after
	 * setPresenter; each value stays null until it is set.
	 */
	private String uid, nickname, phone;
	
	public SearchColumnAdapter(ReaderApplication app, Context context,
			ArrayList<? extends SelfMediaDetailBean> items) {
		this.app = app;
		this.context = context;
		this.items = items;
	}

	public void setListener(SubscribeListener listener) {
		this.listener = listener;
	}

	/**
	 * The rows' buttons subscribe the reader that setUserInfo names through the presenter.
	 */
	public void setPresenter(final SubscribePresenter presenter) {
		setListener(new SubscribeListener() {
			@Override
			public void onSubscribe(XYSelfMediaBean.XYEntity entity, String categoryId, String categoryName, String keyword) {
				presenter.subscribe(SubscribePresenter.toColumn(entity), uid, nickname, phone);
			}

			@Override
			public void onUnsubscribe(XYSelfMediaBean.XYEntity entity, String categoryId, String keyword) {
				presenter.unsubscribe(SubscribePresenter.toColumn(entity), uid, phone);
			}
		});
	}

	public void setUserInfo(String uid, String nickname, String phone) {
		this.uid = uid;
		this.nickname = nickname;
		this.phone = phone;
	}
	
	/**
	 * Only swaps the reference; the list refreshes once the caller invokes notifyDataSetChanged.
	 */
	public void setItems(ArrayList<? extends SelfMediaDetailBean> items) {
		this.items = items;
	}

	public void setFilter(String categoryId, String categoryName, String keyword){
		this.categoryId = categoryId;
		this.categoryName = categoryName;
		this.keyword = keyword;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so visibilities and
		// listeners from a recycled row never carry over.
		View view = View.inflate(context, R.layout.searchcolumn_listitem, null);
		TextView tvCol=  view.findViewById(R.id.searchcolumn_item_columnname);
		ImageView imageView=view.findViewById(R.id.searchcolumn_item_image);
		TextView textView=view.findViewById(R.id.searchcolumn_item_info);
		ImageView ivAdd = view.findViewById(R.id.searchcolumn_right_add);
		ImageView ivCancel = view.findViewById(R.id.searchcolumn_right_cancel);

		SelfMediaDetailBean columnItem=items.get(position);
		final XYSelfMediaBean.XYEntity entity=new XYSelfMediaBean.XYEntity();
		// For a null bean the row keeps its layout defaults and its buttons get no listeners, but
		// a row tap still opens the detail screen with an empty entity.
		if (columnItem!=null) {
			String columntitle = columnItem.getTopic();
			String intro = columnItem.getDescription();
			if (!StringUtils.isBlank(columntitle)) {
				tvCol.setText(columntitle);
			}
			if (!StringUtils.isBlank(intro)) {
				textView.setText(intro);
			}
			String icon = columnItem.getIcon();

			// The icon is loaded only when the Wi-Fi-only setting is off or the device is on
			// Wi-Fi; otherwise the row shows the placeholder image.
			if (app.dataManager.showImagesOnlyWiFi) {
				if (app.dataManager.isWifi) {
					Glide.with(context).load(icon).centerCrop()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.drawable.nflogo)
							.into(imageView);
				} else {
					imageView.setImageResource(R.drawable.nflogo);
				}
			} else {
				Glide.with(context).load(icon).centerCrop()
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.nflogo)
						.into(imageView);
			}
			// Concatenating with "" turns the numeric id into a string, for example 42 becomes
			// "42", which is the form isSubscribed compares.
			entity.setXyID("" + columnItem.getXyID());
			entity.setTopic(columnItem.getTopic());
			entity.setDescription(columnItem.getDescription());
			entity.setIcon(columnItem.getIcon());

			// If subscribeMedia holds an entity with xyID "42" and this row's id is "42", the
			// cancel button shows and the add button is hidden.
			if (isSubscribed(entity)) {
				ivAdd.setVisibility(View.GONE);
				ivCancel.setVisibility(View.VISIBLE);
			} else {
				ivAdd.setVisibility(View.VISIBLE);
				ivCancel.setVisibility(View.GONE);
			}
			ivAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					app.subscriptionsChanged = true;
					listener.onSubscribe(entity,categoryId,categoryName,keyword);
				}
			});
			ivCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					app.subscriptionsChanged = true;
					listener.onUnsubscribe(entity,categoryId,keyword);
				}
			});
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.i(logTag, "onClick: 进入自媒体");
				Intent intent = new Intent(context, SelfMediaSubscribeDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("xyID",entity.getXyID());
				bundle.putSerializable("entity", entity);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * Scans the application's subscription list in order and returns true on the first entry whose
	 * xyID string equals the given one; null entries are skipped.
	 */
	private boolean isSubscribed(XYSelfMediaBean.XYEntity entity){
		List<XYSelfMediaBean.XYEntity> subscribeMeidaList = ReaderApplication.getInstance().subscribeMedia;
		for (XYSelfMediaBean.XYEntity item : subscribeMeidaList) {
			if(item != null && entity != null && item.getXyID().equals(entity.getXyID())){
				return true;
			}
		}
		return false;
	}
	
}

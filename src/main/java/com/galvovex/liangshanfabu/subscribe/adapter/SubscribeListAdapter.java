/*
 * Fills one list with two kinds of rows. Positions below app.subscribeMedia.size() are subscribed
 * self-media entities, and the positions after them are InsertModuleBean modules, indexed by
 * position minus that size. getItemViewType maps a module's type 0–6 to a view type, and getView
 * routes every module type to buildModuleView. Subscription rows are built through a ViewHolder
 * and fill a nested news list from itemsByColumnId. Module views are built once per position and
 * kept in viewCache until notifyDataSetChanged clears it. Taps open the self-media detail screen,
 * or, through a module's show-more button, the screen that openModule picks from the module type.
 */
package com.galvovex.liangshanfabu.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.askgov.bean.AskGovBean;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.campaign.bean.ActivityBean;
import com.galvovex.liangshanfabu.digital.util.ClickGuard;
import com.galvovex.liangshanfabu.home.bean.EventMessage;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.home.ui.adapter.AskGovAdapter;
import com.galvovex.liangshanfabu.home.ui.adapter.NewsListAdapter2;
import com.galvovex.liangshanfabu.home.ui.adapter.RecommendActivityAdapter;
import com.galvovex.liangshanfabu.home.ui.adapter.RecommendAskAdapter;
import com.galvovex.liangshanfabu.home.ui.adapter.RecommendColumnAdapter;
import com.galvovex.liangshanfabu.home.ui.adapter.SpaceItemDecoration;
import com.galvovex.liangshanfabu.question.util.SubscribeIdStore;
import com.galvovex.liangshanfabu.question.bean.QuestionListBean;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;
import com.galvovex.liangshanfabu.subscribe.ui.SelfMediaSubscribeDetailActivity;
import com.galvovex.liangshanfabu.util.ColumnHelper;
import com.galvovex.liangshanfabu.util.GsonUtil;
import com.galvovex.liangshanfabu.util.ListLoadListener;
import com.galvovex.liangshanfabu.widget.MyListView;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SubscribeListAdapter extends BaseAdapter {
	private String  logTag = "MyScribeCatAdapter";
	private Context context;
	private Activity activity;
	private Column column;
	private int position;
	private ReaderApplication app;
	private LayoutInflater inflater = null;
	/**
	 * Keyed by adapter position; an entry is reused as is until notifyDataSetChanged clears the
	 * cache.
	 */
	private HashMap<Integer, View> viewCache;
	private ListLoadListener callback;
	/**
	 * Keyed by the numeric id parsed from each subscribed entity's xyID; an id with no entry gives
	 * the nested news adapter a null list.
	 */
	HashMap<Integer, ArrayList<HashMap<String, String>>> itemsByColumnId= new HashMap<Integer, ArrayList<HashMap<String, String>>>();		
	private HashMap<String,String> extras = new HashMap<String, String>();
	private ArrayList<HashMap<String,String>> columnItems = new ArrayList<HashMap<String,String>>();
	private ArrayList<InsertModuleBean> insertModules = new ArrayList<>();

	final int typeZero = 0,typeOne = 1,typeTwo = 2,typeThree = 3,typeFour = 4,typeFive = 5;
	final int typeSix = 6,typeSeven = 7,typeEight = 8,typeNine = 9,typeTen = 10,typeEleven = 11;
	final int typeTwelve = 12,typeThirteen = 13;
	/**
	 * View type of a subscription row, the only kind that getView builds through a ViewHolder.
	 */
	private final int typeSubscribeList = 21;
	/**
	 * The module view types 14–20 are produced only from InsertModuleBean.type values 0–6 in
	 * getItemViewType.
	 */
	final int typeColumnModule = 20;
	final int typeColumnGrid = 14;
	final int typeAskModule = 15;
	final int typeAskGovModule = 16;
	final int typeActivityModule = 17;
	final int typeSelfMediaModule = 18;
	final int typeSubscribedColumnModule = 19;

	/**
	 * Holds the last computed type. A module bean that is null or whose type is outside 0–6 gets
	 * typeZero, which getView shows as an empty row.
	 */
	public int viewType;
	
	public SubscribeListAdapter() {
		super();
	}
	
	/**
	 * The context is cast to Activity, so passing a non-Activity context throws ClassCastException
	 * here.
	 */
	public SubscribeListAdapter(Context context, ReaderApplication app, int position, Column mColumn, ListLoadListener callback) {
		this.context = context;
		activity = (Activity) context;
		this.app = app;
		this.position = position;
		this.column = mColumn;
		this.callback = callback;
		inflater = LayoutInflater.from(this.context);
		viewCache = new HashMap<Integer, View>();
	}
	
	public void setItemsByColumnId(HashMap<Integer, ArrayList<HashMap<String, String>>> itemsByColumnId) {
		this.itemsByColumnId = itemsByColumnId;
	}

	public void setInsertModules(ArrayList<InsertModuleBean> insertModules) {
		this.insertModules = insertModules;
	}

	@Override
	public int getCount() {
		// With subscriptions present, the count is subscriptions plus modules; for example 3
		// subscriptions and 2 modules give 5 rows.
		int count = 0;
		if(app.subscribeMedia!=null) {// 添加推荐模块
			count = insertModules != null ? app.subscribeMedia.size()+insertModules.size() : app.subscribeMedia.size();
		}else {
			count = insertModules != null ? insertModules.size() : app.subscribeMedia.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// With 3 subscriptions and at least one module, position 4 returns module 1; positions 0–2
		// fall through to the subscription list.
		if(app.subscribeMedia!=null&&app.subscribeMedia.size() > 0) {
			int size = app.subscribeMedia.size();
			if(insertModules != null && insertModules.size() > 0) {
				if(position >= size) {
					return insertModules.get(position-size);
				}
			}
		} else if (insertModules != null && insertModules.size() > 0) {
			// With no subscriptions, positions map directly onto the module list.
			if(position < insertModules.size()) {
				return insertModules.get(position);
			}
		}
		return app.subscribeMedia.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/** 获取条目的布局类型 */
	@Override
	public int getItemViewType(int position) {
		// Negative positions yield typeZero; buildModuleView relies on this when it asks about the
		// row before position 0.
		if(position<0){
			return typeZero;
		}
		// Reset on every call so a module type outside 0–6 leaves the empty-row type rather than
		// the previous result.
		viewType = typeZero;
		if(app.subscribeMedia!=null&&app.subscribeMedia.size() > 0) {
			int size = app.subscribeMedia.size();
			if(position < size) {
				viewType = typeSubscribeList;
			} else if(insertModules != null && insertModules.size() > 0) {
				if(position >= size) {
					// Module index is the position minus the subscription count, for example
					// position 5 with 3 subscriptions reads module 2.
					InsertModuleBean bean = insertModules.get(position - size);
					if(bean!=null) {
						if (bean.type == 0) {
							viewType =  typeColumnModule;     // 栏目推荐
						} else if (bean.type == 1) {
							viewType =  typeColumnGrid;     // 栏目推荐
						} else if (bean.type == 2) {
							viewType =  typeAskModule;     // 提问
						} else if (bean.type == 3) {
							viewType =  typeAskGovModule;     // 问政
						} else if (bean.type == 4) {
							viewType =  typeActivityModule;     // 活动
						} else if (bean.type == 5) {
							viewType =  typeSelfMediaModule;     // 自媒体
						} else if (bean.type == 6) {
							viewType =  typeSubscribedColumnModule;     // 已订阅栏目
						}
					}
				}
			}
		} else if (insertModules != null && insertModules.size() > 0) {
			if(position < insertModules.size()) {
				InsertModuleBean bean = insertModules.get(position);
				if(bean!=null) {
					if (bean.type == 0) {
						viewType =  typeColumnModule;     // 栏目推荐
					} else if (bean.type == 1) {
						viewType =  typeColumnGrid;     // 栏目推荐
					} else if (bean.type == 2) {
						viewType =  typeAskModule;     // 提问
					} else if (bean.type == 3) {
						viewType =  typeAskGovModule;     // 问政
					} else if (bean.type == 4) {
						viewType =  typeActivityModule;     // 活动
					} else if (bean.type == 5) {
						viewType =  typeSelfMediaModule;     // 自媒体
					} else if (bean.type == 6) {
						viewType =  typeSubscribedColumnModule;     // 已订阅栏目
					}
				}
			}
		}
		return viewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view;
		final XYSelfMediaBean.XYEntity entity;
		int subscribeCount = 0;
		if(app.subscribeMedia!=null) {
			subscribeCount = app.subscribeMedia.size();
		}
		// The type is recomputed here and stored in the viewType field, which the rest of this
		// method reads.
		viewType = getItemViewType(position);
		if(isRecommendType(viewType)){
			// Module rows bypass convertView entirely; buildModuleView returns a cached or newly
			// built view for this position.
			return buildModuleView(position, insertModules.get(position - subscribeCount),viewType);
		}

		// A ViewHolder is created only for subscription rows; a recycled view without a tag is
		// treated as if none were given.
		if (convertView == null || convertView.getTag() == null) {
			if(viewType == typeSubscribeList) {
				view = inflater.inflate(R.layout.subscribelist_item, parent, false);
				holder = new ViewHolder();
				holder.columnLayout = view.findViewById(R.id.subscribelist_item_column);
				holder.image = view.findViewById(R.id.subscribelist_item_image);
				holder.titleView = view.findViewById(R.id.subscribelist_item_text);
				holder.moreView = view.findViewById(R.id.subscribelist_item_more);

				holder.listView = view.findViewById(R.id.subscribelist_item_LV);
				view.setTag(holder);
			} else {
				// Rows of typeZero become an empty plain View, or the recycled view unchanged.
				view = convertView != null ? convertView : new View(context);
			}
		}else {
			if(viewType == typeSubscribeList) {
				view = convertView;
				// The tag set when the row was inflated supplies the holder, so no lookups repeat
				// on reuse.
				holder = (ViewHolder) view.getTag();
			} else {
				view = convertView;
			}
		}

		if(viewType == typeSubscribeList) {
			final Column columnItem = new Column();
			entity = app.subscribeMedia.get(position);
			if(entity!= null){
				int id=0;
				final String columntitle;
				String icon;
				// xyID must be a decimal integer string, since Integer.parseInt throws
				// NumberFormatException otherwise.
				id = Integer.parseInt(entity.getXyID());
				columntitle = entity.getTopic();
				holder.titleView.setText(columntitle);
				icon = entity.getIcon();

				if (app.dataManager.showImagesOnlyWiFi) {
					if (app.dataManager.isWifi) {
						Glide.with(context).load(icon).centerCrop()
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.drawable.default_image)
								.into(holder.image);
					} else {
						holder.image.setImageResource(R.drawable.default_image);
					}
				} else {
					Glide.with(context).load(icon).centerCrop()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.drawable.default_image)
							.into(holder.image);
				}
				columnItem.setColumnId(id);
				columnItem.setColumnName(columntitle);
				// The nested news adapter reads this style and the id set just above through
				// columnItem.
				columnItem.setColumnStyle(201);
				ArrayList<HashMap<String,String>> items = itemsByColumnId.get(columnItem.getColumnId());
				// A new NewsListAdapter2 is created on every bind, so the nested list always shows
				// the current items for this id.
				NewsListAdapter2 adapter = new NewsListAdapter2(activity, items, this.position, "", 0, columnItem.getColumnId(), columnItem.getColumnStyleIndex(), columnItem, callback);
				adapter.setScribeArticle(true);
				holder.listView.setAdapter(adapter);
			}
			// Both the header layout and the more view open the detail screen for this row's
			// entity.
			holder.columnLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openSelfMedia(entity);
				}
			});
			holder.moreView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openSelfMedia(entity);
				}
			});
		}
		return view;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Clearing after the base notification makes the following getView calls rebuild module
		// views from the current beans.
		viewCache.clear();
	}

	/**
	 * 构建模块
	 */
	private View buildModuleView(int position, final InsertModuleBean bean, int viewType) {
		RecyclerView recyclerView;
		ListView listView;
		// A cached view is returned without rebinding, so a changed bean at the same position
		// shows only after notifyDataSetChanged.
		View view = viewCache.get(position);
		// True when the previous row is also a module; at position 0 this asks about -1, which
		// gives typeZero and therefore false.
		boolean isFirstInList = isRecommendType(getItemViewType(position - 1));
		if (view == null) {
			view = View.inflate(context, R.layout.newslistview_item_recommend_articlecolumn, null);
			recyclerView = view.findViewById(R.id.recommend_recycler_view);
			listView = view.findViewById(R.id.recommend_list_view);
			// 布局初始化
			int flag = 1;
			// These four types use a horizontal RecyclerView, and flag 0 records that; the other
			// module types use the vertical ListView.
			if (viewType == typeColumnGrid || viewType == typeAskModule || viewType == typeActivityModule || viewType == typeSelfMediaModule) {
				LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				recyclerView.setLayoutManager(layoutManager);
				// The decoration is added only while building a new view, so a reused view does
				// not stack spacing.
				recyclerView.addItemDecoration(new SpaceItemDecoration(app.dataManager.itemSpace));
				recyclerView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				flag = 0;
			} else {
				listView.setDividerHeight(0);
				listView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}

			// 设置数据
			switch (viewType) {
				case typeColumnGrid:     // 栏目推荐
					Type columnType = new TypeToken<ArrayList<Column>>() {}.getType();
					ArrayList<Column> columns = new Gson().fromJson(
							bean.data.list, columnType);
					// Columns whose ids appear in the comma-separated subIDs are added to
					// app.subscribedColumns; for example "3,7" adds the columns with ids 3 and 7.
					if(app.subscribedColumns != null) {
						String ids = bean.subIDs;
						try {
							String[] subArray = ids.split(",");
							Set<Integer> subIDs = new HashSet<Integer>();
							for (String subScribID:subArray) {
								// All ids are parsed before anything is added, so a non-numeric
								// entry throws and adds none of them; the exception is caught
								// below.
								subIDs.add(Integer.valueOf(subScribID));
							}
							for (Column column : columns) {
								if(subIDs.contains(column.getColumnId())) {
									app.subscribedColumns.add(column);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					recyclerView.setAdapter(new RecommendColumnAdapter(this.context, columns));
					break;
				case typeAskModule:     // 提问模块
					String ids = bean.subIDs;
					// The ids are stored only when non-blank, so an empty subIDs keeps whatever
					// SubscribeIdStore already holds.
					if (!StringUtils.isBlank(ids)) {
						SubscribeIdStore.saveIds(ids);
					}
					Type askType = new TypeToken<ArrayList<QuestionListBean>>(){}.getType();
					ArrayList<QuestionListBean> askList = new Gson().fromJson(
							bean.data.list, askType);
					recyclerView.setAdapter(new RecommendAskAdapter(this.context, askList,callback,bean));
					break;
				case typeAskGovModule:     // 问政模块
					Column gov = new Column();
					gov.setColumnStyle(222);
					ArrayList<AskGovBean> askGovList = GsonUtil.parseAskGovList(bean.data.list);
					listView.setAdapter(new AskGovAdapter(activity, askGovList, gov));
					break;
				case typeActivityModule:     // 活动模块
					Type activityType = new TypeToken<ArrayList<ActivityBean>>(){}.getType();
					ArrayList<ActivityBean> acList = (ArrayList<ActivityBean>) GsonUtil.fromJson(bean.data.list, activityType);
					recyclerView.setAdapter(new RecommendActivityAdapter(this.context,acList,callback,bean));
					break;
				case typeSelfMediaModule:     // 自媒体模块
					Type mediaType = new TypeToken<ArrayList<XYSelfMediaBean.XYEntity>>(){}.getType();
					if (bean != null) {
						ArrayList<XYSelfMediaBean.XYEntity> mediaList = new Gson().fromJson(
								bean.data.list, mediaType);
						if (mediaList != null) {
							// The adapter is set only when the JSON parses to a list, otherwise
							// the recycler view stays empty.
							recyclerView.setAdapter(new RecommendXYSelfMediaAdapter(this.context,app,mediaList,callback,bean.showMore()));
						}
					}
					break;
				case typeSubscribedColumnModule:     // 已订阅栏目
					String list = bean.data.list;
					Column subColumn = new Column();
					subColumn.setColumnName(bean.name);
					// This type reads bean.targetColumn without a check, so the module data must
					// carry a target column.
					subColumn.setColumnId(bean.targetColumn.id);
					subColumn.setColumnStyle(bean.targetColumn.style);
					ArrayList<HashMap<String, String>> columnItems = null;
					try {
						if(!StringUtils.isBlank(list)) {
							// A blank list or a parse failure leaves columnItems null for the
							// adapter.
							columnItems = ColumnJsonParser.parse(list);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					NewsListAdapter2 adapter = new NewsListAdapter2(activity, columnItems, this.position, subColumn.getColumnName(), 0, subColumn.getColumnId(), subColumn.getColumnStyleIndex(), subColumn, callback);
					adapter.setScribeArticle(true);
					listView.setAdapter(adapter);
					break;
				case typeColumnModule:     // 栏目推荐
					String columnList = bean.data.list;
					ArrayList<HashMap<String, String>> columnModuleItems = null;
					try {
						if(!StringUtils.isBlank(columnList)) {
							columnModuleItems = ColumnJsonParser.parse(columnList);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Unlike the subscribed column module, this one uses the adapter's own column
					// rather than the bean's target column.
					NewsListAdapter2 columnModuleAdapter = new NewsListAdapter2(activity, columnModuleItems, this.position, column.getColumnName(), 0, column.getColumnId(), column.getColumnStyleIndex(), column, callback);
					listView.setAdapter(columnModuleAdapter);
					break;
				default:
					break;
			}
			// The view is cached before the header is filled; the later steps change the same
			// object, so the cached entry is complete.
			viewCache.put(position, view);
			// 设置头图等
			ImageView imageView = view.findViewById(R.id.news_item_image);
			View defaultImageView = view.findViewById(R.id.news_item_image_default);
			// Only the subscribed column module shows the target column's icon; every other module
			// shows the default image view.
			if (viewType == typeSubscribedColumnModule) {
				imageView.setVisibility(View.VISIBLE);
				defaultImageView.setVisibility(View.GONE);
				if (bean.targetColumn != null) {
					String icon = bean.targetColumn.icon;
					Glide.with(this.context).load(icon).centerCrop()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.drawable.nflogo)
							.into(imageView);
				}

			} else {
				imageView.setVisibility(View.GONE);
				defaultImageView.setVisibility(View.VISIBLE);
			}
			// 设置模块标题
			TextView titleView = view.findViewById(R.id.news_item_title);
			if (titleView != null) {
				titleView.setText(bean.name);
			}
			// 设置栏目标识
			TextView tagView = view.findViewById(R.id.tv_newsitem_tag);
			if (tagView != null) {
				tagView.setText(bean.mark);
			}
			// 查看更多按钮
			View showMore = view.findViewById(R.id.show_more);
			if (showMore != null) {
				// Show-more appears only for vertical modules (flag not 0) whose bean reports
				// showMore().
				if(flag != 0 && bean.showMore()) {   // 只有垂直模块需要
					showMore.setVisibility(View.VISIBLE);
				} else {
					showMore.setVisibility(View.GONE);
				}

				showMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// A click arriving while ClickGuard.isFastClick() reports true is dropped,
						// so openModule runs at most once for that burst.
						if(ClickGuard.isFastClick()) {
							return;
						}
						openModule(bean);
					}
				});
			}
			View item_top_divider = view.findViewById(R.id.item_top_divider);
			// The top divider is hidden when the previous row is also a module.
			if (isFirstInList) {    // 前一个是模块
				if (item_top_divider != null) {
					item_top_divider.setVisibility(View.GONE);
				}
			} else {
				if(item_top_divider != null) {
					item_top_divider.setVisibility(View.VISIBLE);
				}
			}
		}
		return view;
	}

	private void openModule(InsertModuleBean bean) {
		Column column = new Column();
		int type = bean.type;
		// Types 0–4 open a column through ColumnHelper or switch pages, and type 6 opens the
		// self-media detail screen. Type 5 and any other value do nothing.
		switch (type) {
			case 0:     // 栏目推荐
				if (bean.targetColumn != null) {
					int columnIndex = 0;
					// If the target is a top-level column, a page change event carries its index,
					// for example 2 for the third column, and the method returns. Otherwise the
					// column is opened as a new screen.
					for (Column topColumn: ReaderApplication.columns) {
						if  (topColumn.getColumnId() == bean.targetColumn.id) {
							EventBus.getDefault().post(new EventMessage.ChangePageEvent(false, columnIndex));
							return;
						}
						++columnIndex;
					}
					column.setColumnName(bean.name);
					column.setColumnStyle(bean.targetColumn.style);
					column.setColumnId(bean.targetColumn.id);
					ColumnHelper.openColumn(context, column);
				}
				break;
			case 1:     // 栏目推荐
				column.setColumnName(bean.name);
				// bean.targetColumn is read without a check here, unlike case 0.
				column.setColumnId(bean.targetColumn.id);
				column.setColumnStyle(215);
				ColumnHelper.openColumn(context, column);
				break;
			case 2:     // 提问
				column.setColumnName(bean.name);
				column.setColumnStyle(107);
				ColumnHelper.openColumn(context, column);
				break;
			case 3:     // 问政
				column.setColumnName(bean.name);
				column.setColumnStyle(222);
				ColumnHelper.openColumn(context, column);
				break;
			case 4:     // 活动
				column.setColumnName(bean.name);
				column.setColumnStyle(221);
				ColumnHelper.openColumn(context, column);
				break;
			case 6:     // 已订阅栏目
				Intent intent = new Intent(context, SelfMediaSubscribeDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("xyID", "" + bean.targetColumn.id);
				// The entity passed on carries only the xyID, taken from the target column id.
				XYSelfMediaBean.XYEntity entity = new XYSelfMediaBean.XYEntity();
				entity.setXyID("" + bean.targetColumn.id);
				bundle.putSerializable("entity", entity);
				intent.putExtras(bundle);
				context.startActivity(intent);
				break;
			default:
				break;

		}
	}


	private void openSelfMedia(final XYSelfMediaBean.XYEntity entity){
		Log.i(logTag, "onClick: 进入自媒体");
		Intent intent = new Intent(context, SelfMediaSubscribeDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("xyID",entity.getXyID());
		bundle.putSerializable("entity", entity);
		intent.putExtras(bundle);
		// Uses the Activity captured in the constructor rather than the plain context.
		activity.startActivity(intent);
	}

	/**
	 * 判断是否为推荐模块
	 */
	private boolean isRecommendType(int itemViewType) {
		return itemViewType == typeColumnModule || itemViewType == typeColumnGrid
				|| itemViewType == typeAskModule|| itemViewType == typeAskGovModule
				|| itemViewType == typeActivityModule || itemViewType == typeSubscribedColumnModule
				|| itemViewType == typeSelfMediaModule || itemViewType == typeSubscribedColumnModule;
	}

	/**
	 * Cached in the row's tag for subscription rows; listView is the nested list showing that
	 * entity's articles.
	 */
	private class ViewHolder {
		RelativeLayout columnLayout;
		ImageView image;
		TextView titleView;
		View moreView;
		MyListView listView;
	}
	
}

/*
 * Drives a ListView of news rows held as string maps, choosing one of twenty row types per item
 * and opening the matching detail screen when a row is tapped. getItemViewType reads articleType,
 * bigPic, an embedded module JSON and the column style to pick the type. getView then either
 * builds a module block through buildRecommendView, cached by position until notifyDataSetChanged,
 * or inflates a holder through createViewHolder and fills it with bindData. A tap goes through
 * ViewHolder.dealItemClick, which marks the item read and refreshes the list, then hands off to a
 * deal*Click method that logs the visit and starts an activity. The viewType field is shared:
 * getItemViewType writes it and bindData reads it, so binding must follow the type lookup for the
 * same row.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.askgov.bean.AskGovBean;
import com.galvovex.liangshanfabu.bean.Column;
import com.galvovex.liangshanfabu.campaign.bean.ActivityBean;
import com.galvovex.liangshanfabu.common.ColumnJsonParser;
import com.galvovex.liangshanfabu.common.MapValueUtil;
import com.galvovex.liangshanfabu.common.ReadRecordUtil;
import com.galvovex.liangshanfabu.digital.util.ClickGuard;
import com.galvovex.liangshanfabu.home.bean.EventMessage;
import com.galvovex.liangshanfabu.home.bean.InsertModuleBean;
import com.galvovex.liangshanfabu.home.ui.XHSpecialActivity;
import com.galvovex.liangshanfabu.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.DetailVideoActivity;
import com.galvovex.liangshanfabu.newsdetail.ImageViewActivity;
import com.galvovex.liangshanfabu.newsdetail.LinkWebViewActivity;
import com.galvovex.liangshanfabu.newsdetail.LivingListItemDetailActivity;
import com.galvovex.liangshanfabu.newsdetail.NewsDetailService;
import com.galvovex.liangshanfabu.newsdetail.bean.FocusData;
import com.galvovex.liangshanfabu.newsdetail.bean.SeeLiving;
import com.galvovex.liangshanfabu.question.bean.QuestionListBean;
import com.galvovex.liangshanfabu.question.util.SubscribeIdStore;
import com.galvovex.liangshanfabu.subscribe.adapter.RecommendXYSelfMediaAdapter;
import com.galvovex.liangshanfabu.subscribe.bean.XYSelfMediaBean;
import com.galvovex.liangshanfabu.subscribe.ui.SelfMediaSubscribeDetailActivity;
import com.galvovex.liangshanfabu.util.ColumnCache;
import com.galvovex.liangshanfabu.util.ColumnHelper;
import com.galvovex.liangshanfabu.util.DateFormatUtil;
import com.galvovex.liangshanfabu.util.EventSubmitUtil;
import com.galvovex.liangshanfabu.util.GsonUtil;
import com.galvovex.liangshanfabu.util.ListLoadListener;
import com.galvovex.liangshanfabu.util.NewsClickUtil;
import com.galvovex.liangshanfabu.util.TaskSubmitUtil;
import com.galvovex.liangshanfabu.util.ThemeApplier;
import com.galvovex.liangshanfabu.view.SelfadaptionImageView;
import com.galvovex.liangshanfabu.widget.TagTextView;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Extends ArrayAdapter but keeps its own dataList reference, which getCount, getItem and every
 * binder read; setData and setDataAndColumn replace that reference, and the list redraws only
 * after notifyDataSetChanged.
 */
public class NewsListAdapter2 extends ArrayAdapter {
   
    /**
     * Sent to the news detail screen only when isMyFocus is set.
     */
    private FocusData focusData;
	/**
	 * Returned by getViewTypeCount; ListView needs every type below this count, and the types here
	 * run from 1 to 20, so 21 leaves room for the highest one.
	 */
	final int viewTypeLimit = 21;
	/**
	 * Types 1 to 8 come in pairs, each even value being the big-picture form that getItemViewType
	 * switches to when bigPic is 1; typeAdvertItem is the articleType 8 advertisement row.
	 */
	final int typeNewsItem = 1;
    final int typeAdItem = 2;
    final int typeImageList = 3;
    final int typeAdImageList = 4;
    final int typeSpecialItem = 5;
    final int typeSpecialAdItem = 6;
    final int typeLinkItem = 7;
    final int typeLinkAdItem = 8;
    final int typeAdvertItem = 9;
	/**
	 * Rows with articleType 7 or 72 use the activity layout.
	 */
	final int typeActivityItem = 11;

    /**
     * Rows with articleType 2; bigPic 1 turns them into typeVideoAdItem.
     */
    final int typeVideoItem = 12;
    /**
     * Video ad rows; bindData shows the duration label for them.
     */
    final int typeVideoAdItem = 10;

    /**
     * Types 13 to 19 mark rows that carry a module JSON; getView builds them in buildRecommendView
     * instead of through a ViewHolder, and isRecommendType tests for this group.
     */
    final int typeModuleItem = 13;
    final int typeModuleArticle = 14;
    final int typeModuleQuestion = 15;
    final int typeModuleAsk = 16;
    final int typeModuleActivity = 17;
    final int typeModuleSelfMedia = 18;
    final int typeModuleColumn = 19;
    /**
     * Link rows in a column whose style index is 225 end up as this type, whatever their bigPic
     * value.
     */
    final int typeLiveItem = 20;
    final String imagePageTag="NewsImagePage";
	private LayoutInflater inflater = null;
	/**
	 * Backing rows, each a map of string fields such as title, fileId and articleType; may be
	 * null, in which case getCount reports 0.
	 */
	private ArrayList<HashMap<String, String>> dataList = null;

	private ArrayList<HashMap<String, String>> extraList = new ArrayList<>();
	/**
	 * Last type worked out by getItemViewType; bindData reads this field, not its own parameter,
	 * for the tag text and the duration label, so it reflects the row getView is binding at that
	 * moment.
	 */
	public int viewType;

	private String appInfo = null;
	private int parentColumnId = 0;
	private String parentColumnName = "";
	private ReaderApplication app = null;
	private String sizeParam = "&size=";
	/**
	 * Query-string fragments; the constructor appends the column id to columnIdParam, and that
	 * string is sent as the columnId extra to the gallery and detail screens.
	 */
	private String columnIdParam = "&columnId=";
	private boolean isSpecialList = false;
	private String specialNodeId;

	private int pageIndex = 0;
	private boolean isMyFocus = false;
	/**
	 * Recomputed on each news or video tap from the item's extproperty; it has no meaning before
	 * the first tap.
	 */
	private boolean isScore;
	/**
	 * Set on adapters nested inside a column module and forwarded to the detail screen as
	 * scribeArticle.
	 */
	private boolean isScribeArticle = false;
	private int columnStyle;
	Activity activity;
	Context context;

	private boolean isSpecialStyle;

	/**
	 * fileId of the row that shows the last-position marker; -1 by default, so no marker appears
	 * until setSelectedFileId sets a value that matches a row's fileId.
	 */
	private int selectedFileId = -1;

	public void setSelectedFileId(int selectedFileId) {
		this.selectedFileId = selectedFileId;
	}

	private String fullNodeName;
	/**
	 * Handed on to the nested adapters and module adapters that module rows create; no other
	 * method here calls it.
	 */
	private ListLoadListener clickHandler;
	/**
	 * Null when the adapter is built through the shorter constructors; the last-position marker
	 * click then does nothing.
	 */
	private final NewsColumnListFragment columnFragment;

	/**
	 * Main constructor. A column whose style index is 214 turns on isSpecialStyle, which travels
	 * with the click analytics; the node path comes from the column, or from the parent column
	 * name when column is null. Both query suffixes are built once here.
	 */
	public NewsListAdapter2(Activity activity, ArrayList<HashMap<String, String>> data, int parentColumnId, String parentColumnName, int pageIndex, int columnId, int columnStyle
			, Column column, NewsColumnListFragment fragment, ListLoadListener clickHandler) {
		super(activity, 0, data);
		this.clickHandler = clickHandler;
		columnFragment = fragment;
		viewCache = new HashMap<>();

		if (column != null && column.getColumnStyleIndex() == 214) {
			this.isSpecialStyle = true;
		}
		this.columnStyle = columnStyle;
		boolean isOrderList = "NewsImagePage".equals(columnStyle);
		// When this activity sits inside a parent activity, screens are started from the parent
		// and the application is read from it; layouts are still inflated from the activity passed
		// in.
		this.activity = activity.getParent() == null ? activity : activity.getParent();
		this.context = activity;

		inflater = LayoutInflater.from(context);
		dataList = data;
		app = (ReaderApplication)this.activity.getApplication();
		appInfo = app.serverAddress;
		this.parentColumnId = parentColumnId;
		this.parentColumnName = parentColumnName;
		columnIdParam += columnId;
		// E.g. a size resource of 300 and a screen height of 1920 give the suffix
		// &size=300&resolution=1920.
		sizeParam += context.getString(R.string.NewsListTopImageSize) + "&resolution=" + app.screenHeight;

		this.column = column;
		Log.i("NewsAdapter", "currentColumn===" + this.column);
		if (column != null) {
			this.fullNodeName = column.getFullNodeName();
		} else {
			this.fullNodeName = parentColumnName;
		}

	}

	/**
	 * Delegates with a null fragment, so rows built this way cannot refresh the list from the
	 * last-position marker.
	 */
	public NewsListAdapter2(Activity activity, ArrayList<HashMap<String, String>> data, int parentColumnId, String parentColumnName, int pageIndex, int columnId, int columnStyle
				, Column column, ListLoadListener clickHandler) {
			this(activity, data, parentColumnId, parentColumnName, pageIndex, columnId, columnStyle, column, null, clickHandler);
	}

	/**
	 * Shortest form, using page index 0 and column style 0; the Column argument still decides the
	 * special style and the node path.
	 */
	public NewsListAdapter2(Activity activity, ArrayList<HashMap<String, String>> data, int parentColumnId, String parentColumnName
			, int columnId, Column column, ListLoadListener clickHandler) {
		this(activity, data, parentColumnId, parentColumnName, 0, columnId, 0, column, clickHandler);
	}

	/**
	 * Module rows skip recycling: their JSON is parsed on every call and the view comes from
	 * buildRecommendView, which ignores convertView. Other rows create a holder only when the
	 * recycled view is missing or untagged, then rebind every field, since a recycled view still
	 * carries the previous row's state.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeApplier.apply(context,convertView,app.getTypeface());
		int type = getItemViewType(position);
		ViewHolder holder = null;
		if(isRecommendType(type)) {
			Log.i("AAA","AAA-city-currentID:"+position);
			Log.i("AAA","AAA-city-dataListsize:"+dataList.size());
			InsertModuleBean bean = GsonUtil.fromJson(dataList.get(position).get("module"),InsertModuleBean.class);
			convertView = buildRecommendView(position,bean,type);
		} else {
			if (convertView == null || convertView.getTag() == null) {
				convertView = createViewHolder(type, convertView, parent);
			}
			// 取出viewholder绑定数据
			holder = ((ViewHolder) convertView.getTag());
			Log.i("AAA","AAA-city-dataListsize:"+dataList.size());
			holder.bindData(dataList.get(position), context, convertView, app, type);
		}
		return convertView;
	}

	/**
	 * Clearing the cache after the superclass notify makes each module row rebuild from its JSON
	 * on the next getView; without it a changed list would show old module views at shifted
	 * positions.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		//清理viewCache的数据
		viewCache.clear();
	}

	/**
	 * Module views keyed by adapter position, filled by buildRecommendView and emptied by
	 * notifyDataSetChanged.
	 */
	private HashMap<Integer,View> viewCache;


	// 构建插入模块视图
	private View buildRecommendView(int position,InsertModuleBean bean,int type) {
		// A cached view is returned as it is, so its divider, title and adapters stay as first
		// built for that position.
		View view = viewCache.get(position);
		// True when the row above is also a module row; the top divider is then hidden so two
		// stacked modules do not show two dividers. For position 0 the call with -1 falls outside
		// the list and returns the viewType field, which getView just set to this row's module
		// type, so the first module row hides its divider too.
		boolean canSeparate = isRecommendType(getItemViewType(position - 1));

		if (view == null) {
			boolean showMore = true;
			view = View.inflate(context, R.layout.newslistview_item_recommend_articlecolumn,null);
			RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recommend_recycler_view);
			ListView listView = (ListView) view.findViewById(R.id.recommend_list_view);
			// The four sideways modules scroll in the RecyclerView with itemSpace gaps and never
			// show the show-more link; the other modules list vertically in the ListView with no
			// divider.
			if (type == typeModuleArticle || type == typeModuleQuestion
					|| type == typeModuleActivity || type == typeModuleSelfMedia) {
				// 横向列表
				LinearLayoutManager layoutManager = new LinearLayoutManager(context);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				recyclerView.setLayoutManager(layoutManager);
				recyclerView.addItemDecoration(new SpaceItemDecoration(app.dataManager.itemSpace));
				recyclerView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				showMore = false;
			} else {
				listView.setDividerHeight(0);
				listView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}

			/**
			 * 1.解析栏目list数据 转化为栏目集合 再传入adapter
			 * 2.解析完成之后传给adapter
			 */
			switch (type) {
				case typeModuleArticle:
					// Columns from the module list are matched against the comma-separated subIDs,
					// e.g. "3,8" adds columns 3 and 8 to app.subscribedColumns. A missing or
					// non-numeric id throws inside the try and stops the matching, but the
					// recycler still gets the full column list.
					Type listType = new TypeToken<ArrayList<com.galvovex.liangshanfabu.bean.Column>>(){}.getType();
					Gson gson = new Gson();
					ArrayList<com.galvovex.liangshanfabu.bean.Column> columnList = gson.fromJson(bean.data.list
							,listType);
					Set<Integer> idSet = new HashSet<>();
					if(app.subscribedColumns!=null) {
						String ids = bean.subIDs;
						try {
							String[] idStrArray = ids.split(",");
							for(String id:idStrArray) {
								idSet.add(Integer.valueOf(id));
							}
							for (Column column : columnList) {
								if (idSet.contains(column.getColumnId())) {
									app.subscribedColumns.add(column);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					recyclerView.setAdapter(new RecommendColumnAdapter(context,columnList));
					break;
				case typeModuleColumn:
					// A Column is built from the module name and, when present, the target
					// column's id and style; the module list is parsed into rows and shown through
					// a nested adapter flagged as a subscribed-article list.
					Column column = new com.galvovex.liangshanfabu.bean.Column();
					String result = bean.data.list;
					column.setColumnName(bean.name);
					if (bean.targetColumn != null) {
						column.setColumnId(bean.targetColumn.id);
						column.setColumnStyle(bean.targetColumn.style);
					}
					ArrayList<HashMap<String, String>> columnResult = null;
					try {
						if (!StringUtils.isBlank(result)) {
							columnResult = ColumnJsonParser.parse(result);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					NewsListAdapter2 columnAdapter = new NewsListAdapter2(activity, columnResult,
									parentColumnId, column.getColumnName(),0,column.getColumnId(),
									column.getColumnStyleIndex(),column, clickHandler);
					columnAdapter.setScribeArticle(true);
					listView.setAdapter(columnAdapter);
					break;
				case typeModuleQuestion:
					// Non-blank subIDs are saved to SubscribeIdStore before the question list is
					// parsed and handed to RecommendAskAdapter along with the module bean.
					String subIDs = bean.subIDs;
					if(!StringUtils.isBlank(subIDs)) {
						SubscribeIdStore.saveIds(subIDs);
					}

					Type listType2 = new TypeToken<ArrayList<QuestionListBean>>(){}.getType();
					Gson gson2 = new Gson();
					ArrayList<QuestionListBean> moduleQuestionListBean = gson2.fromJson(bean.data.list,listType2);
					recyclerView.setAdapter(new RecommendAskAdapter(context,moduleQuestionListBean, clickHandler,bean));
					break;
				case typeModuleActivity:
					Type listType5 = new TypeToken<ArrayList<ActivityBean>>() {}.getType();
					ArrayList<ActivityBean> recommendBean = (ArrayList<ActivityBean>) GsonUtil.fromJson(bean.data.list, listType5);
					recyclerView.setAdapter(new RecommendActivityAdapter(context,recommendBean, clickHandler,bean));
					break;
				case typeModuleAsk:
					// The ask list gets a new Column with style 222, the same style
					// dealModuleClick uses when opening the ask column.
					com.galvovex.liangshanfabu.bean.Column askColumn = new Column();
					askColumn.setColumnStyle(222);
					ArrayList<AskGovBean> askGovBeans = GsonUtil.parseAskGovList(bean.data.list);
					AskGovAdapter adapter = new AskGovAdapter(activity,askGovBeans,askColumn);
					listView.setAdapter(adapter);
					break;
				case typeModuleSelfMedia:
					Type listType6 = new TypeToken<ArrayList<XYSelfMediaBean.XYEntity>>() {}.getType();
					Gson gson5 = new Gson();
					// The adapter is set only when the bean and the parsed list are non-null;
					// otherwise the recycler stays without an adapter.
					if(bean!=null) {
						ArrayList<XYSelfMediaBean.XYEntity> recommendZMedia = gson5.fromJson(bean.data.list, listType6);
						if(recommendZMedia!=null) {
							recyclerView.setAdapter(new RecommendXYSelfMediaAdapter
									(context, app, recommendZMedia, clickHandler, bean.showMore()));
						}
					}
					break;
				case typeModuleItem:
					// The nested adapter reuses this adapter's own column for name, id and style,
					// so this branch needs a non-null column; rows come from the module list, or
					// stay null when it is blank or fails to parse, which gives an empty nested
					// list.
					String list = bean.data.list;
					ArrayList<HashMap<String, String>> result3 = null;
					try {
						if (!StringUtils.isBlank(list)) {
							result3 = ColumnJsonParser.parse(list);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					NewsListAdapter2 adapter3 = new NewsListAdapter2(activity, result3,
							parentColumnId, this.column.getColumnName(),0,this.column.getColumnId(),
							this.column.getColumnStyleIndex(),this.column, clickHandler);
					listView.setAdapter(adapter3);
					break;
			}

			// Cached before the title, image and divider are set; those steps change the same view
			// object, so the cached entry has them as well.
			viewCache.put(position,view);

			ImageView imageView = (ImageView) view.findViewById(R.id.news_item_image);
			View defaultImageView = view.findViewById(R.id.news_item_image_default);
			// Only the target-column module shows the column icon, loaded through Glide with the
			// logo as placeholder; every other module shows the default image view instead.
			if (type == typeModuleColumn) {
					imageView.setVisibility(View.VISIBLE);
					defaultImageView.setVisibility(View.GONE);
					// 将图片显示出来
					if(bean.targetColumn!=null) {
						String icon = bean.targetColumn.icon;

							Glide.with(context).load(icon)
									.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(imageView);
					}
				} else {
					imageView.setVisibility(View.GONE);
					defaultImageView.setVisibility(View.VISIBLE);

				}
			TextView title = (TextView) view.findViewById(R.id.news_item_title);
			if(title!=null) {
				title.setText(bean.name);
			}

			TextView tag = (TextView) view.findViewById(R.id.tv_newsitem_tag);
			if(tag!=null) {
				tag.setText(bean.mark);
			}
			// The show-more link appears only for vertical modules whose bean asks for it; its tap
			// is debounced by ClickGuard and routed to dealModuleClick.
			View showmore  = view.findViewById(R.id.show_more);
			if (showmore!=null){
				if(showMore&&bean.showMore()) {
					showmore.setVisibility(View.VISIBLE);
				} else {
					showmore.setVisibility(View.GONE);
				}
			showmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickGuard.isFastClick()) {
					return;
				}
				dealModuleClick(bean);
			}
			});
			}
			View topDivider = view.findViewById(R.id.item_top_divider);
			if(canSeparate) {
				if(topDivider!=null) {
					topDivider.setVisibility(View.GONE);
				}
			} else {
				if(topDivider!=null) {
					topDivider.setVisibility(View.VISIBLE);
				}
			}
		}
		return view;
	}

	// 处理模块插入的点击事件
	private void dealModuleClick(InsertModuleBean bean) {
		Column column = new Column();
		switch (bean.type) {
			case InsertModuleBean.MODULE_TYPE_NORMAL_COLUMN: // 跳转到特定栏目
				if(bean.targetColumn ==null) {
					return;
				}
				// E.g. if ReaderApplication.columns holds ids 10, 20 and 30 and the target id is
				// 20, a ChangePageEvent for index 1 is posted and no new screen opens.
				for(int i = 0;i<ReaderApplication.columns.size();i++) {
					if(ReaderApplication.columns.get(i).getColumnId() == bean.targetColumn.id) {
						EventBus.getDefault().post(new EventMessage.ChangePageEvent(false,i));
						return;
					}
				}
				column.setColumnName(bean.name);
				column.setColumnStyle(bean.targetColumn.style);
				column.setColumnId(bean.targetColumn.id);
				ColumnHelper.openColumn(context,column);
				break;
			// The subscribed column always opens with style 215, whatever the target column's own
			// style is.
			case InsertModuleBean.MODULE_TYPE_SUBCRIBE_COLUMN:
				column.setColumnName(bean.name);
				column.setColumnId(bean.targetColumn.id);
				column.setColumnStyle(215);
				ColumnHelper.openColumn(context,column);
				break;
			case InsertModuleBean.MODULE_TYPE_QUESTION_BAR:
				column.setColumnName(bean.name);
				column.setColumnStyle(107);
				ColumnHelper.openColumn(context,column);
				break;
			case InsertModuleBean.MODULE_TYPE_ASK:
				column.setColumnName(bean.name);
				column.setColumnStyle(222);
				ColumnHelper.openColumn(context,column);
				break;
			case InsertModuleBean.MODULE_TYPE_ACTIVITY:
				column.setColumnName(bean.name);
				column.setColumnStyle(221);
				ColumnHelper.openColumn(context,column);
				break;
			case InsertModuleBean.MODULE_TYPE_XYARTICLE:
				// The target id goes in twice, as the xyID string and inside a serialized entity,
				// e.g. target id 57 gives xyID "57" in both.
				Intent intent = new Intent(context, SelfMediaSubscribeDetailActivity.class);
				Bundle bundle = new Bundle();
				String xyId = "" + bean.targetColumn.id;
				bundle.putString("xyID",xyId);
				XYSelfMediaBean.XYEntity entity = new XYSelfMediaBean.XYEntity();
				entity.setXyID(""+bean.targetColumn.id);
				bundle.putSerializable("entity",entity);
				intent.putExtras(bundle);
				context.startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * Inflates the layout for a row type, finds its child views into a holder and tags the view
	 * with it. Lookups that a layout lacks leave null fields, which bindData checks before most
	 * uses. Module types return convertView unchanged, as getView never sends them here.
	 */
	private View createViewHolder(int type ,View convertView ,ViewGroup parent) {
		switch (type) {
			//带首图的普通文章
			case typeNewsItem:
			case typeSpecialItem:
			case typeLinkItem:
				//普通视频类型
			case typeVideoItem: {
				// Plain, special, link and video rows share one layout, picked by the image-right
				// setting.
				if(app.dataManager.isImageRight) {
					convertView = inflater.inflate(R.layout.newslistview_image_right_item,parent, false);
				} else {
					convertView = inflater.inflate(R.layout.newslistview_item,parent, false);
				}

				ViewHolder viewHolder = new NewsItemViewHolder();
				viewHolder.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
				viewHolder.mediaIconView = (ImageView) convertView.findViewById(R.id.news_item_mediaicon);
				viewHolder.lastPositionView = convertView.findViewById(R.id.lastposition);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
				viewHolder.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
				viewHolder.detailView0 = (TextView) convertView.findViewById(R.id.detail0);
				viewHolder.detailView1 = (TextView) convertView.findViewById(R.id.detail1);
				viewHolder.detailView2 = (TextView) convertView.findViewById(R.id.detail2);
				viewHolder.detailView3 = (TextView) convertView.findViewById(R.id.detail3);
				viewHolder.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
				((NewsItemViewHolder)viewHolder).titleSpaceView = convertView.findViewById(R.id.news_item_image_title_space);

				setCardMargin(viewHolder);
				convertView.setTag(viewHolder);
				break;
			}
			case typeActivityItem:{
				convertView = inflater.inflate(R.layout.activitylist_item,parent, false);
				ActivityViewHolder viewHolder = new ActivityViewHolder();
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView_top);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.activity_start_end_time);
				viewHolder.endLineView = (TextView) convertView.findViewById(R.id.end_line);
				viewHolder.endAssistView = (TextView) convertView.findViewById(R.id.end_assist);
				viewHolder.statusView = (TextView) convertView.findViewById(R.id.activity_status);
				convertView.setTag(viewHolder);
				break;
			}

			//直播类型
			case typeLiveItem:{
				// Live rows fill the same news holder fields from their own layout.
				convertView = inflater.inflate(R.layout.newslistview_live_item,parent, false);
				ViewHolder viewHolder = new NewsItemViewHolder();
				viewHolder.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
				viewHolder.mediaIconView = (ImageView) convertView.findViewById(R.id.news_item_mediaicon);
				viewHolder.lastPositionView = convertView.findViewById(R.id.lastposition);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
				viewHolder.abstractView = (TextView) convertView.findViewById(R.id.news_item_abstract);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.news_item_image);
				viewHolder.detailView0 = (TextView) convertView.findViewById(R.id.detail0);
				viewHolder.detailView1 = (TextView) convertView.findViewById(R.id.detail1);
				viewHolder.detailView2 = (TextView) convertView.findViewById(R.id.detail2);
				viewHolder.detailView3 = (TextView) convertView.findViewById(R.id.detail3);
				viewHolder.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
				((NewsItemViewHolder)viewHolder).titleSpaceView = convertView.findViewById(R.id.news_item_image_title_space);

				setCardMargin(viewHolder);
				convertView.setTag(viewHolder);
				break;
			}
			// 多图模式
			case typeImageList:{
				convertView = inflater.inflate(R.layout.imagelistview_item,parent, false);
				ImageListViewHolder viewHolder = new ImageListViewHolder();
				viewHolder.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
				viewHolder.lastPositionView = convertView.findViewById(R.id.lastposition);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iamgelist_iv1);
				viewHolder.imageView2 = (ImageView) convertView.findViewById(R.id.iamgelist_iv2);
				viewHolder.imageView3 = (ImageView) convertView.findViewById(R.id.iamgelist_iv3);
				viewHolder.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
				viewHolder.detailView0 = (TextView) convertView.findViewById(R.id.detail0);
				viewHolder.detailView1 = (TextView) convertView.findViewById(R.id.detail1);
				viewHolder.detailView2 = (TextView) convertView.findViewById(R.id.detail2);
				viewHolder.detailView3 = (TextView) convertView.findViewById(R.id.detail3);
				viewHolder.imageCountView = (TextView) convertView.findViewById(R.id.image_count);

				setCardMargin(viewHolder);
				convertView.setTag(viewHolder);
				break;
			}
			case typeModuleItem:
			case typeModuleArticle:
			case typeModuleColumn:
			case typeModuleQuestion:
			case typeModuleAsk:
			case typeModuleActivity:
			case typeModuleSelfMedia:
				// to process in getView
				break;

			case typeAdItem: // 2
			case typeAdImageList:
			case typeSpecialAdItem:
			case typeLinkAdItem:
			case typeVideoAdItem:
			case typeAdvertItem: {
				// All big-picture and advertisement types share the ad layout; its main image is a
				// SelfadaptionImageView, and it adds the video icon and duration views that
				// bindData fills for video ads.
				convertView = inflater.inflate(R.layout.store_ad_item, parent, false);
				ViewHolder viewHolder = new NewsItemViewHolder();
				viewHolder.cardView = (LinearLayout) convertView.findViewById(R.id.news_item_cardview);
				viewHolder.lastPositionView = convertView.findViewById(R.id.lastposition);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.imagelist_tv);
				viewHolder.imageView = (SelfadaptionImageView) convertView.findViewById(R.id.iamgelist_iv1);
				viewHolder.tagView = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
				viewHolder.detailView0 = (TextView) convertView.findViewById(R.id.detail0);
				viewHolder.detailView1 = (TextView) convertView.findViewById(R.id.detail1);
				viewHolder.detailView2 = (TextView) convertView.findViewById(R.id.detail2);
				viewHolder.detailView3 = (TextView) convertView.findViewById(R.id.detail3);
				viewHolder.imageCountView = (TextView) convertView.findViewById(R.id.image_count);
				viewHolder.videoIconView = (ImageView) convertView.findViewById(R.id.video_icon);
				viewHolder.videoLengthView = (TextView) convertView.findViewById(R.id.video_length);

				setCardMargin(viewHolder);
				convertView.setTag(viewHolder);
				break;
			}
		}
		return convertView;
	}

	/**
	 * In card mode the card gets the configured margin on left, top and right and none at the
	 * bottom, e.g. cardMargin 12 gives 12, 12, 12, 0, so cards are spaced by their top margin
	 * only. Outside card mode the inflated params stay as they are, and any exception is printed
	 * with the params unchanged.
	 */
	private void setCardMargin(ViewHolder viewHolder){
		try {
			if (app.dataManager.isCardMode){
				if (viewHolder.cardView!=null){
					int padding = app.dataManager.cardMargin;
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewHolder.cardView.getLayoutParams());
					params.setMargins(padding,padding,padding,0);
					viewHolder.cardView.setLayoutParams(params);
				}else {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							viewHolder.cardView.getLayoutParams());
					params.setMargins(0, 0, 0, 0);
					viewHolder.cardView.setLayoutParams(params);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Used for link and live rows. Logs the visit, records it in the column cache and submits the
	 * browse task, then opens the living detail screen with a SeeLiving built from the row.
	 * linkID, not fileId, becomes the SeeLiving fileId, while fileId is parsed to an int for the
	 * newsid extra.
	 */
	protected void dealLiveClick(HashMap<String, String> thisMap) {
		EventSubmitUtil.url = MapValueUtil.getString(thisMap, "contentUrl");
		EventSubmitUtil.getInstance(app).submitComeInEvent(MapValueUtil.getString(thisMap, "fileId"),
				MapValueUtil.getString(thisMap, "colName"), false);
		ColumnCache.getInstance(app).addRecord(MapValueUtil.getString(thisMap, "fileId"), fullNodeName);
		app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		SeeLiving seeLiving = new SeeLiving();
		Log.i("NewsAdapter", "NewsAdapter-dealLive-thisMap-"+thisMap.toString());
		seeLiving.countPraise = MapValueUtil.getInt(thisMap, "countPraise");
		seeLiving.fileId = MapValueUtil.getString(thisMap, "linkID");
		seeLiving.title = MapValueUtil.getString(thisMap, "title");
		seeLiving.publishtime = MapValueUtil.getString(thisMap,"publishtime");
		seeLiving.content = MapValueUtil.getString(thisMap,"attAbstract");
		seeLiving.url = MapValueUtil.getString(thisMap,"url");
		seeLiving.multimediaLink = MapValueUtil.getString(thisMap,"multimediaLink");

		Intent intent = new Intent(activity, LivingListItemDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("seeLiving", seeLiving);
		bundle.putString("sourceType", "1");

		bundle.putInt("newsid", Integer.valueOf(MapValueUtil.getString(thisMap, "fileId")));
		bundle.putString("fullNodeName", fullNodeName);
		bundle.putString("titleImageUrl", MapValueUtil.getString(thisMap, "picBig"));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Same logging steps as the other taps; the row's linkID becomes the special node id, kept in
	 * the field and sent to XHSpecialActivity together with the thumbnail chosen by getThumbPic.
	 */
	protected void dealSpecialClick(HashMap<String, String> thisMap) {
		EventSubmitUtil.url = MapValueUtil.getString(thisMap, "contentUrl");
		EventSubmitUtil.getInstance(app).submitComeInEvent(MapValueUtil.getString(thisMap, "fileId"),
				MapValueUtil.getString(thisMap, "colName"), false);
		ColumnCache.getInstance(app).addRecord(MapValueUtil.getString(thisMap, "fileId"), fullNodeName);
		app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		specialNodeId = MapValueUtil.getString(thisMap, "linkID");
		Intent intent = new Intent(activity, XHSpecialActivity.class);
		Bundle bundle = new Bundle();
        bundle.putString("specialnodeid", specialNodeId);
        bundle.putString("title", MapValueUtil.getString(thisMap, "title"));
		bundle.putString("imageUrl", getThumbPic(thisMap));
		bundle.putString("fullNodeName", fullNodeName);
		bundle.putInt("newsid", MapValueUtil.getInt(thisMap, "fileId"));
		intent.putExtras(bundle);
        activity.startActivity(intent);
	}

	/**
	 * Replaces only the reference; the list redraws once notifyDataSetChanged runs, which also
	 * drops the cached module views.
	 */
	public void setData(ArrayList<HashMap<String, String>> data) {
		dataList = data;
	}

	public void setSpecialColumnStyle(boolean specialStyle) {
		this.isSpecialStyle = specialStyle;
	}

	/**
	 * Changing the column also changes the live-type mapping, the footer order and the title
	 * colours at the next bind.
	 */
	public void setDataAndColumn(ArrayList<HashMap<String, String>> data, Column column) {
		this.column = column;
		dataList = data;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (dataList != null) {
			count = dataList.size();
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		if (position >= 0 && position < dataList.size()) {
			HashMap map = dataList.get(position);
			String headerType = MapValueUtil.getString(map, "articleType");
			Log.i("NewsAdapter", "NewsAdapter-headerType===" + headerType);

			int bigPic = 0;
			if (!StringUtils.isBlank(MapValueUtil.getString(map, "bigPic"))) {
				bigPic = Integer.parseInt(MapValueUtil.getString(map, "bigPic"));
			}
			// Any non-blank module field makes this a module row whatever its articleType, and the
			// module's own type picks the module view type.
			boolean isModuleIML = !StringUtils.isBlank((String) map.get("module"));
			if(isModuleIML) {
				InsertModuleBean bean = GsonUtil.fromJson((String) map.get("module") , InsertModuleBean.class);
				if(bean.type == InsertModuleBean.MODULE_TYPE_NORMAL_COLUMN) {
					viewType = typeModuleItem;
				} else if(bean.type == InsertModuleBean.MODULE_TYPE_SUBCRIBE_COLUMN) {
					viewType = typeModuleArticle;
				} else if(bean.type == InsertModuleBean.MODULE_TYPE_QUESTION_BAR) {
					viewType = typeModuleQuestion;
				} else if(bean.type == InsertModuleBean.MODULE_TYPE_ASK) {
					viewType = typeModuleAsk;
				} else if(bean.type == InsertModuleBean.MODULE_TYPE_ACTIVITY) {
					viewType = typeModuleActivity;
				} else if(bean.type == InsertModuleBean.MODULE_TYPE_XYSELFMEDIA) {
					viewType = typeModuleSelfMedia;
				}else if(bean.type == InsertModuleBean.MODULE_TYPE_XYARTICLE) {
					viewType = typeModuleColumn;
				}
			} else {
				// Both 7 and 72 give activity rows; unknown or missing articleType values fall
				// back to the plain news type.
				if ("7".equals(headerType)) { //链接，活动
					viewType = typeActivityItem;
				}
				else if ("8".equals(headerType)) { // 广告稿件
					viewType = typeAdvertItem;
				} else if ("1".equals(headerType)) {// 多图稿件
					viewType = typeImageList;
				} else if ("3".equals(headerType)) { // 专题稿件
					viewType = typeSpecialItem;
				}
				else if ("72".equals(headerType)) { // shareUrl稿件活动
					viewType = typeActivityItem;
				}
				else if ("6".equals(headerType)) { // 外链稿件
					viewType = typeLinkItem;
				}

				else if("2".equals(headerType)) {	// 普通视频类型
					viewType = typeVideoItem;
				}
				else { // 普通稿件
					viewType = typeNewsItem;
				}
			}
			// A bigPic of 1 promotes a type to its big-picture twin, e.g. articleType 6 with
			// bigPic 1 becomes typeLinkAdItem; in a column with style index 225 the next check
			// turns it into typeLiveItem either way.
			if (viewType == typeNewsItem && bigPic == 1)
				viewType = typeAdItem;
			if (viewType == typeLinkItem && bigPic == 1) {
				viewType = typeLinkAdItem;
			}
			if (viewType == typeImageList && bigPic == 1) {
				viewType = typeAdImageList;
			}
			if (viewType == typeSpecialItem && bigPic == 1) {
				viewType = typeSpecialAdItem;
			}
			if ((viewType == typeLinkItem || viewType == typeLinkAdItem) && column != null && column.getColumnStyleIndex() == 225) {
				viewType = typeLiveItem;
			}
			//广告视频类型
			if(viewType == typeVideoItem && bigPic == 1) {
				viewType = typeVideoAdItem;
			}
		}

		return viewType;
	}

	public HashMap<String, String> getItemData(int position) {
		return dataList.get(position);
	}

	/**
	 * Gallery rows: logs the visit, records it, submits the browse task and opens
	 * ImageViewActivity with the content URL, ids and parent column. fullNodeName is taken from
	 * the column and added only when a column is set, while the other tap paths always send the
	 * adapter's field.
	 */
	protected void dealImageClick(TextView titleView, TextView abstractView, HashMap<String, String> thisMap) {
		EventSubmitUtil.url = MapValueUtil.getString(thisMap, "contentUrl");
		EventSubmitUtil.getInstance(app).submitComeInEvent(MapValueUtil.getString(thisMap, "fileId"), fullNodeName, isSpecialStyle);
		ColumnCache.getInstance(app).addRecord(MapValueUtil.getString(thisMap, "fileId"), fullNodeName);
		app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i("NewsAdapter", "点击查看某一个图片");
		bundle.putString("shareUrl", MapValueUtil.getString(thisMap, "shareUrl"));
		bundle.putString("theContentUrl",MapValueUtil.getString(thisMap, "contentUrl"));
		bundle.putBoolean("isCollect", false);
		bundle.putString("fileId", MapValueUtil.getString(thisMap, "fileId"));
		bundle.putString("columnId", columnIdParam);
		bundle.putInt("theParentColumnId", parentColumnId);
		bundle.putInt("countPraise", MapValueUtil.getInt(thisMap, "countPraise"));
		bundle.putString("theParentColumnName", parentColumnName);
		bundle.putString("version", MapValueUtil.getString(thisMap, "version"));
		bundle.putString("title", MapValueUtil.getString(thisMap, "title"));
		bundle.putString("articleType",MapValueUtil.getString(thisMap,"articleType"));
		if (column != null)
			bundle.putString("fullNodeName", column.getFullNodeName());
		bundle.putInt("news_id", MapValueUtil.getInt(thisMap, "fileId"));
        bundle.putInt("column_id", parentColumnId);
		intent.putExtras(bundle);
		intent.setClass(context, ImageViewActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Advertisement rows and articleType 4 or 12 rows. Without a videoUrl the content URL opens in
	 * LinkWebViewActivity with share data and the node path; with one, an external player is asked
	 * for through ACTION_VIEW with a video MIME type, only when InfoHelper reports a network, and
	 * toasts cover both the no-network and no-player cases.
	 */
	protected void dealAdClick(TextView titleView, TextView abstractView, HashMap<String, String> thisMap) {
		EventSubmitUtil.url = MapValueUtil.getString(thisMap, "contentUrl");
		EventSubmitUtil.getInstance(app).submitComeInEvent(MapValueUtil.getString(thisMap, "fileId"), fullNodeName, isSpecialStyle);
		app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		String urlStr = MapValueUtil.getString(thisMap, "contentUrl");

		String videoUrl = MapValueUtil.getString(thisMap, "videoUrl");
		Log.i("NewsAdapter", "要播放的url====" + videoUrl);
		if (videoUrl == null || videoUrl.equals("")) {
			Log.i("NewsAdapter", "广告稿件中没有视频资源");

			if (urlStr.startsWith("HTTP://")) {
				urlStr = "http" + urlStr.substring(4);
				//http
			} else if (urlStr.startsWith("HTTPS://")) {
				urlStr = "https" + urlStr.substring(5);
				//https
			}
			Log.i("NewsAdapter", "NewsAdapter-dealAdItemClick-thisMap"+":"+thisMap.toString());
			Intent intent = new Intent(activity, LinkWebViewActivity.class);
			intent.putExtra("URL", urlStr);
			Bundle bundle = new Bundle();
			// For vote pages the text between the last vType= and the last &uid is the vote type,
			// e.g. vote.html?id=1&vType=0&uid=5 gives 0. Type 0 needs a login: a guest gets a
			// toast and the login screen and the page is not opened, while a logged-in member's
			// userid is passed as uid.
			if (urlStr.contains("vote.html?")) {
				String start = "vType=";
				String end = "&uid";
				String type = urlStr.substring(urlStr.lastIndexOf(start) + start.length(), urlStr.lastIndexOf(end));
				Log.i("NewsAdapter", "NewsAdapter--vType--"+type);
				if (type != null && type.equals("0")) {
					if (!ReaderApplication.isLoggedIn) {
						Toast.makeText(context, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
						activity.startActivity(new Intent(activity, NewLoginActivity.class));
						return;
					} else {
						Account account = ReaderApplication.getInstance().getAccount();
						if (account != null && account.getMember() != null)
							bundle.putString("uid", account.getMember().getUserid());
					}
				}
			}
			bundle.putString("shareUrl", MapValueUtil.getString(thisMap, "contentUrl"));
			bundle.putInt("theNewsID", MapValueUtil.getInt(thisMap, "fileId"));
			bundle.putString("title", MapValueUtil.getString(thisMap, "title"));
			bundle.putString("imageUrl", MapValueUtil.getString(thisMap, "picBig"));
			bundle.putString("title", MapValueUtil.getString(thisMap, "title"));
			bundle.putString("fullNodeName", fullNodeName);
			bundle.putString("isHasShare", "true");
			intent.putExtras(bundle);
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w("NewsAdapter", "Nothing available to handle " + intent);
			}
		} else {
			Log.i("NewsAdapter", "广告稿件中有视频资源");
			if (InfoHelper.checkNetWork(context)) {
				Log.i("NewsAdapter", "开始播放视频了");
				Uri uri = Uri.parse(videoUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setType("video/*");
				intent.setDataAndType(uri, "video/*");
				try {
					// Request code 202 comes back to the starting activity's onActivityResult.
					activity.startActivityForResult(intent, 202);
				} catch (ActivityNotFoundException e) {
					// 当手机没有视频播放功能时
					Toast.makeText(context, "该视频无法播放", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * Default article path to the news detail screen. Besides the ids and names it passes the
	 * whole current list when the item is scored, the focus data when the adapter is in my-focus
	 * mode, the list size as totalCounter, the subscribed-article flag and the column.
	 */
	protected void dealNewsClick(TextView titleView, TextView abstractView, HashMap<String, String> thisMap, String imageUrl) {
		EventSubmitUtil.url = MapValueUtil.getString(thisMap, "contentUrl");
		EventSubmitUtil.getInstance(app).submitComeInEvent(MapValueUtil.getString(thisMap, "fileId"),
				fullNodeName, isSpecialStyle);
		app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		//开始页面跳转的传值
		bundle.putString("imageUrl", imageUrl);
        bundle.putString("columnId", columnIdParam);
		// 分值设置的处理
		String extproperty = MapValueUtil.getString(thisMap, "extproperty");
		if (extproperty != null && !StringUtils.isBlank(extproperty))
			isScore = extproperty.contains("integral");
		else
			isScore = false;
		bundle.putBoolean("isScore", isScore);
        if (isScore) {
            bundle.putSerializable("dataList", dataList);
        }
		bundle.putBoolean("isMyFocus", isMyFocus);
		if (isMyFocus) {
			bundle.putSerializable("myfocusData", focusData);
		}
		bundle.putInt("totalCounter", dataList.size());
		bundle.putInt("theNewsID", MapValueUtil.getInt(thisMap, "fileId"));
		bundle.putInt("thisParentColumnId", parentColumnId);
		bundle.putInt("countPraise", MapValueUtil.getInt(thisMap, "countPraise"));
		bundle.putString("thisParentColumnName", parentColumnName);
		bundle.putString("fullNodeName", fullNodeName);
		bundle.putInt("news_id", MapValueUtil.getInt(thisMap, "fileId"));
		bundle.putInt("column_id", parentColumnId);
		bundle.putString("leftImageUrl", imageUrl);
		bundle.putString("theTitle", MapValueUtil.getString(thisMap, "title"));
        bundle.putBoolean("scribeArticle", isScribeArticle);
        bundle.putSerializable("column", column);

		intent.putExtras(bundle);
		Log.e("NewsAdapter", "dealItemClick: " + bundle);
		intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Video rows open DetailVideoActivity with the news path's extras except the focus data,
	 * title, scribe flag and column, and this path also adds a column-cache record.
	 */
	protected void dealVideoClick(TextView titleView, TextView abstractView, HashMap<String, String> thisMap, String imageUrl) {
		EventSubmitUtil.url = MapValueUtil.getString(thisMap, "contentUrl");
		EventSubmitUtil.getInstance(app).submitComeInEvent(MapValueUtil.getString(thisMap,"fileId"),fullNodeName,isSpecialStyle);
		ColumnCache.getInstance(app).addRecord(MapValueUtil.getString(thisMap, "fileId"), fullNodeName);
		app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		//开始页面跳转的传值
		bundle.putString("imageUrl", imageUrl);
		bundle.putString("columnId", columnIdParam);
		String extproperty = MapValueUtil.getString(thisMap, "extproperty");
		if (extproperty != null && !StringUtils.isBlank(extproperty))
			isScore = extproperty.contains("integral");
		else
			isScore = false;
		bundle.putBoolean("isScore", isScore);
		if (isScore) {
			bundle.putSerializable("dataList", dataList);
		}
		bundle.putInt("totalCounter", dataList.size());
		bundle.putInt("theNewsID", MapValueUtil.getInt(thisMap, "fileId"));
		bundle.putInt("thisParentColumnId", parentColumnId);
		bundle.putInt("countPraise", MapValueUtil.getInt(thisMap, "countPraise"));
		bundle.putString("thisParentColumnName", parentColumnName);
		bundle.putString("fullNodeName", fullNodeName);
		bundle.putInt("news_id", MapValueUtil.getInt(thisMap, "fileId"));

		bundle.putInt("column_id", parentColumnId);
		bundle.putString("leftImageUrl", imageUrl);
		intent.putExtras(bundle);
		intent.setClass(activity,DetailVideoActivity.class);
		activity.startActivity(intent);
	}

	public void setMyFocus(boolean isMyFocus) {
		this.isMyFocus = isMyFocus;
	}

	public void setFocusData(FocusData data) {
		focusData = data;
	}

	/**
	 * Multi-image rows. super.bindData runs first and, since typeImageList leaves imgUrl null,
	 * hides the first image; the loop below then sets each of the three image views visible or
	 * invisible again, so it has to come after the super call.
	 */
	private final class ImageListViewHolder extends ViewHolder {
		ImageView imageView2 = null;
		ImageView imageView3 = null;

		@Override
		public void bindData(HashMap<String, String> dataItem, Context context, View view, ReaderApplication app, int viewType) {
			super.bindData(dataItem, context, view, app, viewType);

			//多图模式
			ArrayList<String> imageUrlList = new ArrayList<String>();
			ArrayList<ImageView> imageViewList = new ArrayList<ImageView>();

			imageViewList.add(imageView);
			imageViewList.add(imageView2);
			imageViewList.add(imageView3);

			// URLs come from the pic_list_title JSON array when it is non-empty and not "[]";
			// otherwise from pic0, pic1 and pic2, each with ".0" appended, e.g. pic1 "a/b.jpg"
			// gives "a/b.jpg.0". A malformed array is printed and leaves whatever was read before
			// the error.
			String pic_list_title = MapValueUtil.getString(dataItem, "pic_list_title");
			if ((pic_list_title.length() > 0) && !pic_list_title.equals("[]")) {
				try {
					JSONArray array = new JSONArray(pic_list_title);
					for(int i = 0;i < array.length();i++) {
						String url = array.getString(i);
						imageUrlList.add(url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				String url = MapValueUtil.getString(dataItem, "pic" + 0);
				if (!StringUtils.isBlank(url)) {
					url += ".0";
					imageUrlList.add(url);
				}

				url = MapValueUtil.getString(dataItem, "pic" + 1);
				if (!StringUtils.isBlank(url)) {
					url += ".0";
					imageUrlList.add(url);
				}

				url = MapValueUtil.getString(dataItem, "pic" + 2);
				if (!StringUtils.isBlank(url)) {
					url += ".0";
					imageUrlList.add(url);
				}
			}

			// Slots without a URL go INVISIBLE rather than GONE, so the remaining images keep
			// their place in the row; e.g. two URLs show slots 0 and 1 and hide slot 2. With the
			// WiFi-only setting on and no WiFi, shown slots keep the logo.
			for (int i = 0; i < imageViewList.size(); i++) {
				imageViewList.get(i).setImageResource(R.drawable.nflogo);
				if ((imageUrlList.size() <= 0) || (i >= imageUrlList.size())) {
					imageViewList.get(i).setVisibility(View.INVISIBLE);

				} else {

					String url = imageUrlList.get(i);
					if (!StringUtils.isBlank(url)) {

						//将图片都显示出来
						imageViewList.get(i).setVisibility(View.VISIBLE);

						if (app.dataManager.showImagesOnlyWiFi) {
							if (app.dataManager.isWifi) {
								Glide.with(activity).load(url)
										.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(imageViewList.get(i));

							} else {
								imageViewList.get(i).setImageResource(R.drawable.nflogo);
							}
						} else {
							Glide.with(activity).load(url)
									.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(imageViewList.get(i));

						}


					} else {
						imageViewList.get(i).setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}

	final class ActivityViewHolder extends ViewHolder {
		TextView timeView = null;
		TextView statusView = null;
		TextView endLineView = null;
		TextView endAssistView = null;
	}

	final class NewsItemViewHolder extends ViewHolder {
		/**
		 * Shown or hidden together with the image in bindData.
		 */
		View titleSpaceView;
	}

	/**
	 * 封装一组视图
	 */
	private class ViewHolder {
		Drawable background = null;
		TextView titleView = null;
		ImageView imageView = null;
		TextView abstractView = null;
		TextView detailView0 = null;
		TextView detailView1 = null;
		TextView detailView2 = null;
		TextView detailView3 = null;
		TextView tagView = null;
		TagTextView tagTextView = null;
		LinearLayout cardView = null;
		View lastPositionView = null;
		ImageView mediaIconView = null;

		// 图集数量
		TextView imageCountView = null;

		TextView videoLengthView = null;
		ImageView videoIconView = null;

		/**
		 * Runs on a row tap: reports the click except for special rows, marks the item read,
		 * recolours the title and abstract at once, then calls notifyDataSetChanged, which also
		 * clears cached module views, before dispatching by type. Types with no case of their own,
		 * such as plain news, big-picture news and activity rows, fall to the default, where
		 * articleType 4 or 12 takes the ad path and the rest open the news detail.
		 */
		public final void dealItemClick(TextView titleView, TextView abstractView, HashMap<String, String> thisMap, String imageUrl,
										int viewType) {
			if (viewType != typeSpecialItem && viewType != typeSpecialAdItem) {
				NewsClickUtil.onNewsClick(thisMap);
			}
			//标记已读
			ReadRecordUtil.markRead(activity, context, MapValueUtil.getInt(thisMap, "fileId"));
			if (ReadRecordUtil.isReadMarkEnabled(context)) {
				if (ReadRecordUtil.isRead(activity, context, MapValueUtil.getInt(thisMap, "fileId"))) {
					if(titleView!= null) {
						if (column != null && column.getColumnStyleIndex() == 225) {
							titleView.setTextColor(app.dataManager.readTextColor);
						}else {
							titleView.setTextColor(app.dataManager.readTextColor);
						}
					}
					if(abstractView!= null) {
						abstractView.setTextColor(Color.parseColor("#a7a7a7"));
					}
				}//应该是false的时候
				else {
					if(titleView!= null) {
						if (column != null && column.getColumnStyleIndex() == 225) {
							titleView.setTextColor(app.dataManager.normalTextColor);
						}else{
							titleView.setTextColor(app.dataManager.normalTextColor);
						}
					}
					if(abstractView!= null) {
						abstractView.setTextColor(app.dataManager.normalTextColor);
					}
				}
			}
			NewsListAdapter2.this.notifyDataSetChanged();
			switch (viewType) {
				case typeImageList:
				case typeAdImageList:
					dealImageClick(titleView, abstractView, thisMap);
					break;
				case typeSpecialItem:
				case typeSpecialAdItem:
					dealSpecialClick(thisMap);
					break;
				case typeLinkItem:
				case typeLinkAdItem:
					dealLiveClick(thisMap);
					break;
				case typeAdvertItem:
					dealAdClick(titleView, abstractView, thisMap);
					break;
				case typeVideoAdItem:
				case typeVideoItem:
					dealVideoClick(titleView, abstractView, thisMap, imageUrl);
					break;
				case typeLiveItem:
					dealLiveClick(thisMap);
					break;
				default:
					if(MapValueUtil.getInt(thisMap,"articleType")==4||
							MapValueUtil.getInt(thisMap,"articleType")==12) {
						dealAdClick(titleView, abstractView, thisMap);
					} else {
						dealNewsClick(titleView, abstractView, thisMap, imageUrl);
					}
					break;
			}

		}

		/**
		 * Fills one footer slot: meta type 0 is the formatted publish time, with spaces removed
		 * when it has no colon; 1 the comment count; 2 the click count, labelled as participants
		 * in style-225 columns and as readers elsewhere; 3 the source, falling back to the app
		 * name. Advertisement rows hide every slot, and blank text hides the slot.
		 */
		public void setMetaText(int viewTypeTemp, TextView view, int metaType,
								HashMap<String, String> dataItem) {
			String text = null;

			switch (metaType) {
				case 0: {
					text = DateFormatUtil.format(MapValueUtil.getString(dataItem, "publishtime"));
					if (!text.contains(":")) {
						text = text.replaceAll(" ", "");
					}
					break;
				}

				case 1: {
					text = MapValueUtil.getString(dataItem, "countDiscuss") + "人评论";
					break;
				}
				case 2: {
					String clickCounter = MapValueUtil.getString(dataItem, "countClick");
					if (column != null && column.getColumnStyleIndex() == 225)
						text = clickCounter + "人参与";
					else
						text = clickCounter + "人阅读";
					break;
				}
				case 3: {
					text = MapValueUtil.getString(dataItem, "source");
					if(StringUtils.isBlank(text)){
						text=context.getResources().getString(R.string.app_name);    //默认新闻来源为本App
					}
					break;
				}
				default: {
					text = null;
					break;
				}
			}

			if (view != null) {
				if (viewTypeTemp == typeAdvertItem) {
					view.setVisibility(View.GONE);
				} else if (!StringUtils.isBlank(text)) {
					view.setText(text);
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * Fills a recycled row from one data map and sets its tap listener; each view state is set
		 * in both branches because a recycled row keeps the previous item's visibility and
		 * colours.
		 */
		public void bindData(HashMap<String, String> dataItem, Context context,
							 View view, ReaderApplication app, final int viewType) {
			String imgUrl=null ;
			String title = MapValueUtil.getString(dataItem, "title");
			String tagString = MapValueUtil.getString(dataItem, "mark");
			String videoUrl = MapValueUtil.getString(dataItem, "videoUrl");
			titleView.setText(title);
			//新增长状态显示功能
			if (tagView != null) {
				Log.i("NewsAdapter", "tag===" + tagString);
				if (NewsListAdapter2.this.viewType == typeAdvertItem) {
					tagView.setText("广告");
					tagView.setVisibility(View.VISIBLE);
				} else if (NewsListAdapter2.this.viewType == typeSpecialItem || NewsListAdapter2.this.viewType == typeSpecialAdItem) {
					tagView.setText("专题");
					tagView.setVisibility(View.VISIBLE);
				} else if (NewsListAdapter2.this.viewType == typeLinkItem || NewsListAdapter2.this.viewType == typeLinkAdItem) {
					tagView.setText("直播");
					tagView.setVisibility(View.VISIBLE);
				} else if (NewsListAdapter2.this.viewType == typeLiveItem) {
					if (!StringUtils.isBlank(tagString)) {
						tagView.setText(tagString);
						tagView.setVisibility(View.VISIBLE);
					} else {
						tagView.setVisibility(View.GONE);
					}

				} else {
					if (!StringUtils.isBlank(tagString)) {
						tagView.setText(tagString);
						tagView.setVisibility(View.VISIBLE);
					} else {
						tagView.setVisibility(View.GONE);
					}
				}
                if (Boolean.parseBoolean(MapValueUtil.getString(dataItem, "isTop"))) {
                    tagView.setText("置顶");
                    tagView.setVisibility(View.VISIBLE);
                }
			}
			// Big-picture, ad and live rows prefer picBig through getLargePic; multi-image rows
			// leave imgUrl null for the subclass; the rest apply the configured image ratio and
			// prefer picSmall through getThumbPic.
			switch (viewType) {
				case typeAdItem:
				case typeAdImageList:
				case typeSpecialAdItem:
				case typeLinkAdItem:
				case typeAdvertItem:
				case typeVideoAdItem:
				case typeLiveItem:
					imgUrl = getLargePic(dataItem);
					break;
				case typeImageList:
					break;
				default:
					if (imageView != null && imageView instanceof SelfadaptionImageView) {
						((SelfadaptionImageView)imageView).setRatio(app.dataManager.imageRatio);
					}
					imgUrl = getThumbPic(dataItem);
			}

			// With a URL, the image and its title spacer are shown and the logo is set before the
			// Glide load, so the recycled row drops its old picture first; with the WiFi-only
			// setting on and no WiFi the logo stays. Without a URL the image, spacer and media
			// icon are hidden.
			if (!StringUtils.isBlank(imgUrl) && imageView != null) {
				//将图片都显示出来
				if (this instanceof NewsItemViewHolder) {
					NewsItemViewHolder newsItemViewHolder = (NewsItemViewHolder)this;
					if (newsItemViewHolder.titleSpaceView != null) {
						newsItemViewHolder.titleSpaceView.setVisibility(View.VISIBLE);
					}
				}
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(R.drawable.nflogo);
				if (!StringUtils.isBlank(imgUrl)) {
					Log.d("dev", "NewsAdapter imageUrl == " + imgUrl);
					Log.i("NewsAdapter", "setData: isSetOpen:"+app.dataManager.showImagesOnlyWiFi+",isConnWIFI:"+app.dataManager.isWifi);
					if (app.dataManager.showImagesOnlyWiFi) {
						if (app.dataManager.isWifi) {
							Glide.with(context).load(imgUrl)
									.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(imageView);
						} else {
							imageView.setImageResource(R.drawable.nflogo);
						}
					} else {
						Glide.with(context).load(imgUrl)
								.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo).into(imageView);
					}
				}
				//多媒体稿件
				if (!StringUtils.isBlank(videoUrl)) {
					if (mediaIconView != null) {
						if (videoUrl.endsWith(".mp3")) {
							mediaIconView.setImageResource(R.drawable.media_icon_mp3);
						} else {
							mediaIconView.setImageResource(R.drawable.media_icon);
						}
						mediaIconView.setVisibility(View.VISIBLE);
					}
				} else if (mediaIconView != null) {
					mediaIconView.setVisibility(View.INVISIBLE);
				}
			} else {
				if(imageView != null) {
					if (this instanceof NewsItemViewHolder) {
						NewsItemViewHolder newsItemViewHolder = (NewsItemViewHolder)this;
						if (newsItemViewHolder.titleSpaceView != null) {
							newsItemViewHolder.titleSpaceView.setVisibility(View.GONE);
						}
					}
					imageView.setVisibility(View.GONE);
					if(mediaIconView != null) {
						mediaIconView.setVisibility(View.INVISIBLE);
					}
				}
			}
			// For video ads the duration in seconds is shown as [h:]mm:ss, e.g. 3725 gives 1:02:05
			// and 95 gives 01:35; the label hides when the seconds part is 0, so 120 shows no
			// length. This branch reads videoLengthView and videoIconView without null checks and
			// needs the ad layout that provides them.
			if(NewsListAdapter2.this.viewType == typeVideoAdItem) {
				int duration = MapValueUtil.getInt(dataItem, "duration");
				int minute = 0;
				int second = 0;
				int hour = 0;
				minute = duration/60;
				hour = minute/60;
				String hourText = "";
				if(hour > 0) {
					hourText += hour + ":";
				}
				minute = minute%60;
				String minuteText = "";
				if(minute < 10) {
					minuteText = "0" + (minute) + ":";
				} else {
					minuteText = minute + ":";
				}
				second = duration%60;
				String secondText = "";
				if(second < 10) {
					secondText = "0" + second;
				} else {
					secondText = "" + second;
				}
				if(second != 0) {
					videoLengthView.setText(hourText + minuteText + secondText);
					videoLengthView.setVisibility(View.VISIBLE);
				} else {
					videoLengthView.setVisibility(View.GONE);
				}
				videoIconView.setVisibility(View.VISIBLE);
			} else if (null != videoLengthView && null != videoIconView){
				videoLengthView.setVisibility(View.GONE);
				videoIconView.setVisibility(View.GONE);
			}
			//设置新闻末端信息
			List<Integer> showOrder;
			// Style-225 columns show only the click count; other columns use the configured
			// showOrder, filling up to four slots and hiding slots past its size.
			if (column != null && column.getColumnStyleIndex() == 225) {
				showOrder = getMetaOrder();
			} else {
				showOrder = app.dataManager.showOrder;
			}
			if (showOrder != null && showOrder.size() > 0) {
				if (showOrder.size() > 0) {
					setMetaText(viewType, detailView0, showOrder.get(0), dataItem);
				}
				if (showOrder.size() > 1) {
					setMetaText(viewType, detailView1, showOrder.get(1), dataItem);
				} else if (detailView1 != null) {
					detailView1.setVisibility(View.GONE);
				}
				if (showOrder.size() > 2) {
					setMetaText(viewType, detailView2, showOrder.get(2), dataItem);
				} else if (detailView2 != null) {
					detailView2.setVisibility(View.GONE);
				}
				if (showOrder.size() > 3) {
					setMetaText(viewType, detailView3, showOrder.get(3), dataItem);
				} else if (detailView3 != null) {
					detailView3.setVisibility(View.GONE);
				}
			}

			// A missing or non-numeric picCount is printed and counts as 0, which hides the count
			// label.
			String imageCountText = MapValueUtil.getString(dataItem, "picCount");

			int imageCount = 0;

			try {
				imageCount = Integer.valueOf(imageCountText);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (null != imageCountView) {
				if (imageCount > 0) {
					imageCountView.setText("" + imageCount);
					imageCountView.setVisibility(View.VISIBLE);
				} else {
					imageCountView.setVisibility(View.GONE);
				}
			}

			// Final copy so the listener uses the URL chosen in this bind; fast repeated taps are
			// dropped by ClickGuard.
			final String clickImageUrl = imgUrl;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ClickGuard.isFastClick()) {
						return;
					}

					dealItemClick(titleView, abstractView, dataItem, clickImageUrl, viewType);
				}
			});

			// Same read and unread colouring as the tap handler, redone on every bind, except that
			// style-225 columns keep a white title in both states.
			if (ReadRecordUtil.isReadMarkEnabled(context)) {
				if (ReadRecordUtil.isRead(activity, context, MapValueUtil.getInt(dataItem, "fileId"))) {
					if(titleView!= null) {
						if (column != null && column.getColumnStyleIndex() == 225) {
							titleView.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
						}else {
							titleView.setTextColor(app.dataManager.readTextColor);
						}
					}
					if(abstractView!= null) {
						abstractView.setTextColor(Color.parseColor("#a7a7a7"));
					}
				}//应该是false的时候
				else {
					if(titleView!= null) {
						if (column != null && column.getColumnStyleIndex() == 225) {
							titleView.setTextColor(Color.parseColor("#FFFFFF"));
						}else{
							titleView.setTextColor(app.dataManager.normalTextColor);
						}
					}
					if(abstractView!= null) {
						abstractView.setTextColor(app.dataManager.normalTextColor);
					}

				}
			}
			// The last-position marker appears only on the row whose fileId equals selectedFileId,
			// e.g. both 1024; tapping it asks the owning fragment to refresh. Rows with a blank
			// fileId skip this step.
			if(!StringUtils.isBlank(dataItem.get("fileId")) && lastPositionView != null) {
				int fileId = Integer.valueOf(dataItem.get("fileId"));
				if(selectedFileId == fileId) {
					lastPositionView.setVisibility(View.VISIBLE);
					lastPositionView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(columnFragment != null) {
								columnFragment.refreshData();
							}
						}
					});
				} else {
					lastPositionView.setVisibility(View.GONE);
				}
			}

		}

	}

	/**
	 * @param dataItem
	 * @return thumbnail url
	 */
	public static String getThumbPic(HashMap<String, String> dataItem) {
		// Tries picSmall, then picMiddle, then picBig and returns the first non-blank one, or the
		// last lookup's value when all are blank.
		String url = MapValueUtil.getString(dataItem, "picSmall");
		if (StringUtils.isBlank(url)) {
			url = MapValueUtil.getString(dataItem, "picMiddle");
		}
		if (StringUtils.isBlank(url)) {
			url = MapValueUtil.getString(dataItem, "picBig");
		}
		return url;
	}

	/**
	 * get original pic url
	 *
	 * @param data
	 * @return
	 */
	public static String getLargePic(HashMap<String, String> data) {
		// Reverse order of getThumbPic with pic0 as a fourth fallback, e.g. a row with only
		// picMiddle and pic0 set gives picMiddle.
		String url = MapValueUtil.getString(data, "picBig");
		if (StringUtils.isBlank(url)) {
			url = MapValueUtil.getString(data, "picMiddle");
		}
		if (StringUtils.isBlank(url)) {
			url = MapValueUtil.getString(data, "picSmall");
		}
		if (StringUtils.isBlank(url)) {
			url = MapValueUtil.getString(data, "pic0");
		}

		return url;
	}

	/**
	 * A single footer slot showing meta type 2, the click count; used for style-225 columns.
	 */
	private ArrayList<Integer> getMetaOrder() {
		ArrayList<Integer> order = new ArrayList<>();
		order.add(2);
		return order;
	}

	public void setScribeArticle(boolean scribeArticle) {
		isScribeArticle = scribeArticle;
	}
	/**
	 * Current column; may be null, and a style index of 225 on it changes the row types, footer
	 * order and title colours.
	 */
	private Column column;
	/**
	 * True for the module types 13 to 19, the rows getView builds through buildRecommendView.
	 */
	private boolean isRecommendType(int type) {
		return type == typeModuleItem||type == typeModuleArticle||type == typeModuleQuestion||type == typeModuleAsk
				||type == typeModuleActivity||type == typeModuleColumn
				||type == typeModuleSelfMedia||type == typeModuleColumn;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getItemData(position);
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeLimit;
	}
}

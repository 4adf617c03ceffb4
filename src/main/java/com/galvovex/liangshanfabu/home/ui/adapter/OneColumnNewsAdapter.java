/*
 * Binds a RecyclerView list of Zsbeans.ListBean news items to one of three one-column layouts: a
 * plain row with a thumbnail, a big-picture row, or a three-picture gallery row. getItemViewType
 * turns each item's isBigPic flag and article type into a code. onCreateViewHolder inflates the
 * layout and holder for that code, and onBindViewHolder asks for the code again to cast the holder
 * and fill it, adding type labels and a video length where the layout has them. A callback set
 * with setItemClickListener receives the tapped row's view and its current adapter position.
 */
package com.galvovex.liangshanfabu.home.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.home.bean.Zsbeans;
import com.galvovex.liangshanfabu.util.DateFormatUtil;
import com.galvovex.liangshanfabu.util.StringUtil;
import com.galvovex.liangshanfabu.util.ThemeApplier;

import java.util.List;

public class OneColumnNewsAdapter extends RecyclerView.Adapter {

	/**
	 * Read at bind time, so only rows bound after setItemClickListener get a click listener.
	 */
	private ItemClickCallback itemClickListener;
	Context context;
	List<Zsbeans.ListBean> items;

	public OneColumnNewsAdapter(Context context, List<Zsbeans.ListBean> items) {
		this.context = context;
		this.items = items;
	}

	public void setItemClickListener(ItemClickCallback itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface ItemClickCallback {
		void onItemClick(View view, int p);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Runs before each inflation, with the parent and the application's typeface from
		// ReaderApplication.
		ThemeApplier.apply(context, parent, ReaderApplication.getInstance()
				.getTypeface());

		RecyclerView.ViewHolder holder = null;
		// These case groups must match the ones in onBindViewHolder, since that method casts the
		// holder by the same code.
		switch (viewType) {
			case 60:
			case 50:
			case 40:
			case 30:
			case 20:
			case 0:// 无大图
				View normalView = LayoutInflater.from(context).inflate(
						R.layout.wz_one_item, parent, false);
				holder = new OneItemHolder(normalView);
				break;
			case 61:
			case 51:
			case 41:
			case 31:
			case 21:
			case 11:
			case 1:// 大图
				View bigView = LayoutInflater.from(context).inflate(
						R.layout.wz_one_big, parent, false);
				holder = new OneBigHolder(bigView);
				break;
			case 10:// 组图
				View galleryView = LayoutInflater.from(context).inflate(
						R.layout.wz_one_zutu, parent, false);
				holder = new OneGalleryHolder(galleryView);
				break;
			// Catches 10000 from getItemViewType. onBindViewHolder has no branch for it, so such a
			// row keeps its views as inflated.
			default:
				View fallbackView = LayoutInflater.from(context).inflate(
						R.layout.wz_one_big, parent, false);
				holder = new OneBigHolder(fallbackView);
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
		String source = items.get(position).getSource();
		String time = DateFormatUtil.format(items.get(position).getPublishtime());
		// A formatted time without ':' has every space removed, while one with a clock part is
		// left whole; for example "05 - 03" becomes "05-03", but "05-03 12:30" stays as it is.
		if(!time.contains(":")){
			time = time.replaceAll(" ", "");
		}
		String title = items.get(position).getTextTitle();
		String intro = items.get(position).getAttAbstract();
		String imgurl = items.get(position).getPicBig();
		int articleType = items.get(position).getArticleType();
		int duration = items.get(position).getDuration();
		String imagesCount = items.get(position).getPicCount();
		int isBigPic = items.get(position).getIsBigPic();
		boolean isTop = items.get(position).getIsTop();

		String imagetitle1 = null;
		String imagetitle2 = null;
		String imagetitle3 = null;

		// Only gallery rows (type 10) read the picture-title list. A picture the list does not hold
		// stays null and shows the placeholder.
		List<String> pics = items.get(position).getPic_list_title();
		if (articleType == 1 && isBigPic == 0 && pics != null) {
			 imagetitle1 = pics.size() > 0 ? pics.get(0) : null;
			 imagetitle2 = pics.size() > 1 ? pics.get(1) : null;
			 imagetitle3 = pics.size() > 2 ? pics.get(2) : null;
		}

		// 根据布局类型，设置相关控件的内容。

		switch (getItemViewType(position)) {

		case 60:
		case 50:
		case 40:
		case 30:
		case 20:
		case 0:// 无大图
		{
			// The cast holds because onCreateViewHolder built this holder class for exactly these
			// codes.
			OneItemHolder holder = (OneItemHolder) vh;
			// An empty source shows the app name instead; each of the three branches repeats this
			// fallback.
			if (StringUtil.isEmpty(source)) {
				holder.source.setText(context.getResources().getString(R.string.app_name));
			} else {
				holder.source.setText(source);
			}
			holder.title.setText(title);
			holder.time.setText(time);
			// DiskCacheStrategy.NONE keeps no disk copy, so a rebound row loads the picture again
			// unless Glide still holds it in memory; list_image_default shows meanwhile.
			Glide.with(context).load(imgurl).placeholder(R.drawable.list_image_default)
					.diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);

			// These checks are not exclusive, so a later match overwrites the label text. For
			// example, a pinned item of article type 6 shows 直播 rather than 置頂. An item that
			// matches none shows no label.
			holder.logoTitle.setVisibility(View.GONE);
			if (isTop) {
				holder.logoTitle.setVisibility(View.VISIBLE);
				holder.logoTitle.setText("置頂");
			}
			if (articleType == 3) {
				holder.logoTitle.setVisibility(View.VISIBLE);
				holder.logoTitle.setText("专题");
			}
			if (articleType == 6) {
				holder.logoTitle.setVisibility(View.VISIBLE);
				holder.logoTitle.setText("直播");

			}
			if (articleType == 8) {
				holder.logoTitle.setVisibility(View.VISIBLE);
				holder.logoTitle.setText("广告");
			}
		}
			break;

		case 61:
		case 51:
		case 41:
		case 31:
		case 21:
		case 11:
		case 1:// 大图
		{
			OneBigHolder holder = (OneBigHolder) vh;
			holder.title.setText(title);
			holder.time.setText(time);
			if (StringUtil.isEmpty(source)) {
				holder.source.setText(context.getResources().getString(R.string.app_name));
			} else {
				holder.source.setText(source);
			}
			Glide.with(context).load(imgurl).placeholder(R.drawable.list_image_default)
					.diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);

			// Here the type labels form an else-if chain run after the pinned check. Types 6, 3
			// and 8 replace 置頂, while a pinned video keeps it. Only a video shows the video
			// icon and length.
			holder.logoTitle.setVisibility(View.GONE);
			holder.videoIcon.setVisibility(View.GONE);
			holder.videoLength.setVisibility(View.GONE);
			if (isTop) {
				holder.logoTitle.setVisibility(View.VISIBLE);
				holder.logoTitle.setText("置頂");
			}
			if (articleType == 6) {
				holder.logoTitle.setText("直播");
				holder.logoTitle.setVisibility(View.VISIBLE);
			} else if (articleType == 3) {
				holder.logoTitle.setVisibility(View.VISIBLE);
				holder.logoTitle.setText("专题");
			} else if (articleType == 8) {
				holder.logoTitle.setVisibility(View.VISIBLE);
				holder.logoTitle.setText("广告");
			} else if (articleType == 2) {
				holder.videoIcon.setVisibility(View.VISIBLE);
				String videoLengthStr = "";
				// Worked length: duration 3725 gives minute 62 and hour 1, so "1:"; minute becomes
				// 2, giving "1:02:"; seconds 5 gives "1:02:05". Under an hour there is no hour
				// part, so 75 gives "01:15".
				int minute = duration / 60;
				int hour = minute / 60;
				if (hour > 0) {
					videoLengthStr = hour + ":";
				}
				minute = minute % 60;
				if (minute < 10) {
					videoLengthStr += "0" + minute + ":";
				} else {
					videoLengthStr += minute + ":";
				}
				int seconds = duration % 60;
				if (seconds < 10) {
					videoLengthStr += "0" + seconds;
				} else {
					videoLengthStr += seconds + "";
				}
				// A zero duration hides the length, while the video icon set above stays visible.
				if (duration != 0) {
					holder.videoLength.setText(videoLengthStr);
					holder.videoLength.setVisibility(View.VISIBLE);
				} else {
					holder.videoLength.setVisibility(View.GONE);
				}
			}
		}
			break;
		case 10:// 组图
		{
			OneGalleryHolder holder = (OneGalleryHolder) vh;
			if (StringUtil.isEmpty(source)) {
				holder.source.setText(context.getResources().getString(R.string.app_name));
			} else {
				holder.source.setText(source);
			}
			holder.title.setText(title);
			holder.time.setText(time);
			// picCount is shown as the string it arrives as, with no formatting.
			holder.imageCount.setText(imagesCount);

			Glide.with(context).load(imagetitle1).placeholder(R.drawable.list_image_default)
					.diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image1);
			Glide.with(context).load(imagetitle2).placeholder(R.drawable.list_image_default)
					.diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image2);
			Glide.with(context).load(imagetitle3).placeholder(R.drawable.list_image_default)
					.diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image3);

		}
			break;
		default:
			break;
		}

		// A listener is attached only when a callback exists at bind time.
		if (itemClickListener != null) {
			vh.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is read at click time, so it follows inserts and removals made
					// since the bind; it can be RecyclerView.NO_POSITION (-1) while a layout
					// update is pending.
					int position = vh.getAdapterPosition();
					itemClickListener.onItemClick(vh.itemView, position);

				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// items must be non-null, and every item is shown, unlike TwoColumnNewsAdapter, which caps
		// the count at three.
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {

		// The code is the article type times ten when there is no big picture, and that plus one
		// when there is. Article type 8 shares the codes of type 5 (50 and 51), and any other
		// type, such as 7, returns 10000. For example, type 2 with isBigPic 1 gives 21, a big row
		// with video handling, while type 1 with isBigPic 0 gives 10, the gallery.
		int articleType = items.get(position).getArticleType();
		int isBigPic = (items.get(position).getIsBigPic());

		// Only a 0 counts as "no big picture"; any other isBigPic value takes the big-picture
		// codes.
		if (isBigPic == 0) {// 无大图
			if (articleType == 0) {
				return 0;
			} else if (articleType == 1) {
				return 10;
			} else if (articleType == 2) {
				return 20;
			} else if (articleType == 3) {
				return 30;
			} else if (articleType == 4) {
				return 40;
			} else if (articleType == 5) {
				return 50;
			} else if (articleType == 6) {
				return 60;
			} else if (articleType == 8) {
				return 50;
			}

		} else {// 有大图

			if (articleType == 0) {// 普通是
				return 1;
			} else if (articleType == 1) {// 图集
				return 11;
			} else if (articleType == 2) {// 视频
				return 21;
			} else if (articleType == 3) {// 专题
				return 31;
			} else if (articleType == 4) {
				return 41;
			} else if (articleType == 5) {
				return 51;
			} else if (articleType == 6) {// 直播
				return 61;
			} else if (articleType == 8) {// 广告
				return 51;
			}
		}
		return 10000;
	}

	// 普通布局
	class OneItemHolder extends RecyclerView.ViewHolder {

		TextView title;// 标题
		TextView source;// 来源
		TextView time;// 时间

		ImageView image;// 图片
		TextView logoTitle;// 重头logo

		/**
		 * Looks up the wz_one_item views once per holder, so binding only sets their content.
		 */
		public OneItemHolder(View layoutView) {
			super(layoutView);

			title = (TextView) layoutView.findViewById(R.id.news_item_title);
			source = (TextView) layoutView.findViewById(R.id.surec);
			time = (TextView) layoutView.findViewById(R.id.time);
			logoTitle = (TextView) layoutView.findViewById(R.id.logotitle);
			image = (ImageView) layoutView.findViewById(R.id.news_item_image);
		}

	}

	// 有大图的布局
	class OneBigHolder extends RecyclerView.ViewHolder {

		TextView title;// 标题
		TextView source;// 来源
		TextView time;// 时间

		TextView videoLength;// 视频时长
		TextView logoTitle;// 重头logo

		ImageView image;// 图片
		ImageView videoIcon;// 视频icon

		/**
		 * Big rows and rows with unknown codes both use this holder over wz_one_big.
		 */
		public OneBigHolder(View layoutView) {
			super(layoutView);

			title = (TextView) layoutView.findViewById(R.id.news_item_title);
			source = (TextView) layoutView.findViewById(R.id.surec);
			time = (TextView) layoutView.findViewById(R.id.time);

			videoLength = (TextView) layoutView.findViewById(R.id.video_length);
			logoTitle = (TextView) layoutView.findViewById(R.id.logotitle);
			image = (ImageView) layoutView.findViewById(R.id.news_item_image);
			videoIcon = (ImageView) layoutView.findViewById(R.id.video_icon);
		}

	}

	/**
	 * 组图的类
	 */

	class OneGalleryHolder extends RecyclerView.ViewHolder {

		TextView title;// 标题
		TextView source;// 来源
		TextView time;// 时间
		TextView imageCount;// 图片数

		ImageView image1;// 图片
		ImageView image2;// 图片
		ImageView image3;// 图片

		/**
		 * Only the gallery layout carries the picture-count view and the three picture slots.
		 */
		public OneGalleryHolder(View layoutView) {
			super(layoutView);
			title = (TextView) layoutView.findViewById(R.id.news_item_title);
			source = (TextView) layoutView.findViewById(R.id.surec);
			time = (TextView) layoutView.findViewById(R.id.time);

			imageCount = (TextView) layoutView.findViewById(R.id.image_count);
			image1 = (ImageView) layoutView.findViewById(R.id.iamgelist_iv1);
			image2 = (ImageView) layoutView.findViewById(R.id.iamgelist_iv2);
			image3 = (ImageView) layoutView.findViewById(R.id.iamgelist_iv3);

		}

	}

}

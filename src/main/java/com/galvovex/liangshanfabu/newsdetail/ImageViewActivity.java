/*
 * Both entry paths end in show(). show installs the picture list and the title, adds the related
 * fragment when there is one, and sets up the ViewPager. loadData chooses the path: when newsId is
 * 0 it takes and removes the sticky ImageViewEvent; otherwise an ArticlePresenter loads the
 * detail, and onSuccess passes on the first picture group and the related items. showPage keeps
 * the counter, caption and related panel in step with the current page. The presenter, when there
 * is one, is detached in onDestroy.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.newsdetail.bean.DetailResponse;
import com.galvovex.liangshanfabu.newsdetail.bean.NewsDetailResponse;
import com.galvovex.liangshanfabu.newsdetail.fragments.ImageRecommendViewerFragment;
import com.galvovex.liangshanfabu.newsdetail.listener.RequestCallback;
import com.galvovex.liangshanfabu.newsdetail.model.ImageViewEvent;
import com.galvovex.liangshanfabu.newsdetail.presenter.ArticlePresenter;
import com.galvovex.liangshanfabu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The picture viewer. From a list row of a picture article (extras "news_id", "column_id") it
 * loads the article and shows its pictures; from a picture in an article (no "news_id") it shows
 * that article's pictures, which the sticky ImageViewEvent brings, from the one tapped. Each
 * picture fills the screen with its caption and "n/total"; at the last picture of an article with
 * related items, ImageRecommendViewerFragment lists them.
 */
public class ImageViewActivity extends BaseActivity implements RequestCallback {
    /**
     * getInt returns 0 when the extra is absent, and 0 selects the sticky-event path in loadData.
     */
    private int newsId;
    private int columnId;
    private ViewPager pager;
    private TextView titleView;
    private TextView countView;
    private TextView captionView;
    private View relatedView;
    /**
     * Starts empty so the adapter count and showPage work before show runs. show replaces the
     * reference with the list it is given.
     */
    private ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images = new ArrayList<>();
    private ArticlePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_activity;
    }

    @Override
    protected void readArguments(Bundle extras) {
        newsId = extras.getInt("news_id");
        columnId = extras.getInt("column_id");
    }

    @Override
    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.image_pager);
        titleView = (TextView) findViewById(R.id.image_title);
        countView = (TextView) findViewById(R.id.image_count);
        captionView = (TextView) findViewById(R.id.image_caption);
        // The container that show fills with the related fragment. showPage makes it visible only
        // on the last picture.
        relatedView = findViewById(R.id.image_related);
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        if (newsId == 0) {
            // removeStickyEvent returns the event and removes it, so a later viewer does not get
            // the same pictures again. With no event, nothing is shown and the pager stays empty.
            ImageViewEvent event = EventBus.getDefault().removeStickyEvent(ImageViewEvent.class);
            if (event != null) {
                show(event.title, event.images, event.position, null);
            }
        } else {
            presenter = new ArticlePresenter(columnId, newsId, false, false);
            presenter.setCallback(this);
            presenter.loadDetail();
        }
    }

    @Override
    public void onSuccess(Object data) {
        NewsDetailResponse detail = (NewsDetailResponse) data;
        ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> pictures = new ArrayList<>();
        // Only the first picture group is used. A missing or empty group list, or a null
        // imagearray, leaves an empty list. For example, a detail with two groups shows only the
        // first group's pictures.
        if (detail.images != null && detail.images.size() > 0 && detail.images.get(0).imagearray != null) {
            pictures = detail.images.get(0).imagearray;
        }
        // Related items go into a new ArrayList so they can be put in the fragment's Bundle as a
        // Serializable. The loaded path always opens at the first picture.
        show(detail.title, pictures, 0, new ArrayList<DetailResponse.Related>(detail.getRelated()));
    }

    private void show(String title, ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> pictures, int position,
                      ArrayList<DetailResponse.Related> related) {
        images = pictures;
        titleView.setText(title);
        // final so the page listener below can capture it.
        final boolean hasRelated = related != null && related.size() > 0;
        if (hasRelated) {
            ImageRecommendViewerFragment fragment = new ImageRecommendViewerFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("related", related);
            fragment.setArguments(arguments);
            // commitAllowingStateLoss lets the commit go through even when the reply arrives after
            // the activity has saved its state, where a plain commit would throw
            // IllegalStateException.
            getSupportFragmentManager().beginTransaction().replace(R.id.image_related, fragment).commitAllowingStateLoss();
        }
        // The adapter reads the images field directly, which is why images is assigned at the top
        // of show.
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showPage(page, hasRelated);
            }
        });
        // Jumping without animation to the item that is already current does not call
        // onPageSelected, so showPage is called directly. Opening at page 0 would otherwise leave
        // the labels blank.
        pager.setCurrentItem(position, false);
        showPage(position, hasRelated);
    }

    /**
     * With no pictures the labels are left as they are. For page 2 of 5 the count reads "3/5", and
     * the related panel is visible only when page is 4 and there are related items.
     */
    private void showPage(int page, boolean hasRelated) {
        if (images.isEmpty()) {
            return;
        }
        countView.setText((page + 1) + "/" + images.size());
        captionView.setText(images.get(page).summary);
        relatedView.setVisibility(hasRelated && page == images.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(boolean isNet, Throwable t, String message) {
        // Only network failures show a toast, falling back to loading_error when the message is
        // null; other failures are silent.
        if (isNet) {
            ToastUtil.show(context, message != null ? message : getString(R.string.loading_error));
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        findViewById(R.id.content_init_progressbar).setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingMore(boolean contentShown) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(context, msg);
    }

    @Override
    protected void onDestroy() {
        // A presenter exists only on the path that loads by news id.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Each page is a new ImageView scaled with FIT_CENTER and filled by Glide, which is bound to
     * this activity. The view itself is the page key: isViewFromObject compares by identity, and
     * destroyItem removes that same view.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImageViewActivity.this).load(images.get(position).imageUrl).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

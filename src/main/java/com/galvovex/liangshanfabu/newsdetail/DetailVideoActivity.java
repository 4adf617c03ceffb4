/*
 * Plays one news video and fills the screen around it: title, publish time, play count, and a list
 * holding the abstract, content, recommended videos and comments, with share, collect and comment
 * buttons below. readArguments supplies the ids, and initData builds a VideoDetailPresenter and an
 * ArticlePresenter, both with this activity as their view. loadData then starts the presenter,
 * fetches the comment count and checks the collect state. Results come back through the
 * LoadingView and NewsDetailView methods. switchToVideo clears the per-video state and reruns
 * initData and loadData for another video, in the same activity.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.CommentBaseActivity;
import com.galvovex.liangshanfabu.share.ShareHelper;
import com.galvovex.liangshanfabu.comment.presenter.CommentLoader;
import com.galvovex.liangshanfabu.comment.bean.Comment;
import com.galvovex.liangshanfabu.comment.ui.CommentActivity;
import com.galvovex.liangshanfabu.digital.callback.RequestCallback;
import com.galvovex.liangshanfabu.digital.util.ClickGuard;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.api.NewsDetailApi;
import com.galvovex.liangshanfabu.newsdetail.adapter.VideoListAdapter;
import com.galvovex.liangshanfabu.newsdetail.presenter.ArticlePresenter;
import com.galvovex.liangshanfabu.newsdetail.presenter.DetailPresenter;
import com.galvovex.liangshanfabu.newsdetail.bean.NewsDetailResponse;
import com.galvovex.liangshanfabu.newsdetail.bean.VideoRecommendBean;
import com.galvovex.liangshanfabu.newsdetail.impl.VideoDetailPresenter;
import com.galvovex.liangshanfabu.newsdetail.view.NewsDetailView;
import com.galvovex.liangshanfabu.newsdetail.listener.LoadingView;
import com.galvovex.liangshanfabu.util.ColumnCache;
import com.galvovex.liangshanfabu.util.DateFormatUtil;
import com.galvovex.liangshanfabu.util.EventSubmitUtil;
import com.galvovex.liangshanfabu.util.StringUtil;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;
import com.galvovex.liangshanfabu.widget.TypefaceTextView;
import com.galvovex.mobile.common.StringUtils;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class DetailVideoActivity extends CommentBaseActivity implements LoadingView, NewsDetailView {

    @Bind(R.id.content_view_audio)
    FrameLayout frame_audio;

    private ArticlePresenter model;

    @Bind(R.id.video_videoview)
    JCVideoPlayerStandard vVideoView;

    @Bind(R.id.video_progress)
    View mProgressView;
    @Bind(R.id.video_list)
    ListViewOfNews mListView;

    @Bind(R.id.img_btn_detail_share)
    public View shareBtn;
    @Bind(R.id.img_btn_detail_collect)
    public View collectBtn;

    @Bind(R.id.img_btn_detail_collect_cancle)
    public View collectCancleBtn;

    @Bind(R.id.img_btn_comment_publish)
    public View commontBtn;

    @Bind(R.id.img_btn_detail_speak)
    public View speakCommontBtn;

    @Bind(R.id.img_btn_commont_viewer)
    View imgBtnCommontViewer;

    @Bind(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;

    @Bind(R.id.img_detail_praise)
    public View praiseBtn;
    @Bind(R.id.img_detail_praise_cancle)
    public View praiseCancleBtn;

    @Bind(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;

    private DetailPresenter presenter;

    @Bind(R.id.tv_detailed_comment_num)
    TypefaceTextView commentNumText;

    @Bind(R.id.comment_list_layout)
    LinearLayout commentListLayout;

    @Bind(R.id.video_detail_time)
    TextView time;
    @Bind(R.id.video_detail_title)
    TextView title;
    @Bind(R.id.video_detail_read)
    TextView readCount;

    private VideoListAdapter adapter;
    private NewsDetailResponse newsDetail;

    private int columnId;
    private int newsId;
    private String fullNodeName;
    private String imageUrl;

    /**
     * Guests keep "0"; initData replaces it with the member's uid when an account with a member
     * exists.
     */
    private String uid = "0";
    private int collectState = 0;//是否收藏未收藏0 已收藏1
    /**
     * isCollected and collectState always change together, in setCollected and onCollectResult.
     */
    private boolean isCollected = false;
    private String username;
    /**
     * Sent as the source value with every collect check and toggle request.
     */
    private String source = "0";
    /**
     * Blocks a second collect request until onCollectResult clears it.
     */
    private boolean isCollecting = false;
    /**
     * Comes from the isFromList argument. It is cleared after the first recommend list arrives, so
     * only that first list is scrolled.
     */
    private boolean fromList = false;
    /**
     * Stays empty unless the site config has a discuss section.
     */
    private String auditType = "";
    /**
     * When true, the comment buttons open the editor even without an account.
     */
    private boolean showAnonymous = false;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailvideo;
    }

    @Override
    protected void initData() {
        // Both presenters capture newsId and columnId, so readArguments must have run first.
        // switchToVideo reruns this with a new newsId.
        presenter = new VideoDetailPresenter(this, newsId, application, columnId);
        // ArticlePresenter handles the collect check and toggle; attaching this activity lets it
        // report back through the NewsDetailView methods.
        model = new ArticlePresenter(columnId, newsId, false, false);
        commentLoader = new CommentLoader(this, application);
        model.attachView(this);
        mListView.setDivider(null);
        account = getAccountInfo();
        // Without a member, uid keeps whatever it held before, and username stays unset or
        // unchanged.
        if (account != null && account.getMember() != null) {
            uid = account.getMember()
                    .getUid();
            username = account.getMember()
                    .getUsername();
        }
        if (application.siteConfig != null) {
            ConfigResponse.Discuss discuss = application.siteConfig.getDiscuss();
            if (discuss != null) {
                auditType = discuss.getAuditType();
                showAnonymous = discuss.isShowAnonymous();
            }
        }
        // A blank auditType leaves both comment buttons as the layout defines them. "2" hides them
        // but keeps their space, and any other value shows them.
        if (!StringUtils.isBlank(auditType)) {
            if (!auditType.equals("2")) {
                commontBtn.setVisibility(View.VISIBLE);
                imgBtnCommontViewer.setVisibility(View.VISIBLE);
            } else {
                commontBtn.setVisibility(View.INVISIBLE);
                imgBtnCommontViewer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void loadData() {
        presenter.start();
        loadCommentCount();
        loadNewsDetail();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            // Missing keys give 0 for the ids and null for the strings, as Bundle returns those
            // defaults.
            columnId = arguments.getInt("column_id");
            newsId = arguments.getInt("news_id");
            fullNodeName = arguments.getString("fullNodeName");
            imageUrl = arguments.getString("leftImageUrl");
            fromList = arguments.getBoolean("isFromList", false);
        }
    }

    @Override
    protected boolean isEmptyViewShown() {
        return false;
    }

    @Override
    public void showLoading() {
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressView.setVisibility(View.GONE);
    }

    @Override
    public void playVideo(String videoUrl) {
        vVideoView.setUp(videoUrl, 0, "");
        // The cover image is loaded only when an imageUrl was passed in or set by switchToVideo.
        if (!StringUtils.isBlank(imageUrl))
            Glide.with(context).load(imageUrl).centerCrop().placeholder(R.drawable.list_image_default).into(vVideoView.thumbImageView);
        vVideoView.startVideo();
    }

    @Override
    public void showVideoRecommend(List<VideoRecommendBean> videoRecommendBeanList) {

        // The first of the three list callbacks creates the adapter with only its own data. Later
        // callbacks fill in their part through setters and refresh it.
        if (adapter == null) {
            adapter = new VideoListAdapter(this, videoRecommendBeanList, null, this, "", "");
            mListView.setAdapter(adapter);
        } else {
            adapter.setRecommendList(videoRecommendBeanList);
            adapter.notifyDataSetChanged();
        }
        if (mListView != null && fromList) {
            fromList = false;
            // For example, 5 recommendations select list position 7.
            if (videoRecommendBeanList != null)
                mListView.setSelection(videoRecommendBeanList.size() + 2);
        }

    }

    @Override
    public void showComments(List<Comment> comments) {
        if (adapter == null) {
            adapter = new VideoListAdapter(this, null, comments, this, "", "");
            mListView.setAdapter(adapter);
        } else {
            adapter.setComments(comments);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNewsDetail(NewsDetailResponse newsDetail) {
        this.newsDetail = newsDetail;
        title.setText(newsDetail.title);
        String date = DateFormatUtil.format(newsDetail.publishtime);
        time.setText(date);
        // A countClick of 120 shows as "120次播放".
        readCount.setText(newsDetail.countClick + "次播放");

        String htmlContent = StringUtil.formatContent(newsDetail.content);
        if (null == adapter) {
            // An empty abstract becomes "" in the header, next to the content formatted by
            // StringUtil.
            adapter = new VideoListAdapter(this, null, null, this, StringUtil.isEmpty(newsDetail.attAbstract) ? "" : newsDetail.attAbstract, htmlContent);
            mListView.setAdapter(adapter);
        } else {
            adapter.setHeader(StringUtil.isEmpty(newsDetail.attAbstract) ? "" : newsDetail.attAbstract, htmlContent);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void switchToVideo(int newsId, String imageUrl) {
        // Only the id and cover change; columnId, fullNodeName and fromList carry over to the next
        // video.
        this.newsId = newsId;
        this.imageUrl = imageUrl;
        newsDetail = null;
        // Clearing the adapter makes the next show callback build a new one, so no rows of the old
        // video remain. Clearing newsDetail keeps the old title out of sharing and the comment
        // screens until the new detail arrives.
        adapter = null;
        initData();
        loadData();
    }

    @Override
    public void showToast(String s) {
    }

    /**
     * 监听横竖屏的变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("DetailVideoActivity:", "onConfigurationChanged");

        super.onConfigurationChanged(newConfig);
        // Apart from the super call, this only logs the new orientation.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换为横屏
            Log.d("DetailVideoActivity:", "切换为横屏");

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换为竖屏
            Log.d("DetailVideoActivity:", "切换为竖屏");
        }
    }

    @Override
    public void onBackPressed() {
        // While the player is full screen, back only leaves full screen.
        if (JCVideoPlayer.backPress()) {
            //切换为竖屏
            Log.d("DetailVideoActivity:", "切换为竖屏");
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.lldetail_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect
            , R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_btn_detail_speak
            , R.id.img_btn_commont_viewer})
    public void onClick(View view) {
        // All bound buttons land here. Share, viewer and comment buttons are throttled by
        // ClickGuard; collect is guarded by isCollecting instead.
        switch (view.getId()) {
            case R.id.lldetail_back:
                finish();
                break;
            case R.id.img_btn_detail_share:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                shareNews();
                break;
            case R.id.img_btn_detail_collect:
            case R.id.img_btn_detail_collect_cancle:
                // The current collectState goes with the request, and onCollectResult flips the
                // buttons based on isCollected when the reply is "true".
                if (ReaderApplication.isLoggedIn) {
                    // Only onCollectResult clears isCollecting, so until a result arrives, further
                    // taps just show the wait toast.
                    if (!isCollecting) {
                        isCollecting = true;
                        // The member may have logged in since initData read the uid.
                        uid = getAccountInfo().getMember().getUid();
                        model.toggleCollect(application.appKey, imageUrl, uid, ReaderApplication.siteId, source, newsId, collectState);
                    } else {
                        ToastUtil.show(context, "正在处理请稍后");
                    }
                } else {
                    // Guests are sent to the login screen instead of toggling.
                    Intent userIntent = new Intent(context, NewLoginActivity.class);
                    startActivity(userIntent);
                }
                break;
            case R.id.img_btn_commont_viewer:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (ReaderApplication.isLoggedIn) {
                    // false opens the comment list without the input open.
                    openCommentActivity(false);
                } else {
                    ToastUtil.show(context, "请先登录");
                    Intent it = new Intent(context, NewLoginActivity.class);
                    startActivity(it);
                }
                break;
            case R.id.img_btn_comment_publish:
            case R.id.img_btn_detail_speak:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                account = getAccountInfo();
                // With anonymous comments allowed, the account is not checked; otherwise a null
                // account sends the user to log in. Either way a successful open hides the comment
                // bar before the inherited input shows.
                if (showAnonymous) {
                    openCommentEditor();
                    setCommentBarVisible(false);
                    commentInput.show();
                } else {
                    if (account != null) {
                        openCommentEditor();
                        setCommentBarVisible(false);
                        commentInput.show();
                    } else {
                        ToastUtil.show(context, "请先登录");
                        Intent it = new Intent(context, NewLoginActivity.class);
                        startActivity(it);
                    }
                }
                break;
        }
    }

    /**
     * Builds the same arguments as openCommentActivity, but with isInput true, and passes them to
     * the inherited startCommentEditor instead of starting CommentActivity.
     */
    private void openCommentEditor() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", true);
        bundle.putInt("newsid", newsId);
        bundle.putInt("source", 0);
        bundle.putInt("type", 0);
        bundle.putBoolean("isPdf", false);
        bundle.putString("imageUrl", imageUrl);
        // newsDetail is null until the detail arrives (and again after a switch): no title then.
        bundle.putString("title", newsDetail == null ? null : newsDetail.title);
        bundle.putString("fullNodeName", fullNodeName);
        startCommentEditor(bundle);
    }

    public void shareNews() {
        shareContent(null);
    }

    /**
     * url is null when called from shareNews. The forward event and share record are saved even
     * before the detail loads, but the share sheet opens only once newsDetail is set. Example
     * link: videoShare + "/123?site" + siteId.
     */
    public void shareContent(String url) {
        EventSubmitUtil.getInstance(application).submitForwardEvent(newsId + "", fullNodeName);
        ColumnCache.getInstance(application).recordForward(newsId + "", fullNodeName);
        // The title and subtitle come from the loaded detail and the image from imageUrl; url is
        // passed through unchanged.
        if (newsDetail != null)
            ShareHelper.getInstance(this).share(newsDetail.title, newsDetail.subtitle.toString(), "", imageUrl, application.videoShare + "/" + newsId + "?site" + ReaderApplication.siteId, url);
    }

    /**
     * The cast succeeds because initData only ever assigns a VideoDetailPresenter.
     */
    @Override
    protected void onCommentPosted() {
        // The comments and their count show the comment just posted.
        loadCommentCount();
        ((VideoDetailPresenter) presenter).loadComments();
    }

    /**
     * openEditor becomes the isInput flag, and the viewer button passes false. As in
     * openCommentEditor, the title is null until the detail has loaded.
     */
    public void openCommentActivity(boolean openEditor) {
        Intent it = new Intent(context, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInput", openEditor);
        bundle.putInt("newsid", newsId);
        bundle.putInt("source", 0);
        bundle.putInt("type", 0);
        bundle.putBoolean("isPdf", false);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("title", newsDetail == null ? null : newsDetail.title);
        bundle.putString("fullNodeName", fullNodeName);
        it.putExtras(bundle);
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every player is released before the page is reported closed.
        JCVideoPlayer.releaseAllVideos();
        // Uses the current newsId, which switchToVideo may have replaced.
        onPageClosed(newsId, fullNodeName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // The player is released on pause, and onResume does not set it up again, so the video
        // does not continue on return.
        vVideoView.release();
        // The field is checked because release is called only when a wake lock is held there.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

    }

    private void loadNewsDetail() {
        // Only asks the model for this article's collect state. The reply arrives in setCollected or
        // onCollectCheckStart.
        model.checkCollectState(application.appKey, uid, newsId, ReaderApplication.siteId, source);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    public void loadCommentCount() {
        NewsDetailApi.getInstance().getCommentCount(application.serverUrl, newsId, 0, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                // Null or empty data keeps the count already shown; only a failed request resets
                // it to "0".
                if (data != null) {
                    if (data.length() > 0) {
                        commentNumText.setText(data);
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (commentNumText != null)
                    commentNumText.setText("0");
            }
        });
    }

    @Override
    public boolean onSwipeRight(float distanceX, float distanceY) {
        // In portrait, a right swipe closes the screen with a slide animation and consumes the
        // gesture. In landscape it returns false and the screen stays open.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            return true;
        }
        return false;
    }

    @Override
    protected boolean useTranslucentBar() {
        return false;
    }

    /**
     * true means the article is already collected, so the cancel button shows; false shows the
     * collect button. Both become clickable again after onCollectCheckStart disabled them.
     */
    @Override
    public void setCollected(boolean collected) {
        collectBtn.setClickable(true);
        collectCancleBtn.setClickable(true);
        if (collected) {
            isCollected = true;
            collectState = 1;
            collectBtn.setVisibility(View.GONE);
            collectCancleBtn.setVisibility(View.VISIBLE);
        } else {
            isCollected = false;
            collectState = 0;
            collectBtn.setVisibility(View.VISIBLE);
            collectCancleBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCollectResult(String result) {
        // Only the exact reply "true" counts as success. Anything else, including null, leaves the
        // state as it was and shows the retry-later toast.
        if (!StringUtils.isBlank(result) && "true".equals(result)) {
            // Adding and removing both submit the favorite event and the collect analytics event.
            EventSubmitUtil.getInstance(application).submitFavoriteEvent(newsId + "", fullNodeName);
            MobclickAgent.onEvent(context, "android_collect_news", fullNodeName);
            // isCollected still holds the state from before the request, so true here means the
            // reply confirms a removal.
            if (isCollected) {
                ToastUtil.show(context, "已从我的收藏中移除");
                collectBtn.setVisibility(View.VISIBLE);
                collectCancleBtn.setVisibility(View.GONE);
                isCollected = false;
                collectState = 0;
            } else {
                ToastUtil.show(context, "收藏成功");
                collectBtn.setVisibility(View.GONE);
                collectCancleBtn.setVisibility(View.VISIBLE);
                isCollected = true;
                collectState = 1;
                // add2Fav is recorded only when adding.
                MobclickAgent.onEvent(context, "add2Fav");
            }
        } else {
            ToastUtil.show(context, "您的操作太过频繁，请稍后重试");
        }
        // Cleared on success and failure alike, so the next tap can send a new request.
        isCollecting = false;
    }

    @Override
    public void onCollectCheckStart() {
        // Both collect buttons stay inert until setCollected reports a state.
        collectBtn.setClickable(false);
        collectCancleBtn.setClickable(false);
    }
}

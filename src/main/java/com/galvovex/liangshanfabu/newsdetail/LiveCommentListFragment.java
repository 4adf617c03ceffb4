/*
 * Shows a live broadcast's comments in a refreshable list and lets a logged-in user reply to one
 * of them. initData creates the CommentListPresenter and requests page 0, and initViewsAndEvents
 * builds the adapter over the shared comments list. The presenter answers through CommentListView:
 * showLoading and hideLoading, onCommentsLoaded with each batch, and setLoadMoreState to say
 * whether more pages exist. refreshData resets paging and reloads, while loadMore asks for the
 * next page only after the presenter flagged more. A posted reply triggers a full refresh.
 */
package com.galvovex.liangshanfabu.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.ReaderApplication;
import com.galvovex.liangshanfabu.base.CommentBaseFragment;
import com.galvovex.liangshanfabu.base.NewsListBaseFragment;
import com.galvovex.liangshanfabu.comment.presenter.CommentListPresenter;
import com.galvovex.liangshanfabu.comment.presenter.CommentLoader;
import com.galvovex.liangshanfabu.comment.bean.Comment;
import com.galvovex.liangshanfabu.comment.view.CommentListView;
import com.galvovex.liangshanfabu.memberCenter.beans.Account;
import com.galvovex.liangshanfabu.memberCenter.ui.NewLoginActivity;
import com.galvovex.liangshanfabu.newsdetail.adapter.LiveCommentAdapter;
import com.galvovex.liangshanfabu.util.PhoneValidator;
import com.galvovex.liangshanfabu.util.ProcessUtil;
import com.galvovex.liangshanfabu.util.ToastUtil;
import com.galvovex.liangshanfabu.widget.CommentFooterView;
import com.galvovex.liangshanfabu.widget.ListViewOfNews;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 直播评论列表
 */
public class LiveCommentListFragment extends CommentBaseFragment implements CommentListView, LiveCommentAdapter.OnReplyListener,
        NewsListBaseFragment.NewsListListener {

    /**
     * Stays "0" without an account and is sent only in the first-page request.
     */
    private String uid = "0";
    private Account account;
    private int newsId;
    /**
     * Grows by the number of comments already held on each load-more and resets to 0 on refresh;
     * only the first-page request uses it.
     */
    private int loadOffset;
    private int source = 0;
    private String cursor = "0";
    private CommentListPresenter commentPresenter = null;
    /**
     * This same instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned, and notifyDataSetChanged then redraws it.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    private String imageUrl;
    private String title;
    private boolean debugLog = false;
    private boolean hasData = false;
    private boolean canReply;
    /**
     * Set by the presenter through setLoadMoreState; loadMore does nothing while it is false.
     */
    private boolean loadingMore = false;
    /**
     * True makes the next onCommentsLoaded replace the list; false makes it append.
     */
    private boolean refreshing = true;
    private boolean isLoadMore = false;
    private boolean showProgress = false;
    private LiveCommentAdapter adapter;
    private CommentFooterView footerView = null;
    private Boolean isInput;
    private int type;
    private int firstPageSize = 3;
    private int pageSize = 20;
    private int pageIndex = 0;
    private boolean isPdf;

    @Bind(R.id.comment_list)
    ListViewOfNews lvCommentList;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @Bind(R.id.tv_no_data)
    TextView nodataTextView;

    @Override
    public void showLoading() {

        // footerView is used without a check, so initViewsAndEvents must create it before the
        // presenter calls this.
        if (showProgress) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
        if (loadingMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    protected void readArguments(Bundle data) {
        newsId = data.getInt("newsid");
        canReply = data.getBoolean("canReply", true);
        isPdf = data.getBoolean("isPdf", false);
        // For a PDF the passed source is ignored and 3 is used.
        source = data.getInt("source", 0);
        // 如果是PDF  source 为3
        if (isPdf) {
            source = 3;
        }
        type = data.getInt("type");
        isInput = data.getBoolean("isInput", false);
        imageUrl = data.getString("imageUrl");
        title = data.getString("title");

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onDataChanged() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_comment_list;
    }

    @Override
    protected void initData() {
        refreshing = true;
        commentPresenter = new CommentListPresenter(this);
        commentPresenter.init();
        showProgress = true;
        loadComments();
    }

    @Override
    protected void initViewsAndEvents() {
        account = getAccount();
        if (account != null) {
            uid = account.getMember().getUid()+"";
        }

        footerView = new CommentFooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        adapter = new LiveCommentAdapter(context,comments,this);
        lvCommentList.setAdapter(adapter);
        lvCommentList.setListener(this, true);

        // commentLoader is a field of CommentBaseFragment, created here with this fragment as its
        // view.
        commentLoader = new CommentLoader(this,application);




    }

    @Override
    public void onCommentsLoaded(ArrayList<Comment> commentArr) {

        // Refresh and progress indicators end on every result, empty or not.
        lvCommentList.onRefreshComplete();
        hideLoading();
        if (commentArr != null && commentArr.size() > 0) {
            nodataTextView.setVisibility(View.GONE);
            // For example, with 20 comments held, a load-more batch of 20 gives 40, while a
            // refresh batch of 20 replaces them with 20.
            if (refreshing) {

                comments.clear();

            }
            comments.addAll(commentArr);
            hasData = true;
            if (hasData && debugLog) {
                ProcessUtil.logDebug(TAG, TAG + "AAA-getNomalCommentsData-0-" + comments.size());
                ProcessUtil.logDebug(TAG, TAG + "AAA-getNomalCommentsData-1-" + comments.size());
            }

        } else {
            contentInitProgressbar.setVisibility(View.GONE);
            // an empty next page leaves the comments already listed
            nodataTextView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);

        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCommentsAppended(ArrayList<Comment> commentArr) {

    }

    @Override
    public void setLoadMoreState(boolean isLoadingMore, String cursor) {
        loadingMore = isLoadingMore;
        this.cursor = cursor;
        updateFooter(isLoadingMore);
    }

    @Override
    public void onCommentsPrepended(ArrayList<Comment> commentArr) {

    }

    @Override
    public void refreshData() {

        // Requests the first page at offset 0 and then page 0 of the comments; the list is cleared
        // in between, so the first batch to arrive starts it again.
        refreshing = true;
        isLoadMore = false;
        loadOffset = 0;
        cursor = "0";
        loadFirstPage();
        pageIndex = 0;
        if (comments != null && comments.size() > 0) {
            comments.clear();
        }
        loadComments();

    }

    @Override
    public void loadMore() {

        // Refreshing is turned off even when no further page is requested.
        refreshing = false;
        isLoadMore = true;
        if (loadingMore) {
            pageIndex++;
            // Uses the total held, not the batch size: 20 held gives offset 20 and pageIndex 1,
            // and then 40 held gives offset 60 and pageIndex 2.
            loadOffset = loadOffset + comments.size();
            loadComments();
        }
    }

    private void updateFooter(boolean isShowLoading) {
        if (isShowLoading) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            // A count of 1 is taken to mean this footer is already attached, which avoids adding
            // it twice.
            if (lvCommentList.getFooterViewsCount() == 1) {
            } else {
                lvCommentList.addFooterView(footerView);

            }
        } else {
            lvCommentList.removeFooterView(footerView);
        }

    }

    private void loadFirstPage() {

        commentPresenter.getFirstPage(commentPresenter.getFirstPageUrl(newsId, type,uid,
                loadOffset, firstPageSize, source));

    }

    private void loadComments() {

        // This request depends only on pageIndex; the offset and cursor are not sent.
        commentPresenter.getComments(commentPresenter.getCommentsUrl(newsId, type,source, pageIndex));

    }

    @Override
    public void onReplyClick(Object o) {
        // The adapter must pass a Comment; the user name is shown with any phone number masked.
        Comment comment = (Comment) o;
        String content = "回复 " + PhoneValidator.hidePhoneNumber(comment.getUserName());
        // The reply target is stored even for a logged-out user, who is sent to login and must tap
        // reply again afterwards.
        setReplyInfo(comment.getId(),"" + newsId,"0",content);
        if (ReaderApplication.isLoggedIn) {
            setIsReply(true);
            commentInput.show();
        } else {
            ToastUtil.show(context, "请先登录");
            startActivity(new Intent(context, NewLoginActivity.class));
        }
    }

    @Override
    protected void onCommentPosted() {
        // The chat shows the reply just posted.
        refreshData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is set to null here, so refreshData and loadMore must not run after the
        // fragment detaches.
        commentPresenter.destroy();
        commentPresenter = null;
    }


}

/*
 * Specialises the column list for video. The inherited list loading is kept, but the adapter is a
 * VideoListAdapter2, and the fragment stops and frees the players when it pauses, loses its view
 * or is destroyed. An EventBus event delivered on the main thread with content "暂停" and code -108
 * also releases the videos. Players are handled through the static JCVideoPlayer and
 * VideoPlayerManager, so these calls act on all players in the process, not just this list's.
 */
package com.galvovex.liangshanfabu.home.ui.newsFragments;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.galvovex.liangshanfabu.home.ui.adapter.VideoListAdapter2;
import com.galvovex.liangshanfabu.memberCenter.event.MemberTypeEvent;
import com.galvovex.liangshanfabu.util.ProcessUtil;
import com.galvovex.liangshanfabu.widget.listvideo.VideoPlayerManager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsVideoColumnListFragment extends NewsColumnListFragment {

    private Activity homeActivity;
    private String TAG = "NewsVideoColumnListFragment";

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // the home screen, or the column host (ColumnFragmentActivity) of a column opened elsewhere
        homeActivity = getActivity();
        // Rows in the video list are drawn without dividers.
        newsListFragment.setDividerHeight(0);

        // A static flag, so saving of playback position is turned off for every JCVideoPlayer in
        // the process.
        JCVideoPlayer.SAVE_PROGRESS = false;

    }


    @Override
    BaseAdapter createAdapter() {
        ProcessUtil.logDebug(TAG,
                TAG + "-currentColumn-" + column.toString());

        // Relies on homeActivity, which initViewsAndEvents sets, being assigned before the first
        // adapter is built.
        return new VideoListAdapter2(
                homeActivity, newsList, column, newsListFragment);
    }

    //停止当前视频
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopPlayingVideo(MemberTypeEvent event) {
        if (event.content.equals("暂停") && event.code == -108) {
            releaseVideos();
        }
    }


    //释放播放器
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        VideoPlayerManager.releaseAll();
    }

    @Override
    public void refreshData() {
        super.refreshData();

        // After a refresh, the video adapter is allowed to play again.
        if (adapter instanceof VideoListAdapter2) {
            ((VideoListAdapter2) adapter).setPlayable(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Players are paused and released before super.onPause, so no video keeps playing after
        // the page is left.
        VideoPlayerManager.pauseAll();
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        JCVideoPlayer.releaseAllVideos();
    }

    public void releaseVideos() {
        super.onDestroyView();
        JCVideoPlayer.releaseAllVideos();
        VideoPlayerManager.pauseAll();
        VideoPlayerManager.releaseAll();
    }

}

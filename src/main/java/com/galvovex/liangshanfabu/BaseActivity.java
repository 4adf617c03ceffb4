/*
 * Base activity for the app's screens. onCreate logs the class of the top activity in the most
 * recent task, keeps the application context, this activity and the ReaderApplication in protected
 * fields, and creates a GestureDetector. Every touch passes through that detector before normal
 * dispatch. Its fling listener sorts each fling into one of four directions and calls the matching
 * onSwipe hook. By default a right swipe closes the screen and the other three directions do
 * nothing, so subclasses override the hooks they want.
 */
package com.galvovex.liangshanfabu;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galvovex.liangshanfabu.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    private GestureDetector gestureDetector;
    protected Context appContext;
    private String logTag = "BaseActivity";
    private ActivityManager activityManager;
    private ActivityManager.RunningTaskInfo runningTask;
    private List<ActivityManager.RunningTaskInfo> runningTasks;
    private ComponentName topComponent;
    protected ReaderApplication readerApp = null;
    protected Activity activity;
    protected final int sizeLimit = 4;
    protected LinearLayout contentLayout = null;
    protected ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    protected int pageIndex = 0;
    protected int pageOffset = 0;
    protected int scrollState = 0;
    protected int pageTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent; get(0) needs that list to be non-empty.
        runningTasks = activityManager.getRunningTasks(1);
        runningTask = runningTasks.get(0);// 当前界面
        topComponent = runningTask.topActivity;
        LogUtils.debug("当前是：" + topComponent.getClassName());
        appContext = getApplicationContext();
        activity = this;

        if (readerApp == null) {
            readerApp = (ReaderApplication) getApplication();
        }

        // The detector must exist before the first touch reaches dispatchTouchEvent.
        gestureDetector = new GestureDetector(this, new FlingListener());
        // Plays the slide-left enter animation as this screen opens.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclass code must not use the activity field after this point.
        activity = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //将该activity上的触碰事件交给GestureDetector处理
        gestureDetector.onTouchEvent(ev);
        // The detector only watches the event and its result is ignored, so the event is still
        // dispatched normally and child views keep getting touches.
        return super.dispatchTouchEvent(ev);
    }

    //自定义了一个手势识别器
    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float dx = Math.abs(e1.getRawX() - e2.getRawX());
            float dy = Math.abs(e1.getRawY() - e2.getRawY());
            Log.d("onFling", velocityX + "  " + velocityY);
            //从左向右滑
            if (e2.getRawX() - e1.getRawX() > 100 && dx > dy * 2 && Math.abs(velocityX) > 100) {
                // The hook gets the start point's screen coordinates, and its return value decides
                // whether the fling counts as consumed.
                return onSwipeRight(e1.getRawX(), e1.getRawY());
            }
            //从右向左滑
            if (e1.getRawX() - e2.getRawX() > 100 && dx > dy * 2 && Math.abs(velocityX) > 100) {
                return onSwipeLeft(e1.getRawX(), e1.getRawY());
            }
            //从下向上滑
            if (e1.getRawY() - e2.getRawY() > 100 && dy > dx * 2 && Math.abs(velocityY) > 100) {
                return onSwipeUp(e1.getRawX(), e1.getRawY());
            }
            //从上向下滑
            if (e2.getRawY() - e1.getRawY() > 100 && dy > dx * 2 && Math.abs(velocityY) > 100) {
                return onSwipeDown(e1.getRawX(), e1.getRawY());
            }
            // No direction matched, so the base listener's result is returned.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    //回调接口
    public interface SelectListener {
        void onSelected(int index);
    }

    /**
     * The default right swipe finishes the screen and plays the slide-right exit animation;
     * returning true marks the fling as handled.
     */
    public boolean onSwipeRight(float x, float y) {
        finish();
        overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_right_out);
        return true;
    }

    /**
     * Left, up and down swipes are not consumed unless a subclass overrides them.
     */
    public boolean onSwipeLeft(float x, float y) {
        return false;
    }

    public boolean onSwipeUp(float x, float y) {
        return false;
    }

    public boolean onSwipeDown(float x, float y) {
        return false;
    }
}

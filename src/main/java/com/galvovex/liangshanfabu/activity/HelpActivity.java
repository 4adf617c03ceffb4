/*
 * Shows a swipeable series of full-screen guide images, then forwards to HomeActivity with every
 * extra this screen was started with. The adapter builds each page as an ImageView on demand and
 * removes it when the pager lets it go. A page-change listener shows the enter button only on the
 * last page. Swipe-to-close is off, so a right swipe goes to the pager and does not close the
 * guide.
 */
package com.galvovex.liangshanfabu.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.home.ui.HomeActivity;

/**
 * The first-run guide: a few pages to swipe through; the last one leads on to the home screen
 * with the extras the splash handed in.
 */
public class HelpActivity extends BaseActivity {
    /**
     * The pages in order. The last index decides when the enter button appears, so adding a page
     * moves the button with it.
     */
    private static final int[] PAGES = {R.drawable.help_page_1, R.drawable.help_page_2, R.drawable.help_page_3};
    private ViewPager pager;
    private Button enterButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isSwipeEnabled() {
        // Off, so a right swipe turns back a page instead of closing the screen.
        return false;
    }

    @Override
    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.help_pager);
        enterButton = (Button) findViewById(R.id.help_enter);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its ImageView, the same object instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView is made for every instantiation. destroyItem drops it, so only
                // the pages the pager keeps are held in memory.
                ImageView page = new ImageView(HelpActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initListeners() {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Visible only at index PAGES.length - 1, which is 2 with three pages.
                // onPageSelected does not fire for the first page at start, so the button keeps
                // its layout visibility until the first swipe.
                enterButton.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpActivity.this, HomeActivity.class);
                // Copies every extra of the starting intent, so whatever the splash passed reaches
                // HomeActivity unchanged.
                intent.putExtras(getIntent());
                startActivity(intent);
                // Finishing takes the guide off the back stack, so Back from home does not return
                // here.
                finish();
            }
        });
    }
}

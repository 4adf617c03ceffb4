/*
 * Shows a consent screen whose text in dy carries two clickable, underlined titles that open
 * XyActivity and ZCActivity. tv_ok stores "true" under "hisf" through PreferenceUtil and opens
 * HomeActivity with the launching intent's extras, without finishing this screen. tv_cancel stores
 * "false" and finishes. The back key is ignored, and each instance adds itself to the static
 * activities list in initViews.
 */
package com.galvovex.liangshanfabu.welcome.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.galvovex.liangshanfabu.R;
import com.galvovex.liangshanfabu.XyActivity;
import com.galvovex.liangshanfabu.base.BaseActivity;
import com.galvovex.liangshanfabu.home.ui.HomeActivity;
import com.galvovex.liangshanfabu.memberCenter.ui.ZCActivity;
import com.galvovex.liangshanfabu.util.PreferenceUtil;
import com.galvovex.liangshanfabu.widget.TypefaceTextView;

import java.util.LinkedList;
import java.util.List;

public class FirstpopActivity extends BaseActivity {
    boolean agreed =false;
   /**
    * Static and shared by every instance; this class only adds to it and never removes entries.
    */
   public static List<Activity> activities = new LinkedList<Activity>();
    @Bind(R.id.tv_cancel)
    TypefaceTextView tv_cancel;
    @Bind(R.id.tv_ok)
    TypefaceTextView tv_ok;

    @Bind(R.id.dy)
    TypefaceTextView dy;

    @Override
    protected void initViews() {
        // The span offsets below are hard-coded char indices into this string. Editing any text
        // before or inside the two titles means updating them.
        String s = "根据相关法律法规要求，我们更新完善了《用户服务协议》和《隐私政策》,建议您仔细阅读相关条款。在您同意并接受后，将可以正常使用示例新闻为您提供的全部功能。";
        SpannableStringBuilder agreementSpannableText = new SpannableStringBuilder(s);
        // 18-26为《用户服务协议》，27-33为《隐私政策》
        agreementSpannableText.setSpan(new UserAgreementSpan(), 18, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the titles
        // are drawn but do not react.
        dy.setMovementMethod(LinkMovementMethod.getInstance());
        // The end index is exclusive: 27 to 33 covers chars 27 to 32, the six characters 《隐私政策》.
        agreementSpannableText.setSpan(new PrivacyPolicySpan(), 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both ClickableSpans override updateDrawState without calling super, which drops
        // ClickableSpan's default underline. These UnderlineSpans put the underline back on the
        // same ranges.
        agreementSpannableText.setSpan(new UnderlineSpan(), 18, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpannableText.setSpan(new UnderlineSpan(), 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dy.setText(agreementSpannableText);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreed =true;
                // The flag is saved as the text "true", not as a boolean, so anything reading
                // "hisf" must compare strings.
                String s= String.valueOf(agreed);
                Log.e("qz", "onClick: "+ s);
                PreferenceUtil.putString(FirstpopActivity.this.context,"hisf",s);
                // putExtras(getIntent()) copies every extra this screen was started with onto the
                // HomeActivity intent.
                Intent intent = new Intent(FirstpopActivity.this,HomeActivity.class).putExtras(getIntent());
                startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declines: stores "false" under "hisf" and leaves, so the pop-up shows again at
                // the next start.
                agreed =false;
                String s= String.valueOf(agreed);
                Log.e("qz", "onClick: "+ s);
                PreferenceUtil.putString(FirstpopActivity.this.context,"hisf",s);
                finish();
            }

        });
        // Added after the listeners are set, once per initViews call.
        activities.add(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onSwipeLeft(float dX, float dY) {
        return false;
    }

    @Override
    public boolean onSwipeRight(float dX, float dY) {
        return false;
    }

    @Override
    public boolean onSwipeUp(float dX, float dY) {
        return false;
    }

    @Override
    public boolean onSwipeDown(float dX, float dY) {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firstpop;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected boolean needsLogin() {
        return false;
    }

    private class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Makes dy's link-press highlight white before opening the agreement;
            // PrivacyPolicySpan does the same.
            dy.setHighlightColor(getResources().getColor(R.color.white));
            Intent intent = new Intent(FirstpopActivity.this, XyActivity.class);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Colours the title with theme_color and sets no underline here.
            ds.setColor(getResources().getColor(R.color.theme_color));
        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            dy.setHighlightColor(getResources().getColor(R.color.white));
            Intent intent = new Intent(FirstpopActivity.this, ZCActivity.class);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.theme_color));
        }
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键，只能通过按钮进入首页
    }
}

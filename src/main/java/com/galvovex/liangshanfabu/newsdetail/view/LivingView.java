/*
 * View for a live-detail screen, extending WelcomeView with delivery of a LivingResponse and a
 * call that reveals a new-data button.
 */
package com.galvovex.liangshanfabu.newsdetail.view;

import com.galvovex.liangshanfabu.newsdetail.bean.LivingResponse;
import com.galvovex.liangshanfabu.welcome.view.base.WelcomeView;

public interface LivingView extends WelcomeView {
    void showLivingData(LivingResponse livingData);

    void showNewDataButton();

}

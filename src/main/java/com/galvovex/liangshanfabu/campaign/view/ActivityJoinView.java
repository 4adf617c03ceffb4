/*
 * Registration screen contract: WelcomeView plus a callback that receives the server's JSON reply.
 */
package com.galvovex.liangshanfabu.campaign.view;

import com.galvovex.liangshanfabu.welcome.view.base.WelcomeView;

/**
 * $activity 报名界面抽象类，
 */

public interface ActivityJoinView extends WelcomeView {
    public void showJoinResult(String jsonResult);
}

/*
 * Adds a callback for delivering a loaded ConfigResponse to the shared welcome view contract.
 */
package com.galvovex.liangshanfabu.welcome.view;

import com.galvovex.liangshanfabu.welcome.view.base.WelcomeView;
import com.galvovex.liangshanfabu.welcome.beans.ConfigResponse;

public interface WelcomeConfigView extends WelcomeView {
    void showConfig(ConfigResponse configBean);
}

package com.galvovex.liangshanfabu.welcome.presenter;

/**
 * 启动页面的业务处理类，主要是启动应用后的从服务器获取数据
 */
public interface SplashPresenter extends BasePresenter{

    /**
     * 从服务器获取应用数据
     */
    void loadSplash();
}

package com.galvovex.liangshanfabu.welcome.presenter;

/**
 * 其它Presenter所继承的基本接口
 * 定义一些通用的的方法
 */
public interface BasePresenter {

    /**
     * 开始
     */
    void start();

}

/*
 * Declares the page-chrome actions that script can request from native code: title and navigation
 * bar content, color and visibility, and left, right, back and more buttons with their actions. It
 * also covers toasts, dialogs, loading indicators, web history moves, location, map picking and a
 * network-error view. Every argument is a plain string, and what each one means is left to the
 * implementer.
 */
package com.dalsanix.app_metronome.kerkee.interfaces;

public interface IJStoNativeTitle {




    //弹窗
    void actionSheet(String str,String str2,String str3);
    //自定义title
    void setTitleBar(String str);
    //隐藏头部
    void hideNavigation();
    //显示头部
    void showNavigation();
    //头部左按钮替换
    void setLeftBtn(String str1,String str2);
    //头部右按钮替换
    void setRightBtn(String str1,String str2,String str3,String type);
    // 修改背景
    void setNavigationColor(String color);

    /*
     显示Toast
    */
    void showMsgToast(String message);

    /*
    获取选点地图控件中的经纬度信息,以及地点
 */
    void mapPick(String str1);

    /*
    显示加载框
    * */
    void showLoading();
    /*
    隐藏加载框
    * */
    void hideLoading();
    void sendUrl(String title);
    void showDialog(String titt,String desc,String cbtn,String ccbtn,String cb1,String cb2);
    //回退控件的显示与隐藏
    void showGoBack();
    void hideGoBack();
    //通用的头部左侧按钮显示更多
    void showMore();
    void hideMore();
    //网页后退
    void webViewBack();
    // 网页前进
    void webViewForward();
    //获取本地经纬度回调
    void getLocation(String str);
    void showNetworkError();
    //更多选项
    void setShowMoreAction(String str);
    //返回按键
    void setGoBackAction(String str);
}

/*
 * Declares the user and account actions that page script can ask native code for. These include
 * login redirects, device and account parameters, WeChat and Alipay payments, page navigation,
 * closing and going home, clipboard access, file sharing, loading indicators and header
 * visibility. Several methods take the name of a page function as a string, which an
 * implementation may call later or only store. Every argument is a plain string.
 */
package com.dalsanix.app_metronome.kerkee.interfaces;

public interface IJStoNativeUser {

    //返回登录，参数为2时重置VIP
    void toLogin(String str);

    void getNativeParams(String callback);

    //支付宝支付
    void goAlipay(String name, String call, String paycall);

    //页面跳转
    void gotoPath(String path,String type);

    //记录关闭事件类型
    void closeEvent(String type);

    void callAndroidGPS(String str);

    //读取剪贴板内容并回调
    void clipBoardContent(String callback);
    //清空剪贴板
    void clearBoardContent();

    //设置标题
    void setTitle(String title);
    //分享到微信
    void share(String iconName,String wxName,String wxDesc,String wxPathFile,String type);
    // 复制文本
    void copyWxOfficialAccount(String str);
    //获取复制文本
    void getCopyText(String callback);
    //显示加载框
    void showNativeLoding();
    //隐藏加载框
    void hideNativeLoding();
    //刷新回调
    void onRefresh(String callback);
    //打开钢琴应用，未安装则下载
    void openXXXPL(String url);
    //整体头部显示
    void showHead();
    //整体头部隐藏
    void hideHead();
    //设置返回地址
    void nativeBack(String url);
    //微信支付
    void goWxpay(String parameters,String str2,String str3);
    //关闭当前页面--返回
    void goHome(String str);
    void killApp();
    //     刷新首页
    void callAndroidNativeHome(String str);
    //     返回首页
    void goNativeHome(String str);

//    页面的上一步操作
    void goNativeBack();

    void getWxUrl(String str1,String str2);
    
    void checkGather(String str1);

    //选择 底部tab
    void switchTab(String str1);

}

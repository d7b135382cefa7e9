/*
 * Plain mutable bean holding two strings, initTimes and showWindow; IServiceApi.init returns one
 * wrapped in a NetRequestResult.
 */
package com.dalsanix.app_metronome.models;

public class InitPage {
    private String initTimes;
    private String showWindow;

    public String getInitTimes() {
        return initTimes;
    }

    public String getShowWindow() {
        return showWindow;
    }

    public void setInitTimes(String initTimes) {
        this.initTimes = initTimes;
    }

    public void setShowWindow(String showWindow) {
        this.showWindow = showWindow;
    }

}

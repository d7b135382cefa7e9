/*
 * Callback that receives a key string together with a callback name.
 */
package com.dalsanix.app_metronome.kerkee.interfaces;

//登录成功回调
public interface ILoginGoback {

    void getUserKey(String key, String callback);

}

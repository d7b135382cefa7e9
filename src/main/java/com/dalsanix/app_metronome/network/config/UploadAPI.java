/*
 * Declares one streaming download whose full URL is given on each call; it returns the raw
 * response body without buffering it whole.
 */
package com.dalsanix.app_metronome.network.config;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UploadAPI {
    //下载文件
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}

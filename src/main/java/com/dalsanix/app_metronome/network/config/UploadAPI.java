package com.dalsanix.app_metronome.network.config;

import io.reactivex.z;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface UploadAPI {
    //下载文件
    @Streaming
    @GET
    z<ResponseBody> downloadFile(@Url String fileUrl);
}

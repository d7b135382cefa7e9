/*
 * Asks the server whether a newer build of the app exists and publishes the answer through
 * checkAppVersionResponse. checkAppVersion builds a parameter map from the manifest channel
 * meta-data, a fixed system name and the installed version code. It hands the call to the shared
 * Retrofit helper. Only a reply with code 200 reaches the LiveData; any other code, or a transport
 * failure, just shows a long toast, so observers see nothing in those cases.
 */
package com.dalsanix.app_metronome.remote

import androidx.lifecycle.MutableLiveData
import com.galdaria.lib_common.utils.CommonUtils
import com.galdaria.lib_common.utils.TooltipUtils
import com.galdaria.lib_network.callBack.OnHttpCallBack
import com.dalsanix.app_metronome.app.App
import com.dalsanix.app_metronome.models.login.CheckAppVersionBean
import com.dalsanix.app_metronome.network.config.IServiceApi
import com.dalsanix.app_metronome.network.config.NetRequestResult
import com.dalsanix.app_metronome.network.config.RetrofitUtils
import com.dalsanix.app_metronome.network.requests.BaseRequest
import java.util.HashMap

class CheckAppVersionRequest : BaseRequest() {


    /*检查版本是否更新*/
    val checkAppVersionResponse = MutableLiveData<CheckAppVersionBean>()

    fun checkAppVersion() {

        val params: MutableMap<String, Any> = HashMap()
        val channel: String = CommonUtils.getAppManifestApplicationMetaData("UMENG_CHANNEL")
        params["channel"] = channel
        params["system"] = "Android"
        params["version"] = CommonUtils.getAppVersionCode(App.getInstance())

        RetrofitUtils.getInstence().toSubscribe(
            RetrofitUtils.getInstence().serviceApi(IServiceApi::class.java)
                .checkAppVersion(params), object :
                OnHttpCallBack<NetRequestResult<CheckAppVersionBean>>() {
                override fun onSuccessful(response: NetRequestResult<CheckAppVersionBean>) {
                    // A non-200 code counts as failure even if data is present, and that data is
                    // dropped.
                    if (response.code == 200) {
                        checkAppVersionResponse.postValue(response.data)
                    } else {
                        TooltipUtils.showToastL(response.msg)
                    }
                }

                override fun onFaild(errorMsg: String) {
                    TooltipUtils.showToastL(errorMsg)
                }

            })
    }
}

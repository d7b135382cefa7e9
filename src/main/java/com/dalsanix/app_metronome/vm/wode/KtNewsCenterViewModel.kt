/*
 * Asks the news-center endpoint for one page and publishes the outcome on newsPage. Success, a
 * non-200 code and a network failure each publish exactly one value, so the observer can always
 * close its spinners.
 */
package com.dalsanix.app_metronome.vm.wode

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalsanix.app_metronome.models.wode.KtNewsCenterListBean
import com.dalsanix.app_metronome.network.config.IServiceApi
import com.dalsanix.app_metronome.network.config.NetRequestResult
import com.dalsanix.app_metronome.network.config.RetrofitUtils
import com.galdaria.lib_common.base.BaseViewModel
import com.galdaria.lib_common.utils.TooltipUtils
import com.galdaria.lib_network.callBack.OnHttpCallBack

/**
 * 消息中心: the user's messages page by page (newest first); page 1 replaces the list.
 */
class KtNewsCenterViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Sent to the server as a string. The activity also compares a page's size with it to detect
     * the last page.
     */
    val pageSize = 10

    /** One loaded page: its number and its messages. */
    val newsPage = MutableLiveData<Pair<Int, List<KtNewsCenterListBean>>>()

    fun loadNews(pageNum: Int) {
        RetrofitUtils.getInstence().toSubscribe(
            RetrofitUtils.getInstence().serviceApi(IServiceApi::class.java).newsCenterList(pageNum.toString(), pageSize.toString()),
            object : OnHttpCallBack<NetRequestResult<List<KtNewsCenterListBean>>>() {
                override fun onSuccessful(result: NetRequestResult<List<KtNewsCenterListBean>>) {
                    if (result.code == 200) {
                        // Null data becomes an empty list, so observers never receive null rows.
                        newsPage.value = Pair(pageNum, result.data ?: emptyList())
                    } else {
                        TooltipUtils.showToastL(result.msg)
                        // A server error still publishes the requested page number, with no rows.
                        newsPage.value = Pair(pageNum, emptyList())
                    }
                }

                override fun onFaild(msg: String) {
                    TooltipUtils.showToastL(msg)
                    newsPage.value = Pair(pageNum, emptyList())
                }
            })
    }
}

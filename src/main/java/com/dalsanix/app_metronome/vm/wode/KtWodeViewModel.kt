package com.dalsanix.app_metronome.vm.wode

import android.app.Application
import com.dalsanix.app_metronome.news.ProfileViewModel
import com.dalsanix.app_metronome.news.UnReadNewsRequest
import com.dalsanix.app_metronome.remote.BannerViewModel
import com.dalsanix.app_metronome.remote.BuriedPointRequest
import com.dalsanix.app_metronome.remote.LogOutStore
import com.dalsanix.app_metronome.utils.KtSharedPrefreData
import com.dalsanix.app_metronome.models.wode.UserInfoBean
import androidx.lifecycle.Observer
import com.galdaria.lib_common.base.BaseViewModel

/**
 * The mine tab: the unread-news dot (request), banners, VIP info, the user and event reports.
 * The refreshed user's avatar and nickname go to the cache the tab shows.
 */
class KtWodeViewModel(application: Application) : BaseViewModel(application) {

    val request = UnReadNewsRequest()

    private val banners = BannerViewModel()
    private val vip = LogOutStore()
    private val user = ProfileViewModel()
    private val events = BuriedPointRequest()

    private val userCache = Observer<UserInfoBean> { info ->
        KtSharedPrefreData.setUserHeadImgUrl(info.iconUrl)
        KtSharedPrefreData.setUserNickName(info.nickName)
    }

    init {
        user.userInfo.observeForever(userCache)
    }

    fun bannerModel() = banners

    fun vipModel() = vip

    fun userModel() = user

    fun eventModel() = events

    override fun onCleared() {
        user.userInfo.removeObserver(userCache)
    }
}

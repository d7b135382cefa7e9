/*
 * Builds a device id from Build fields alone, so the same device always yields the same id.
 */
package com.dalsanix.app_metronome.utils

import android.os.Build
import java.util.UUID

/**
 * 设备信息：不需要任何权限的设备标识
 */
object DeviceUtil {

    //由设备的硬件信息得到的伪唯一ID，同一型号同一版本的设备相同
    fun getUniquePsuedoId(): String {
        // Each appended digit is one field's length mod 10; for example, a 7-letter BOARD appends
        // 7.
        val devIdShort = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.DEVICE.length % 10 + Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 + Build.PRODUCT.length % 10
        return UUID(devIdShort.hashCode().toLong(), Build.FINGERPRINT.hashCode().toLong()).toString()
    }
}

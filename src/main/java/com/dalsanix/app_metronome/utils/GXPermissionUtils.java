/*
 * Asks for runtime permissions and reports one verdict through PermissionCallback, and checks
 * whether a permission is already held. A refusal that can still be asked again shows a dialog
 * leading to settings; a permanent refusal goes straight to refuseAndNeverAskAgain.
 */
package com.dalsanix.app_metronome.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.galdaria.lib_common.permissions.Permission;
import com.galdaria.lib_common.permissions.RxPermissions;
import com.galdaria.lib_common.utils.CommonUtils;
import com.galdaria.lib_common.utils.TooltipUtils;

public class GXPermissionUtils {


    public static void applyForPermission(Activity activity, PermissionCallback callBack, String... permission) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // requestEach emits once per permission; the first refusal, else the last grant, answers once.
        rxPermissions.requestEach(permission).reduce((first, second) -> first.granted ? second : first).subscribe((Permission permission1) -> {
            if (permission1.granted) {
                //权限已经开通
                callBack.agree();
            } else if (permission1.shouldShowRequestPermissionRationale) {
                // The positive button opens the settings screen without calling back; only the
                // negative button calls refuse.
                TooltipUtils.showDialog(activity, null, "为保障您能正常使用我们的产品与服务，请到设置>系统设置中，授权示例应用设备信息～", (dialog, which) -> {
                    CommonUtils.startIntentForSettingPermission(activity);
                    dialog.dismiss();
                }, (dialog, which) -> {
                    callBack.refuse();
                }, "去设置", false, false);
            } else {
                callBack.refuseAndNeverAskAgain();
            }
        });
    }

    public static boolean hasPermission(Context context, String permision) {
        // Before API 23 permissions are granted at install time, so the check always passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        return ContextCompat.checkSelfPermission(context, permision)
                == PackageManager.PERMISSION_GRANTED;
    }

    public interface PermissionCallback {

        void agree();
        void refuse();
        void refuseAndNeverAskAgain();

    }
}

/*
 * Long-press handler for a WebView that offers to save a pressed image. When the hit-test result
 * is an image or an image inside a link, it shows a one-item menu and returns true; for anything
 * else it returns false. Choosing the item takes the URL from the hit-test extra and passes it to
 * saveImage once read and write storage permissions are both held, asking for both first when
 * either is missing.
 */
package com.dalsanix.app_metronome.kerkee.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.galdaria.lib_common.permissions.Permission;
import com.galdaria.lib_common.permissions.RxPermissions;
import com.galdaria.lib_common.utils.CommonUtils;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.dalsanix.app_metronome.app.App;

/**
 * WebView 长按图片时弹出保存图片的选项
 */

public class WebViewOnLongClickListenerImpl implements View.OnLongClickListener {
    /**
     * v is cast to WebView without a check, so attach this listener only to web views.
     */
    @Override
    public boolean onLongClick(View v) {

        final WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();

        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            //弹出保存图片的对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            // With a single item, which is 0 whenever it is chosen; the URL is read from the
            // captured hit-test result at that moment.
            builder.setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                String url = hitTestResult.getExtra();
                if (which == 0) {
                    // On API 21 and below nothing is saved.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        if (ContextCompat.checkSelfPermission(App.getInstance().currentActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(App.getInstance().currentActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            // reduce keeps the first result when it is denied and the second
                            // otherwise, so one Permission reaches the subscriber, and it is
                            // granted only if both are. Read granted with write denied gives
                            // write's denial, and read denied gives read's result whatever write
                            // got.
                            new RxPermissions(App.getInstance().currentActivity())
                                    .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .reduce((first, second) -> first.granted ? second : first)
                                    .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            if (permission.granted) {
                                                saveImage(url);
                                            }else if (permission.shouldShowRequestPermissionRationale) {
                                                // A rationale result offers a dialog where one
                                                // action opens the settings screen through
                                                // CommonUtils and the other shows a toast.
                                                TooltipUtils.showDialog(App.getInstance().currentActivity(),null,"为保障您能正常使用我们的产品与服务，请到设置>系统设置中，授权小星星AI陪练设备信息～",new DialogInterface.OnClickListener(){
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                CommonUtils.startIntentForSettingPermission(App.getInstance().currentActivity());
                                                                dialog.dismiss();
                                                            }

                                                        }, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        TooltipUtils.showToastL("存储权限授权失败，请重试");
                                                    }
                                                },"去设置",false,false);

                                            } else {
                                                TooltipUtils.showToastL("存储权限授权失败，请重试");
                                            }
                                        }
                                    });
                            // The save happens later in the subscriber, so the handler returns
                            // here.
                            return;
                        }else {
                            saveImage(url);
                        }

                    }

                }
            }).show();
            // Consuming the press stops the view's default long-press handling.
            return true;
        }
        return false;
    }
    public void saveImage(String url) {
      
    }
}

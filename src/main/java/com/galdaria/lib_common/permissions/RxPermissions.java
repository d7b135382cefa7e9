/*
 * requestEach builds one Observable per name. A granted name is answered at once with
 * Observable.just; any other name gets a ReplaySubject, stored in a headless fragment under that
 * name. All names not yet held go out in a single requestPermissions call, and the fragment's
 * onRequestPermissionsResult later emits and completes each waiting subject. The fragment is found
 * by tag or added with commitNow, so the activity must be a FragmentActivity.
 */
package com.galdaria.lib_common.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Runtime permissions as an Observable. Permissions already held are answered at once; the others
 * are asked for through a headless fragment of the activity, and answered when the user decides.
 */
public class RxPermissions {
    /**
     * Tag under which the headless fragment is added and later found again, so repeated requests
     * share one fragment.
     */
    private static final String TAG = "RxPermissionsFragment";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * One Permission per name, in the order given.
     */
    public Observable<Permission> requestEach(String... permissions) {
        // Answers are kept in the order of the names. For example, with CAMERA held and
        // RECORD_AUDIO not, CAMERA is emitted at once and RECORD_AUDIO after the user answers.
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        PermissionsFragment fragment = null;
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(name, true, false)));
            } else {
                // The fragment is looked up or added only when at least one permission is missing.
                if (fragment == null) {
                    fragment = fragment();
                }
                // A ReplaySubject keeps the answer for a subscriber that arrives after the result.
                ReplaySubject<Permission> subject = ReplaySubject.create();
                fragment.mSubjects.put(name, subject);
                answers.add(subject);
                ask.add(name);
            }
        }
        if (fragment != null) {
            // All missing names go in one request; 42 is the request code passed along with it.
            fragment.requestPermissions(ask.toArray(new String[0]), 42);
        }
        // concat subscribes to each answer only after the previous one completes, which is why
        // each subject is completed after its single value.
        return Observable.concat(answers);
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class PermissionsFragment extends Fragment {
        final Map<String, ReplaySubject<Permission>> mSubjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                // Removed so each subject is answered once; a name with no waiting subject is
                // skipped.
                ReplaySubject<Permission> subject = mSubjects.remove(permissions[i]);
                if (subject != null) {
                    boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    subject.onNext(new Permission(permissions[i], granted,
                            !granted && shouldShowRequestPermissionRationale(permissions[i])));
                    subject.onComplete();
                }
            }
        }
    }
}

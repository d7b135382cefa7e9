/*
 * Keeps the main screen's four tab fragments and the selected menu index, and swaps which tab is
 * shown in the current activity's frame layout. The constructor sets the menu index to 0, creates
 * one instance of each tab fragment and starts a version check. selectMenu records the index,
 * swaps in any copies a recreated activity restored, then builds a transaction through
 * switchFragment and commits it at once. navigateMenu posts a requested position to menuLiveData,
 * but for any position other than 0 it opens the login screen instead while no login token is
 * stored.
 */
package com.dalsanix.app_metronome.vm;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.galdaria.lib_common.base.BaseViewModel;
import com.galdaria.lib_common.config.AppData;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.remote.CheckAppVersionRequest;
import com.dalsanix.app_metronome.view.MainActivity;
import com.dalsanix.app_metronome.view.curriculum.CurriculumFragment;
import com.dalsanix.app_metronome.view.login.LoginActivity;
import com.dalsanix.app_metronome.view.recorde.KtRecordeFragment;
import com.dalsanix.app_metronome.view.shouye.ShouyeFragment;
import com.dalsanix.app_metronome.view.wode.KtWodeFragment;

public class MainViewModel extends BaseViewModel {
    /**
     * The fragment last passed to switchFragment. It stays null until the first selection, and
     * later switches hide it or compare their target's class with it.
     */
    private Fragment currentFragment;
    private ShouyeFragment shouyeFragment;
    private KtRecordeFragment recordeFragment;
    private CurriculumFragment curriculumFragment;
    private KtWodeFragment wodeFragment;
    /**
     * Holds the index selectMenu was last called with. menuLiveData instead carries positions from
     * navigateMenu. Both are created lazily by their getters.
     */
    private ObservableInt menuType;
    public CheckAppVersionRequest versionRequest = new CheckAppVersionRequest();
    private MutableLiveData<Integer> menuLiveData;

    public MainViewModel(@NonNull Application application) {
        super(application);
        getMenuType().set(0);
        initFragments();
        versionRequest.checkAppVersion();
    }

    /**
     * Returns an uncommitted transaction, so the caller must commit it. A target not yet added is
     * shown in place of a current fragment of the same class, leaving currentFragment unchanged.
     * Otherwise it is added after the current one is hidden. An already added target is shown with
     * the current one hidden. In every case but the same-class one, the target becomes
     * currentFragment.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentManager fm = App.getInstance().currentActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!targetFragment.isAdded()) { // 第一次使用切换功能
            if (currentFragment != null) {
                // Classes are compared by name, so a differing instance of the current tab's class
                // is not added a second time.
                if (currentFragment.getClass().getName().equals(targetFragment.getClass().getName())) {
                    return transaction.show(currentFragment);
                }
                transaction.hide(currentFragment);
            }
            // The tag is the class name, which is exactly what restored looks up after the
            // activity is recreated.
            transaction.add(R.id.framelayout, targetFragment, targetFragment.getClass().getName());

        } else { // 已经添加过了，因此要取出来
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * The current activity's fragment under the given one's tag (its class name), else the given one.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(T fragment) {
        Fragment found = App.getInstance().currentActivity().getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        return found != null ? (T) found : fragment;
    }

    /**
     * Called only from the constructor. These instances reach the fragment manager only when
     * switchFragment first adds them.
     */
    private void initFragments() {
        shouyeFragment = new ShouyeFragment();
        recordeFragment = new KtRecordeFragment();
        curriculumFragment = new CurriculumFragment();
        wodeFragment = new KtWodeFragment();
    }

    private void hideAllFragments() {
        Log.d("setSelected", "App.getInstance().currentActivity() == " + App.getInstance().currentActivity().getClass().getSimpleName());
        // The hides are queued only when the current activity is a MainActivity; for any other
        // activity this only logs its name.
        if (App.getInstance().currentActivity() instanceof MainActivity) {
            FragmentTransaction transaction = App.getInstance().currentActivity().getSupportFragmentManager().beginTransaction();
            if (shouyeFragment != null) transaction.hide(shouyeFragment);
            if (recordeFragment != null) transaction.hide(recordeFragment);
            if (curriculumFragment != null) transaction.hide(curriculumFragment);
            if (wodeFragment != null) transaction.hide(wodeFragment);
        } else {
            Log.d("setSelected!!!", "App.getInstance().currentActivity() == " + App.getInstance().currentActivity().getClass().getSimpleName());
        }
    }

    public void selectMenu(int menuType) {
        getMenuType().set(menuType);
        // A recreated activity (e.g. after a rotation) holds its own restored copies of the tabs
        // added so far; they replace the instances that belonged to the destroyed one.
        if (currentFragment != null && !currentFragment.isAdded()) {
            shouyeFragment = restored(shouyeFragment);
            recordeFragment = restored(recordeFragment);
            curriculumFragment = restored(curriculumFragment);
            wodeFragment = restored(wodeFragment);
            // currentFragment is swapped as well, so switchFragment hides or compares against the
            // copy that is actually attached.
            currentFragment = restored(currentFragment);
        }

        hideAllFragments();
        // The index maps 0 to shouye, 1 to recorde, 2 to wode and 3 to curriculum. Any other value
        // is still stored in menuType, but no fragment is switched.
        switch (menuType) {
            case 0:
                // The commit runs synchronously and does not throw when the activity state is
                // already saved; changes made after that save may not survive a later restore.
                switchFragment(shouyeFragment).commitNowAllowingStateLoss();
                break;
            case 1:
                switchFragment(recordeFragment).commitNowAllowingStateLoss();
                break;
            case 2:
                switchFragment(wodeFragment).commitNowAllowingStateLoss();
                break;
            case 3:
                switchFragment(curriculumFragment).commitNowAllowingStateLoss();
                break;
        }
    }

    public ObservableInt getMenuType() {
        if (menuType == null) menuType = new ObservableInt();
        return menuType;
    }

    public MutableLiveData<Integer> getMenuLiveData() {
        if (menuLiveData == null) menuLiveData = new MutableLiveData<>();
        return menuLiveData;
    }

    public void navigateMenu(int menuPos) {
        // Position 0 is the only one reachable without a stored login token.
        if (menuPos != 0 && TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            LoginActivity.start(App.getInstance().currentActivity());
            return;
        }
        getMenuLiveData().setValue(menuPos);
    }
}

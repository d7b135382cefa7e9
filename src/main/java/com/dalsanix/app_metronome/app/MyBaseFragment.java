/*
 * Empty app-level base type for fragments built on BaseViewModelFragment.
 */
package com.dalsanix.app_metronome.app;

import com.galdaria.lib_common.base.BaseViewModelFragment;

public abstract class MyBaseFragment extends BaseViewModelFragment {
}

/*
 * Course screen whose only behaviour is a tap on the cartoon image, which opens the cartoon list
 * screen.
 */
package com.dalsanix.app_metronome.view.curriculum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdaria.lib_common.base.BaseViewModelFragment;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.databinding.FragmentCurriculumBinding;

/**
 * @Description:课程页面
 */
public class CurriculumFragment extends BaseViewModelFragment<FragmentCurriculumBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_curriculum;
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        dataBind.cartoonImage.setOnClickListener(v -> onCartoonClick(v));
    }

    private void onCartoonClick(View view) {
        // requireContext needs the fragment to be attached, which holds while its views can
        // receive clicks.
        startActivity(new Intent(requireContext(), CartoonActivity.class));
    }
}

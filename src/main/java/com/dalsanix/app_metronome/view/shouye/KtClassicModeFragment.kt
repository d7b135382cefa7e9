/*
 * Binds the dial to the activity-scoped ShouyeViewModel shared with the other home pages. It
 * watches bpm, playState, jiezou and effect to update the dial and the two buttons. Dial callbacks
 * write back through setBpm and sessionFlag. Each playState change replaces the pulse animator,
 * and onDestroyView cancels it.
 */
package com.dalsanix.app_metronome.view.shouye

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.databinding.FragmentClassicModeBinding
import com.dalsanix.app_metronome.utils.RhythmUtils
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel
import com.dalsanix.app_metronome.wgiet.ClassicCustomView
import com.galdaria.lib_common.base.BaseViewModelFragment
import com.galdaria.lib_common.widget.ToolbarHelper

/**
 * Page 1: the classic dial. Turning the dial sets the BPM; the pager is locked while a finger is on
 * the dial (sessionFlag false), and the dial pulses once per beat while playing.
 */
class KtClassicModeFragment : BaseViewModelFragment<FragmentClassicModeBinding>(), ClassicCustomView.OnChangeListener {

    private lateinit var viewModel: ShouyeViewModel

    private var pulseAnimator: ObjectAnimator? = null

    override fun getLayoutResId(): Int = R.layout.fragment_classic_mode

    override fun initToolbar(toolbar: ToolbarHelper?) {
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Activity scope lets every page see the same BPM and play state.
        viewModel = getFragmentViewModelActivity(ShouyeViewModel::class.java)
        dataBind.viewModel = viewModel
        dataBind.customSimulation.setChangeListener(this)
        viewModel.bpm.observe(this) { dataBind.customSimulation.setmCurrentBpm(it) }
        viewModel.playState.observe(this) { onStateChanged(it) }
        viewModel.jiezou.observe(this) {
            dataBind.btnTuning.setImageResource(RhythmUtils.jiezouToDrawableFirstSet(it, 1))
        }
        viewModel.effect.observe(this) {
            dataBind.btnPractice.setImageResource(RhythmUtils.effectToDrawableFirstSet(it, 1))
        }
    }

    override fun onBpmChange(bpm: Int) {
        // The bpm observer above then feeds the new value back to the dial.
        viewModel.setBpm(bpm)
    }

    override fun onTouchDown() {
        viewModel.sessionFlag.value = false
    }

    override fun onTouchCancel() {
        viewModel.sessionFlag.value = true
    }

    /** 0 pulses the dial (grow and shrink once per beat); any other state stops it at full size. */
    private fun onStateChanged(state: Int) {
        // Any running pulse is cancelled first, so repeated state changes never stack animators.
        pulseAnimator?.cancel()
        pulseAnimator = null
        val dial = dataBind.customSimulation
        if (state == 0) {
            pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(dial,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.04f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.04f)).apply {
                // REVERSE mode grows for half a beat and shrinks for the other half, giving one
                // pulse per beat. For example, an interval of 1000 ms gives 500 ms up and 500 ms
                // down. A null bpm falls back to 15.
                duration = RhythmUtils.bpmToTimeInterval(viewModel.bpm.value ?: 15) / 2
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                start()
            }
        } else {
            // A cancelled ObjectAnimator stays at its current value, so the scale is reset here.
            dial.scaleX = 1f
            dial.scaleY = 1f
        }
    }

    override fun onDestroyView() {
        // The INFINITE animator is stopped before the view goes, so it does not keep running on
        // the old dial.
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroyView()
    }
}

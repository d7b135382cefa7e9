package com.dalsanix.app_metronome.view.shouye

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.databinding.FragmentSimulationModeBinding
import com.dalsanix.app_metronome.utils.RhythmUtils
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel
import com.galdaria.lib_common.base.BaseViewModelFragment
import com.galdaria.lib_common.widget.ToolbarHelper

/**
 * Page 0: a mechanical metronome. The pendulum (simulationView) swings once per beat while playing;
 * its weight sits where the BPM puts it.
 */
class KtSimulationModeFragment : BaseViewModelFragment<FragmentSimulationModeBinding>() {

    private lateinit var viewModel: ShouyeViewModel

    private var swingAnimator: ObjectAnimator? = null

    override fun getLayoutResId(): Int = R.layout.fragment_simulation_mode

    override fun initToolbar(toolbar: ToolbarHelper?) {
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        viewModel = getFragmentViewModelActivity(ShouyeViewModel::class.java)
        dataBind.viewModel = viewModel
        viewModel.bpm.observe(this) { dataBind.simulationView.setmCurrentBpm(it) }
        viewModel.playState.observe(this) { onStateChanged(it) }
        viewModel.jiezou.observe(this) {
            dataBind.ivMusicalCharmCenter.setImageResource(RhythmUtils.jiezouToDrawableFirstSet(it, 0))
        }
        viewModel.effect.observe(this) {
            dataBind.ivMenu3Center.setImageResource(RhythmUtils.effectToDrawableFirstSet(it, 0))
        }
    }

    /** 0 swings the pendulum from -30 to 30 degrees, one beat each way; 1 holds it at -30 for the restart; 2 brings it back upright. */
    private fun onStateChanged(state: Int) {
        swingAnimator?.cancel()
        swingAnimator = null
        val pendulum = dataBind.simulationView
        if (state == 0) {
            // Pivot at the bottom centre, where a real pendulum hangs.
            pendulum.pivotX = pendulum.width * 0.5f
            pendulum.pivotY = pendulum.height.toFloat()
            swingAnimator = ObjectAnimator.ofFloat(pendulum, "rotation", -30f, 30f).apply {
                duration = RhythmUtils.bpmToTimeInterval(viewModel.bpm.value ?: 15)
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                start()
            }
        } else {
            pendulum.animate().rotation(if (state == 1) -30f else 0f).setDuration(if (state == 1) 30L else 300L).start()
        }
    }

    override fun onDestroyView() {
        swingAnimator?.cancel()
        swingAnimator = null
        super.onDestroyView()
    }
}

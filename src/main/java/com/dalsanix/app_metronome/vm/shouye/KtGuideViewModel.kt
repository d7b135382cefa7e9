package com.dalsanix.app_metronome.vm.shouye

import android.app.Application
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdaria.lib_common.base.BaseViewModel

/**
 * First-run guide: steps 0..3, each "I know" moves one step on (and the button with it); after the
 * last step the navigate event fires.
 */
class KtGuideViewModel(application: Application) : BaseViewModel(application) {

    private val currentStep = ObservableInt(0)
    private val navigateEvent = MutableLiveData<Boolean>()
    private val buttonOffset = MutableLiveData<Int>()

    /**
     * The "I know" button's offset (dp) from its place below the controls, for each step: at step 2
     * it moves up into the pendulum's place, clear of that step's hints.
     */
    private val offsetsDp = intArrayOf(0, 0, -280, 0)

    fun getCurrentStep(): ObservableInt {
        return currentStep
    }

    fun getNavigateEvent(): LiveData<Boolean> {
        return navigateEvent
    }

    fun getButtonOffset(): LiveData<Int> {
        return buttonOffset
    }

    fun onIknowClick() {
        val step = currentStep.get()
        if (step < offsetsDp.size - 1) {
            currentStep.set(step + 1)
            val density = getApplication<Application>().resources.displayMetrics.density
            buttonOffset.value = (offsetsDp[step + 1] * density).toInt()
        } else {
            navigateEvent.value = true
        }
    }
}

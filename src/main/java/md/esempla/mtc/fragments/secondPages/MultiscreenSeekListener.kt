/*
 * Keeps a credential binding in step with a seek bar. On each progress change it updates the
 * remaining-device value and the max, and it hides the min value exactly when progress equals the
 * credential's stationary count.
 */
package md.esempla.mtc.fragments.secondPages

import android.widget.SeekBar
import app.binding.CredentialBinding2
import md.esempla.mtc.api.model.options.MultiscreenCredential

class MultiscreenSeekListener(
        private val binding: CredentialBinding2,
        private val credential: MultiscreenCredential
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Example: maxDevices 5 with progress 2 sets the max value to 3.
        binding.setMaxValue(credential.maxDevices - progress)
        binding.setMax(progress)
        // 0 = View.VISIBLE, 8 = View.GONE
        binding.setMinValue(if(progress != credential.stationary) 0 else 8)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}

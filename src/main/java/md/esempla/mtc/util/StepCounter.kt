/*
 * Receives step-counter sensor events between startCounting and stopCounting and forwards each
 * counter value, cut to an int, to the callback.
 */
package md.esempla.mtc.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Counts steps with the step-counter sensor and reports each new count (steps since the device
 * booted) to [callback] through [ViewCallback.onPageSelected].
 */
class StepCounter(context: Context, private val callback: ViewCallback) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private val stepSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)

    fun startCounting() {
        // Devices without the sensor service or a step-counter sensor register nothing, so no
        // counts ever arrive.
        stepSensor?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    fun stopCounting() {
        // Removes this listener from every sensor it was registered for.
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
            callback.onPageSelected(event.values[0].toInt())
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}

/*
 * Formats bar chart value labels, printing a value only when it is at least one twentieth of the
 * left axis maximum and returning an empty string otherwise or when no chart is given.
 */
package md.esempla.mtc.util

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class ChartValueFormatter(digits: Int, private val chart: BarChart?) :
    DefaultValueFormatter(digits) {
    override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler): String {
        return ((chart?.run {
            // Example: axis maximum 100 hides 4 (ratio 25) but shows 10 (ratio 10); a zero value
            // gives an infinite or NaN ratio and so an empty label.
            if (axisLeft.axisMaximum / value < 20)
                super.getFormattedValue(value)
            else ""
        }))
            ?: ""
    }
}

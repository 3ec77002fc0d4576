/*
 * Builds the ordered list of eSIM settings steps, pairing each step number from one to five with
 * its text read from this Context's string resources.
 */
package md.esempla.mtc.api.model.options

import android.content.Context
import md.esempla.mtc.R

/**
 * Strings are looked up on every call, so the texts follow the Context's current configuration;
 * the step numbers are fixed literals, not list positions.
 */
fun Context.getSteps(): List<EsimSteps> {
    return listOf(
        EsimSteps(
            1, this.getString(
                R.string.status_resolve_goto_settings_first_step)
        ),
        EsimSteps(
            2, this.getString(R.string.status_resolve_goto_settings_second_step)
        ),
        EsimSteps(
            3, this.getString(R.string.status_resolve_goto_settings_third_step)
        ),
        EsimSteps(
            4, this.getString(R.string.status_resolve_goto_settings_fourth_step)
        ),
        EsimSteps(
            5, this.getString(R.string.status_resolve_goto_settings_fifth_step)
        )
    )
}

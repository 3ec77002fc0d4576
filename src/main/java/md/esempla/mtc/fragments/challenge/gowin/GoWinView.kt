/*
 * Declares challenge screen callbacks on top of FragmentHost, each with an empty default body so
 * implementers override only what they need.
 */
package md.esempla.mtc.fragments.challenge.gowin

import md.esempla.mtc.api.model.challenge.ChallengeSteps
import md.esempla.mtc.api.model.challenge.NumberList
import app.account.FragmentHost

interface GoWinView : FragmentHost {

    fun onNumberSelected(number: NumberList) {
    }

    fun onChallengeEvent() {
    }

    fun showChallenge(data: ChallengeSteps) {
    }

    fun onClientRegistered() {
    }
}

/*
 * Caches flags per app id in nested concurrent maps keyed by app id, then flag name. Each put
 * builds a complete new inner map before publishing it, so a read sees the old set or the new one.
 * getGateKeepers returns a fresh list, or null for an app that was never stored.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {

    private val gateKeepersByApp: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> = ConcurrentHashMap()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return gateKeepersByApp[appId]?.let { gateKeepers ->
            val result = ArrayList<GateKeeper>(gateKeepers.size)
            for ((_, value) in gateKeepers) {
                result.add(value)
            }
            result
        }
    }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gateKeepers = ConcurrentHashMap<String, GateKeeper>()
        for (gateKeeper in gateKeeperList) {
            // With duplicate names the later entry wins; for example, two entries named "x" keep
            // the second.
            gateKeepers[gateKeeper.name] = gateKeeper
        }

        gateKeepersByApp[appId] = gateKeepers
    }

}

/*
 * Requests a fixed permission set for a fragment and calls one of two callbacks; construct it
 * before the fragment is created, since the launcher registers at construction.
 */
package ru.weldalix.chat.chatsdk.util

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class FragmentPermissionsHandler(
    fragment: Fragment,
    private val permissionsList: Array<String>,
    private val allGrantedCallback: () -> Unit,
    private val someDeniedCallback: () -> Unit
) {
    private val permissionListener: ActivityResultLauncher<Array<String>> = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result: Map<String, Boolean> ->
        if (result.values.all { it }) {
            allGrantedCallback.invoke()
        } else {
            someDeniedCallback.invoke()
        }
    }

    fun requirePermissions() {
        permissionListener.launch(permissionsList)
    }
}

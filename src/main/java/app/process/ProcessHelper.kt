/*
 * Builds ProcessInfo records for Android processes running under this app's uid. Both build
 * helpers end in the same builder chain, and fields left unset default to zero or false. The
 * listing reads running processes from ActivityManager and marks as default the one whose name
 * equals the application's process name. The current-process lookup searches that list by pid and
 * falls back to a record built from the platform-reported name.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build

internal object ProcessHelper {

    /**
     * Leaves isDefaultProcess false, even for the main process.
     */
    fun buildProcessInfo(processName: String, pid: Int, importance: Int): ProcessInfo =
        buildProcessInfoFull(
            processName = processName,
            pid = pid,
            importance = importance
        )

    fun buildProcessInfoFull(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): ProcessInfo =
        ProcessInfo.builder()
            .processName(processName)
            .pid(pid)
            .importance(importance)
            .isDefaultProcess(isDefaultProcess)
            .build()

    fun listSameUidProcesses(context: Context): List<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val mainProcess = context.applicationInfo.processName
        // If the service is missing or has another type, no processes are listed.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return emptyList()
        // The process list may be null, so it is treated as empty.
        return manager.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }
            .map { process ->
                ProcessInfo.builder()
                    .processName(process.processName)
                    .pid(process.pid)
                    .importance(process.importance)
                    .isDefaultProcess(process.processName == mainProcess)
                    .build()
            }
    }

    fun findCurrentProcess(context: Context): ProcessInfo {
        val pid = android.os.Process.myPid()
        // When no entry matches, the fallback has importance 0 and is never marked default.
        return listSameUidProcesses(context).firstOrNull { it.pid() == pid }
            ?: buildProcessInfoFull(
                processName = currentProcessName(),
                pid = pid
            )
    }

    /**
     * Below API P there is no direct call, so the name is empty.
     */
    private fun currentProcessName(): String =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                android.os.Process.myProcessName()

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                Application.getProcessName().orEmpty()

            else -> ""
        }
}

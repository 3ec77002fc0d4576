/*
 * Fetches a document over HTTP with a caller-supplied client and request, saves it as a
 * timestamped PDF in the app cache directory, and passes the file, an unsuccessful response or a
 * thrown exception to the main thread.
 */
package md.esempla.mtc.fragments

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class WebViewFragment {

    // Downloads the document into the cache directory and hands the result to the main thread.
    private suspend fun runSuspend(client: OkHttpClient, requestBuilder: Request.Builder) {
        try {
            // execute() blocks, so this must run on a background dispatcher; each handler below is
            // called through Dispatchers.Main so it can touch the UI.
            val response = client.newCall(requestBuilder.build()).execute()
            if (response.isSuccessful) {
                // A null body skips rendering and reports nothing.
                val bytes = response.body?.bytes()
                bytes?.let {
                    val tempFile = File(requireContext().cacheDir, "temp_${System.currentTimeMillis()}.pdf")
                    tempFile.writeBytes(it)
                    withContext(Dispatchers.Main) {
                        renderPdfFor(tempFile)
                    }
                }
            } else {
                withContext(Dispatchers.Main) { handleLoadError(response) }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { handleLoadException(e) }
        }
    }
}

/*
 * Downloads a URL into a file as a Flow of DownloadResult: the response body fills a buffer sized
 * by Content-Length, emitting Progress after each read, and the file is written only on a success
 * status. Errors end the flow with a Failure instead of throwing.
 */
package app.util

import android.content.Context
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.close
import io.ktor.http.HttpMethod
import io.ktor.http.contentLength
import io.ktor.http.isSuccess
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

@Suppress("DEPRECATION", "DEPRECATION_ERROR")
fun downloadFile(client: HttpClient, file: File, url: String): Flow<DownloadResult> = flow {
    // Any connection error emits a Failure and stops the flow before the body is read.
    val channel = try {
        // ktor 1.6's unbound client.call {} throws; the call of a request's response is the same.
        client.request<HttpResponse> {
            url(url)
            method = HttpMethod.Get
        }.call
    } catch (cause: TimeoutCancellationException) {
        emit(
            DownloadResult.Failure(
                "Connection timed out",
                cause
            )
        )
        return@flow
    } catch (cause: Throwable) {
        emit(DownloadResult.Failure("Failed to connect"))
        return@flow
    }
    try {
        val body = channel.response
        // Without Content-Length checkNotNull throws, and the last catch turns that into "Failed
        // to connect".
        val contentLength = checkNotNull(body.contentLength())
        val data = ByteArray(contentLength.toInt())
        var offset = 0

        // Fill a buffer sized by Content-Length, reporting progress after each read
        do {
            val currentRead = body.content.readAvailable(data, offset, data.size - offset)
            offset += currentRead
            // For example, 512 of 2048 bytes gives 25.
            val progress = (offset * 100f / data.size).roundToInt()
            emit(DownloadResult.Progress(progress))
        } while (currentRead > 0)
        body.close()

        // The status is checked only after the whole body is read, so a failed response is read
        // but never written.
        if(body.status.isSuccess() ) {
            file.writeBytes(data)
            emit(DownloadResult.Success)
        } else emit(DownloadResult.Failure("File not downloaded"))
    } catch (cause: TimeoutCancellationException) {
        emit(
            DownloadResult.Failure(
                "Connection timed out",
                cause
            )
        )
    } catch (cause: Throwable) {
        emit(DownloadResult.Failure("Failed to connect"))
    }
}

/**
 * Needs Koin started with an Android context in its root scope.
 */
@OptIn(KoinInternalApi::class)
fun getAppContext(): Context = GlobalContext.get().scopeRegistry.rootScope.androidContext()

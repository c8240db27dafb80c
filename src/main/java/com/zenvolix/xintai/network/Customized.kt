/*
 * Turns any Throwable into a short error code and a user-facing message, and launches coroutine
 * tasks with optional start, error and finally hooks. The CoroutineScope `execute` does the work:
 * it runs the hooks around the block and decides whether an error reaches the handler. The
 * LifecycleOwner `runTask` runs on `lifecycleScope`. It stops every RxHttp request and calls the
 * app's auth-expired handling when it sees SessionExpiredException. For other errors it calls the
 * caller's onError, or shows a toast built from the message and code functions. Each top-level
 * @JvmName function only forwards to the matching extension.
 */
package com.zenvolix.xintai.network

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.tools.forString
import com.google.gson.JsonSyntaxException
import com.jstudio.jkit.ToastKit
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

/**
 * Gives the HTTP status as text, the parse error code, or the FailRequestException code, and
 * otherwise the exception's simple class name, such as "ConnectException".
 */
fun Throwable.getErrorCode(): String {
    return when (this) {
        is HttpStatusCodeException -> statusCode.toString()
        is ParseException -> errorCode
        is FailRequestException -> code.toString()
        else -> this::class.java.simpleName
    }
}

/**
 * Branch order matters. TimeoutCancellationException is itself a CancellationException, so it must
 * be checked before CancellationException or a timeout would read as a cancelled request.
 */
fun Throwable.getErrorMsg(): String {
    return when (this) {
        is NoResultException -> forString(R.string.network_no_content)
        is SessionExpiredException -> forString(R.string.network_session_expired)
        is UnknownHostException -> forString(R.string.network_not_accessible)
        is SocketTimeoutException -> forString(R.string.network_timeout)
        is TimeoutException -> forString(R.string.network_timeout)
        is TimeoutCancellationException -> forString(R.string.network_timeout)
        is ConnectException -> forString(R.string.network_weak)
        is JsonSyntaxException -> forString(R.string.network_data_parse_error)
        is CancellationException -> forString(R.string.network_request_cancelled)
        is FailRequestException -> message ?: forString(R.string.network_request_failed)
        is ParseException -> message ?: errorCode
        is HttpStatusCodeException -> "Http status code (${statusCode})"
        else -> message ?: forString(R.string.network_request_failed)
    }
}

fun LifecycleOwner.runTask(
    block: suspend CoroutineScope.() -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onFinally: (() -> Unit)? = null
): Job {
    // Replaces the caller's onError, so a session expiry is always handled here and never reaches
    // the caller.
    val errorHandler: (Throwable) -> Unit = {
        if (it is SessionExpiredException) {
            RxHttpPlugins.cancelAll()
            CommonApp.obtain<CommonApp>().onAuthExpired()
        } else {
            if (onError != null) {
                onError.invoke(it)
            } else {
                // The `?:` fallbacks above only cover a null message, so an empty one lands here.
                // For example, FailRequestException(1001, "") shows "CODE:1001".
                ToastKit.show(it.getErrorMsg().takeIf { it.isNotEmpty() } ?: "CODE:${it.getErrorCode()}")
            }
        }
    }
    // Because the job runs in `lifecycleScope`, it is cancelled when the owner is destroyed.
    return lifecycleScope.execute(block, errorHandler, onStart, onFinally)
}


fun CoroutineScope.execute(block: suspend CoroutineScope.() -> Unit,
                           onError: ((Throwable) -> Unit)? = null,
                           onStart: (() -> Unit)? = null,
                           onFinally: (() -> Unit)? = null
): Job {
    return launch {
        try {
            // onStart runs inside the try, so if it throws, the block is skipped and the error
            // goes to onError.
            onStart?.invoke()
            block()
        } catch (e: Throwable) {
            // When the coroutine has been cancelled, the exception is only printed and onError is
            // not called. A task cancelled by its lifecycle therefore shows no toast.
            if (onError != null && this.isActive) {
                try {
                    onError.invoke(e)
                } catch (ex: Throwable) {
                    // An exception thrown by onError is swallowed, so onFinally still runs.
                    ex.printStackTrace()
                }
            } else {
                e.printStackTrace()
            }
        } finally {
            // Runs after success, failure or cancellation alike.
            onFinally?.invoke()
        }
    }
}

/**
 * With no handlers, any failure is only printed.
 */
fun CoroutineScope.runTask(block: suspend CoroutineScope.() -> Unit): Job {
    return this.execute(block)
}

// The same calls with the receiver passed as the first argument, the form most callers use.
@JvmName("runTaskFor")
fun runTask(
    owner: LifecycleOwner,
    block: suspend CoroutineScope.() -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onFinally: (() -> Unit)? = null
): Job = owner.runTask(block, onError, onStart, onFinally)

@JvmName("runTaskIn")
fun runTask(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.runTask(block)

@JvmName("executeIn")
fun execute(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
    onError: ((Throwable) -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onFinally: (() -> Unit)? = null
): Job = scope.execute(block, onError, onStart, onFinally)

@JvmName("errorMsgOf")
fun getErrorMsg(t: Throwable): String = t.getErrorMsg()

@JvmName("errorCodeOf")
fun getErrorCode(t: Throwable): String = t.getErrorCode()

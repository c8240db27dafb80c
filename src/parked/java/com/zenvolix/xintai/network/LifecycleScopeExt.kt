package com.zenvolix.xintai.network

import app.support.AppContextHolder
import com.zenvolix.xintai.App
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ToastHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Launches block in this scope; onStart runs inside the coroutine, so it never runs if the scope
 * is already cancelled before launch.
 */
fun CoroutineScope.execute(
    block: suspend CoroutineScope.() -> Unit,
    onError: ((t: Throwable) -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
) = launch {
    try {
        onStart?.invoke()
        block()
    } catch (ce: CancellationException) {
        AppLogger.warn("CoroutineScopeError", ce.stackTraceToString())
    } catch (t: Throwable) {
        AppLogger.error("CoroutineScopeError", t.stackTraceToString())
        t.printStackTrace()
        // An expired session always toasts and logs the user out, bypassing onError.
        if (t is SessionExpiredException) {
            ToastHelper.showError(getErrorMsg(t))
            (AppContextHolder.getContext() as App).onUserLogout()
        } else {
            onError?.let {
                // A throwing onError is swallowed here so onFinally still runs.
                runCatching { it.invoke(t) }.onFailure { fuc -> fuc.printStackTrace() }
            } ?: also { if (isActive) ToastHelper.showError(getErrorMsg(t)) }
        }
    } finally {
        onFinally?.invoke()
    }
}

fun CoroutineScope.launchX(block: suspend CoroutineScope.() -> Unit) = execute(block)

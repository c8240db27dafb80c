package com.zenvolix.xintai.testing

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.worker.WorkerController
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xintai.server.AppServer

/** The server stand-in the started App talks to (accounts are made with Accounts.kt's signUp). */
fun startServer(): AppServer =
    AppServer.start(RuntimeEnvironment.getApplication().packageName).also { Api.Url.BASE_URL = it.baseUrl() }

/** Stores the user where the app's screens read it (both user stores, the selected member). */
fun signIn(user: User) {
    UserConfigMMKV.user = user
    UserRepository.saveUser(user)
    UserConfigMMKV.setCurrentFamilyId(user.uid)
}

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

/** Idles the main looper until the condition holds (network calls answer on other threads). */
fun waitUntil(what: String, condition: () -> Boolean) = check(waitUntil(condition = condition)) { "timed out waiting for $what" }

/**
 * WorkManager keeps its first instance for the whole JVM, bound to the first test's App, and reads
 * the network and battery when it starts tracking a constraint: a test whose work waits for those
 * sets them, then gives its own App a WorkManager before the work is queued.
 */
fun startWorkManager(app: Application) {
    val config = (app as Configuration.Provider).workManagerConfiguration
    WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
}

/**
 * After such a test its WorkManager (and any work left in it) is put aside: the next test gets the JVM's first one.
 * A sync posts the app's idle sync state last (after its finish and a pause), and the next sync starts only once that
 * has come: it is awaited first.
 */
fun endWorkManager() {
    waitUntil("the sync idle") { WorkerController.liveSyncState.value == WorkerController.SYNC_STATE_IDLE }
    WorkManagerImpl.setDelegate(null)
}

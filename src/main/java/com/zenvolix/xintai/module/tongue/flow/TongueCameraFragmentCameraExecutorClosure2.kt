/*
 * Each invoke creates a new single-thread executor, whose tasks run one at a time in the order
 * they were submitted.
 */
package com.zenvolix.xintai.module.tongue.flow

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object TongueCameraFragmentCameraExecutorClosure2 : () -> ExecutorService{
    override fun invoke(): ExecutorService = Executors.newSingleThreadExecutor()

}

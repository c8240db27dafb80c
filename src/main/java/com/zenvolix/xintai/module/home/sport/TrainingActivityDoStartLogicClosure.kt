/*
 * Stateless singleton that supplies a no-argument callback.
 */
package com.zenvolix.xintai.module.home.sport

// 空回调，不做任何处理
internal object TrainingActivityDoStartLogicClosure : () -> Unit {
    override fun invoke() = Unit
}

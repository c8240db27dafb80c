/*
 * Callback that asks the held fragment to bind its default doctor.
 */
package com.zenvolix.xintai.module.home.health

class HealthXtFragmentBindAction(private val fragment: HealthXtFragment) : () -> Unit {
    override fun invoke() {
        fragment.bindDefaultDoctor()
    }
}

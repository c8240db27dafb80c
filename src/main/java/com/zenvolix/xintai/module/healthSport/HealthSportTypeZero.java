/*
 * Reuses HealthPlanListFragment unchanged apart from reporting plan type 0.
 */
package com.zenvolix.xintai.module.healthSport;

public final class HealthSportTypeZero extends HealthPlanListFragment {

    @Override
    public int getPlanType() {
        return 0;
    }
}

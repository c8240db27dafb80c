/*
 * Reuses HealthPlanListFragment unchanged apart from reporting plan type 1.
 */
package com.zenvolix.xintai.module.healthSport;

public final class HealthSportTypeOne extends HealthPlanListFragment {

    @Override
    public int getPlanType() {
        return 1;
    }
}

/*
 * Holds two label-drawing lambdas in static p_2 fields, each created through c_2.c with its own
 * key number and forwarding to a matching render method. Both render methods follow the same
 * order: skip through composer.u() when allowed, otherwise optionally call o_2.Q, draw one fixed
 * text through j0_2.b, then optionally call o_2.P.
 */
package com.zenvolix.xintai.module.setting;

import androidx.compose.material3.j0_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.internal.c_2;

import eb.a0_2;

import pb.p_2;

/* compiled from: EnvironmentSettingAty.kt */
public final class EnvironmentSettingComposables {
    public static final EnvironmentSettingComposables INSTANCE = new EnvironmentSettingComposables();

    /**
     * The key 439799830 is the same number renderApiAddressLabel passes to o_2.Q; the wrapper
     * casts its arguments, so the second must be an Integer.
     */
    public static p_2 apiAddressLambda = c_2.c(
            439799830,
            false,
            new p_2() {
                @Override
                public final Object invoke(Object composer, Object changed) {
                    return EnvironmentSettingComposables.renderApiAddressLabel((l_2) composer, ((Integer) changed).intValue());
                }
            });

    public static p_2 h5AddressLambda = c_2.c(
            754911949,
            false,
            new p_2() {
                @Override
                public final Object invoke(Object composer, Object changed) {
                    return EnvironmentSettingComposables.renderH5AddressLabel((l_2) composer, ((Integer) changed).intValue());
                }
            });

    public static final a0_2 renderApiAddressLabel(l_2 composer, int changed) {
        // Drawing is skipped only when the low two bits of changed equal 2 and composer.p() is
        // true: changed 2 or 6 can skip, while changed 0 or 3 always draws.
        if ((changed & 3) == 2 && composer.p()) {
            composer.u();
        } else {
            if (o_2.F()) {
                o_2.Q(439799830, changed, -1,
                        "com.zenvolix.xintai.module.setting.ComposableSingletons$EnvironmentSettingAtyKt.lambda$439799830.<anonymous> (EnvironmentSettingAty.kt:101)");
            }
            j0_2.b("API \u5730\u5740", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070);
            // Guarded by the same o_2.F() check as the o_2.Q call above.
            if (o_2.F()) {
                o_2.P();
            }
        }
        return a0_2.a;
    }

    public static final a0_2 renderH5AddressLabel(l_2 composer, int changed) {
        // Same skip test as renderApiAddressLabel, with key 754911949 belonging to
        // h5AddressLambda.
        if ((changed & 3) == 2 && composer.p()) {
            composer.u();
        } else {
            if (o_2.F()) {
                o_2.Q(754911949, changed, -1,
                        "com.zenvolix.xintai.module.setting.ComposableSingletons$EnvironmentSettingAtyKt.lambda$754911949.<anonymous> (EnvironmentSettingAty.kt:112)");
            }
            j0_2.b("H5 \u5730\u5740", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070);
            if (o_2.F()) {
                o_2.P();
            }
        }
        return a0_2.a;
    }

    public final p_2 getApiAddressLambda() {
        return apiAddressLambda;
    }

    public final p_2 getH5AddressLambda() {
        return h5AddressLambda;
    }
}

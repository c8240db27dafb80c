/*
 * Captures an EnvironmentSettingAty and four state objects at construction and, on each invoke,
 * passes them with the composer and change flags to EnvironmentSettingAty.pageContentWrapper,
 * returning its result.
 */
package com.zenvolix.xintai.module.setting;

import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.l_2;

import pb.p_2;

public final class EnvironmentSettingLambda implements p_2 {

    public final EnvironmentSettingAty activity;

    public final j1_2 toggleState;

    public final l1_2 apiAddressState;

    public final l1_2 h5AddressState;

    public final l1_2 inputState;

    public EnvironmentSettingLambda(
            EnvironmentSettingAty activity,
            j1_2 toggleState,
            l1_2 apiAddressState,
            l1_2 h5AddressState,
            l1_2 inputState
    ) {
        this.activity = activity;
        this.toggleState = toggleState;
        this.apiAddressState = apiAddressState;
        this.h5AddressState = h5AddressState;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The arguments are cast to l_2 and Integer; other types throw ClassCastException before
        // the wrapper runs.
        return EnvironmentSettingAty.pageContentWrapper(activity, toggleState, apiAddressState, h5AddressState, inputState, (l_2) composer, (Integer) changed);
    }
}

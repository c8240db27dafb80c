/*
 * Shows and dismisses a dialog fragment through state-loss-tolerant commits, so neither call
 * throws after the host activity has saved its state. Each lifecycle override first calls the
 * private shown-state hook, which is empty here, and then the superclass method.
 */
package com.evmero.protocol.jl.dial;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * {@link DialogFragment} that dismisses and shows while allowing state loss.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    // Hook for the shown state; does nothing here.
    private void setShown(boolean shown) {

    }

    @Override
    public void dismiss() {
        setShown(false);
        // Every dismiss goes through the state-loss variant, so calling dismiss after
        // onSaveInstanceState does not throw.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        setShown(false);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        setShown(false);
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        setShown(true);
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        setShown(true);

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Adds the fragment directly instead of calling super.show; the commit is only scheduled,
        // so the dialog appears asynchronously.
        transaction.commitAllowingStateLoss();
    }

}

// Stand-in for loadinglayout's LoadService: swaps a target's content with the registered state pages.
package com.jstudio.loadinglayout;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LoadService<T> {

    private final LoadSir loadSir;
    private final FrameLayout loadLayout;
    private final View content;
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();
    private Class<? extends Callback> currentCallback;

    LoadService(LoadSir loadSir, Object target) {
        this.loadSir = loadSir;
        if (target instanceof Activity) {
            content = ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir target must be an Activity or a View: " + target);
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent == null) throw new IllegalStateException("LoadSir target has no parent: " + content);
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeViewAt(index);
        loadLayout = new FrameLayout(content.getContext());
        loadLayout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(loadLayout, index, params);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    public void showSuccess() {
        runOnMain(() -> show(null));
    }

    public void showCallback(Class<? extends Callback> callback) {
        runOnMain(() -> show(callback));
    }

    /** Runs the block at once on this target's page for the callback, inflating the page if needed. */
    public LoadService<T> setCallBack(Class<? extends Callback> callback,
                                      Function2<? super Context, ? super View, Unit> block) {
        block.invoke(loadLayout.getContext(), stateView(callback));
        return this;
    }

    private void show(Class<? extends Callback> callback) {
        View shown = callback == null ? content : stateView(callback);
        for (View view : stateViews.values()) {
            if (view != shown) view.setVisibility(View.GONE);
        }
        content.setVisibility(callback == null ? View.VISIBLE : View.INVISIBLE);
        shown.setVisibility(View.VISIBLE);
        currentCallback = callback;
    }

    private View stateView(Class<? extends Callback> callback) {
        View view = stateViews.get(callback);
        if (view == null) {
            Callback registered = loadSir.callbacks.get(callback);
            if (registered == null) {
                throw new IllegalArgumentException(callback.getSimpleName() + " is not added to LoadSir");
            }
            view = LayoutInflater.from(loadLayout.getContext()).inflate(registered.onCreateView(), loadLayout, false);
            view.setVisibility(View.GONE);
            loadLayout.addView(view);
            stateViews.put(callback, view);
        }
        return view;
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else new Handler(Looper.getMainLooper()).post(action);
    }
}

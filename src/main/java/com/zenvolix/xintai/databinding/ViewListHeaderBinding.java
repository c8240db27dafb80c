/*
 * Holds the list header layout, whose root is a ClassicsHeader, with no child fields. Both inflate
 * overloads funnel into bind.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;
import com.scwang.smart.refresh.header.ClassicsHeader;

public final class ViewListHeaderBinding implements ViewBinding {
  @NonNull
  private final ClassicsHeader rootView;

  private ViewListHeaderBinding(@NonNull ClassicsHeader rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ClassicsHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only shapes layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListHeaderBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at run time, so it is checked here. A non-null
    // view that is not a ClassicsHeader fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewListHeaderBinding((ClassicsHeader) rootView);
  }
}

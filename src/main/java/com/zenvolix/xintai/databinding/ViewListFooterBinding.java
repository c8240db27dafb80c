/*
 * Wraps the list footer layout, whose root is itself a ClassicsFooter, in a binding object. Both
 * inflate overloads end in bind, which casts the root and stores the same view in two fields.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvolix.xintai.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public final class ViewListFooterBinding implements ViewBinding {
  @NonNull
  private final ClassicsFooter rootView;

  /**
   * Refers to the same ClassicsFooter as rootView, not to a child view.
   */
  @NonNull
  public final ClassicsFooter listFooter;

  private ViewListFooterBinding(@NonNull ClassicsFooter rootView, @NonNull ClassicsFooter listFooter) {
    this.rootView = rootView;
    this.listFooter = listFooter;
  }

  @Override
  @NonNull
  public ClassicsFooter getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root, and attaching is done by
    // hand below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListFooterBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so a null fails here by name. A view that
    // is not a ClassicsFooter fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ClassicsFooter listFooter = (ClassicsFooter) rootView;

    return new ViewListFooterBinding((ClassicsFooter) rootView, listFooter);
  }
}

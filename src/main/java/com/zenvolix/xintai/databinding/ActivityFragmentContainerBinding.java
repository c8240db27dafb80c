package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

/**
 * Binding for activity_fragment_container.xml, holding each view with an ID.
 */
public final class ActivityFragmentContainerBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;

  public final android.widget.FrameLayout fragmentContainer;

  public final android.widget.Chronometer voiceTiming;

  public final android.widget.TextView textTip;

  private ActivityFragmentContainerBinding(android.widget.LinearLayout rootView, android.widget.FrameLayout fragmentContainer, android.widget.Chronometer voiceTiming, android.widget.TextView textTip) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.voiceTiming = voiceTiming;
    this.textTip = textTip;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFragmentContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      android.widget.FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.voiceTiming;
      android.widget.Chronometer voiceTiming = ViewBindings.findChildViewById(rootView, id);
      if (voiceTiming == null) {
        break missingId;
      }

      id = R.id.textTip;
      android.widget.TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      return new ActivityFragmentContainerBinding((android.widget.LinearLayout) rootView, fragmentContainer, voiceTiming, textTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

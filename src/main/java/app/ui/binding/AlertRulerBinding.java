/*
 * Holds typed references to the six child views of the ruler alert layout, whose root is a
 * ConstraintLayout. inflate creates the view tree detached, adds it to a parent if asked, then
 * passes it to bind. bind resolves each ID once and builds the holder. A layout that lacks any of
 * the six views fails at bind time rather than later, when a field is first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.RulerView;

public final class AlertRulerBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts it, so a root of any other type fails with
   * ClassCastException.
   */
  public final ConstraintLayout rootLayout;

  public final TextView alertName;
  public final TextView alertValue;
  public final FrameLayout rulerLayout;
  public final TextView rulerTip;
  public final RulerView rulerView;
  public final TextView valueUnit;

  /**
   * Assigns the references without checks; only bind verifies that none is null.
   */
  public AlertRulerBinding(ConstraintLayout rootLayout, TextView alertName, TextView alertValue,
                           FrameLayout rulerLayout, TextView rulerTip, RulerView rulerView, TextView valueUnit) {
    this.rootLayout = rootLayout;
    this.alertName = alertName;
    this.alertValue = alertValue;
    this.rulerLayout = rulerLayout;
    this.rulerTip = rulerTip;
    this.rulerView = rulerView;
    this.valueUnit = valueUnit;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static AlertRulerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
    // Passing false keeps the returned View as the new root rather than parent, so bind searches
    // the right tree. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(app.res.LayoutIds.view_alert_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run alertName, alertValue, rulerLayout, rulerTip, rulerView, valueUnit; the first null
   * among them decides which ID the error names.
   */
  public static AlertRulerBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = app.res.ViewIds.alertName;
      TextView alertName = ViewBindings.findChildViewById(rootView, id);
      if (alertName == null) {
        break missingId;
      }

      id = app.res.ViewIds.alertValue;
      TextView alertValue = ViewBindings.findChildViewById(rootView, id);
      if (alertValue == null) {
        break missingId;
      }

      id = app.res.ViewIds.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = app.res.ViewIds.rulerTip;
      TextView rulerTip = ViewBindings.findChildViewById(rootView, id);
      if (rulerTip == null) {
        break missingId;
      }

      id = app.res.ViewIds.rulerView;
      // The generic result is cast to RulerView at this assignment, so a view of another class
      // under this ID throws ClassCastException here instead of taking the missing-view path.
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = app.res.ViewIds.valueUnit;
      TextView valueUnit = ViewBindings.findChildViewById(rootView, id);
      if (valueUnit == null) {
        break missingId;
      }

      return new AlertRulerBinding((ConstraintLayout) rootView, alertName, alertValue,
          rulerLayout, rulerTip, rulerView, valueUnit);
    }
    // Reached only through a break, so id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

/*
 * Binds the fragment_f_series_bind layout, a LinearLayout holding an included collapsing app bar,
 * two TextInputLayout and TextInputEditText pairs, hint TextViews, a help tips TextView and a
 * next_step TextView. inflate creates the tree and passes the root to bind. bind finds the
 * included app bar as a plain View and wraps it in ViewCollapseAppBarBinding before searching for
 * the other views. The binding is built only if every lookup succeeds, so all fields are non-null.
 * Reading input and acting on next_step is left to whoever holds the binding.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentFSeriesBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewCollapseAppBarBinding collapseAppBar;

  @NonNull
  public final TextView getHelpTips;

  @NonNull
  public final TextView imeiHint;

  /**
   * imeiLayout and remarkLayout are the containers, and imeiText and remarkText the edit fields
   * inside them; each is bound separately so code can reach either one.
   */
  @NonNull
  public final TextInputLayout imeiLayout;

  @NonNull
  public final TextView imeiLocationHint;

  @NonNull
  public final TextInputEditText imeiText;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextInputLayout remarkLayout;

  @NonNull
  public final TextInputEditText remarkText;

  /**
   * Private: bind builds an instance only after all nine lookups, including the included app bar,
   * have succeeded.
   */
  private FragmentFSeriesBindBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCollapseAppBarBinding collapseAppBar, @NonNull TextView getHelpTips,
      @NonNull TextView imeiHint, @NonNull TextInputLayout imeiLayout,
      @NonNull TextView imeiLocationHint, @NonNull TextInputEditText imeiText,
      @NonNull TextView nextStep, @NonNull TextInputLayout remarkLayout,
      @NonNull TextInputEditText remarkText) {
    this.rootView = rootView;
    this.collapseAppBar = collapseAppBar;
    this.getHelpTips = getHelpTips;
    this.imeiHint = imeiHint;
    this.imeiLayout = imeiLayout;
    this.imeiLocationHint = imeiLocationHint;
    this.imeiText = imeiText;
    this.nextStep = nextStep;
    this.remarkLayout = remarkLayout;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFSeriesBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFSeriesBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_f_series_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFSeriesBindBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the id of the first missing view; e.g. a
    // layout with no collapseAppBar child fails at once, naming R.id.collapseAppBar, and no other
    // view is searched.
    missingId: {
      id = R.id.collapseAppBar;
      View collapseAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapseAppBar == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding here, before the remaining lookups, so
      // that binding already exists when a later lookup fails and the block is left.
      ViewCollapseAppBarBinding binding_collapseAppBar = ViewCollapseAppBarBinding.bind(collapseAppBar);

      // Resource ids with underscores, such as get_help_tips and next_step, back the camel-case
      // fields getHelpTips and nextStep.
      id = R.id.get_help_tips;
      TextView getHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (getHelpTips == null) {
        break missingId;
      }

      id = R.id.imeiHint;
      TextView imeiHint = ViewBindings.findChildViewById(rootView, id);
      if (imeiHint == null) {
        break missingId;
      }

      id = R.id.imeiLayout;
      TextInputLayout imeiLayout = ViewBindings.findChildViewById(rootView, id);
      if (imeiLayout == null) {
        break missingId;
      }

      id = R.id.imeiLocationHint;
      TextView imeiLocationHint = ViewBindings.findChildViewById(rootView, id);
      if (imeiLocationHint == null) {
        break missingId;
      }

      id = R.id.imeiText;
      TextInputEditText imeiText = ViewBindings.findChildViewById(rootView, id);
      if (imeiText == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      TextInputLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextInputEditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // All lookups succeeded; the cast requires the layout root to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new FragmentFSeriesBindBinding((LinearLayout) rootView, binding_collapseAppBar,
          getHelpTips, imeiHint, imeiLayout, imeiLocationHint, imeiText, nextStep, remarkLayout,
          remarkText);
    }
    // The id left by the failing step is turned into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_heart_ecg_summary_xt layout to typed fields, one of which is a nested binding
 * for an included card. inflate creates the tree and passes its root to bind. bind walks the
 * required ids in a fixed order, wraps the card's view with ViewEcgSummaryCardBinding.bind, and
 * builds the binding only when every lookup has succeeded. A missing id ends bind with a
 * NullPointerException that names the resource.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;

public final class ActivityHeartEcgSummaryXtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the card's own binding rather than its root view, so the card's children are reached
   * through this field.
   */
  @NonNull
  public final ViewEcgSummaryCardBinding ecgCountCard;

  @NonNull
  public final RecyclerView ecgDataList;

  @NonNull
  public final RecyclerView ecgPreRecyclerView;

  @NonNull
  public final TextView isSupportEcgText;

  @NonNull
  public final TextView startDetect;

  @NonNull
  public final LinearLayout startMeasureLayout;

  @NonNull
  public final LinearLayout statisticLayout;

  private ActivityHeartEcgSummaryXtBinding(@NonNull LinearLayout rootView,
      @NonNull ViewEcgSummaryCardBinding ecgCountCard, @NonNull RecyclerView ecgDataList,
      @NonNull RecyclerView ecgPreRecyclerView, @NonNull TextView isSupportEcgText,
      @NonNull TextView startDetect, @NonNull LinearLayout startMeasureLayout,
      @NonNull LinearLayout statisticLayout) {
    this.rootView = rootView;
    this.ecgCountCard = ecgCountCard;
    this.ecgDataList = ecgDataList;
    this.ecgPreRecyclerView = ecgPreRecyclerView;
    this.isSupportEcgText = isSupportEcgText;
    this.startDetect = startDetect;
    this.startMeasureLayout = startMeasureLayout;
    this.statisticLayout = statisticLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartEcgSummaryXtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartEcgSummaryXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root, not the parent, so bind
    // always receives the summary root.
    View root = inflater.inflate(R.layout.activity_heart_ecg_summary_xt, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartEcgSummaryXtBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // id is updated before each lookup, so the throw after this block names whichever id broke
    // out; with ecgPreRecyclerView absent, for example, the message names that id after
    // ecgCountCard and ecgDataList were found.
    missingId: {
      id = R.id.ecgCountCard;
      // The card is found as a plain View because only its nested binding is kept; the lookups for
      // its own children happen in ViewEcgSummaryCardBinding.bind.
      View ecgCountCard = ViewBindings.findChildViewById(rootView, id);
      if (ecgCountCard == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so any exception it raises
      // propagates first and the later lookups are never reached.
      ViewEcgSummaryCardBinding binding_ecgCountCard = ViewEcgSummaryCardBinding.bind(ecgCountCard);

      id = R.id.ecgDataList;
      RecyclerView ecgDataList = ViewBindings.findChildViewById(rootView, id);
      if (ecgDataList == null) {
        break missingId;
      }

      id = R.id.ecgPreRecyclerView;
      RecyclerView ecgPreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ecgPreRecyclerView == null) {
        break missingId;
      }

      id = R.id.isSupportEcgText;
      TextView isSupportEcgText = ViewBindings.findChildViewById(rootView, id);
      if (isSupportEcgText == null) {
        break missingId;
      }

      id = R.id.startDetect;
      TextView startDetect = ViewBindings.findChildViewById(rootView, id);
      if (startDetect == null) {
        break missingId;
      }

      id = R.id.startMeasureLayout;
      LinearLayout startMeasureLayout = ViewBindings.findChildViewById(rootView, id);
      if (startMeasureLayout == null) {
        break missingId;
      }

      id = R.id.statisticLayout;
      LinearLayout statisticLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticLayout == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the card field receives the nested binding, not the View
      // found above.
      return new ActivityHeartEcgSummaryXtBinding((LinearLayout) rootView, binding_ecgCountCard,
          ecgDataList, ecgPreRecyclerView, isSupportEcgText, startDetect, startMeasureLayout,
          statisticLayout);
    }
    // The id left by the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

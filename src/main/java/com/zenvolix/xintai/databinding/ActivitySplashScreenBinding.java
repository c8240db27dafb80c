/*
 * Binds the views of the activity_splash_screen layout to typed fields on a ConstraintLayout root,
 * including a CircleProgressBar from the app's own view package. inflate creates the tree and
 * hands its root to bind. bind resolves the seven required children one by one and builds the
 * instance only if all are found; otherwise it throws with the resource name of the first one
 * missing.
 */
package com.zenvolix.xintai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.R;
import com.zenvolix.xintai.view.CircleProgressBar;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final LinearLayout appLogoLayout;

  @NonNull
  public final TextView buildInfo;

  /**
   * If the view with this ID is not a CircleProgressBar, the typed assignment in bind throws
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final CircleProgressBar countDownProgressBar;

  @NonNull
  public final FrameLayout launchScreenContainer;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final ImageView splashScreenImage;

  /**
   * Private; bind passes in the root and the seven children it found.
   */
  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogo, @NonNull LinearLayout appLogoLayout,
      @NonNull TextView buildInfo, @NonNull CircleProgressBar countDownProgressBar,
      @NonNull FrameLayout launchScreenContainer, @NonNull TextView skipText,
      @NonNull ImageView splashScreenImage) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appLogoLayout = appLogoLayout;
    this.buildInfo = buildInfo;
    this.countDownProgressBar = countDownProgressBar;
    this.launchScreenContainer = launchScreenContainer;
    this.skipText = skipText;
    this.splashScreenImage = splashScreenImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout attributes have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only guides layout parameters here; attaching happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks to the code after this block, with id still holding the ID that was
    // just looked up.
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.appLogoLayout;
      LinearLayout appLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLogoLayout == null) {
        break missingId;
      }

      id = R.id.buildInfo;
      TextView buildInfo = ViewBindings.findChildViewById(rootView, id);
      if (buildInfo == null) {
        break missingId;
      }

      id = R.id.countDownProgressBar;
      CircleProgressBar countDownProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (countDownProgressBar == null) {
        break missingId;
      }

      id = R.id.launchScreenContainer;
      FrameLayout launchScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (launchScreenContainer == null) {
        break missingId;
      }

      id = R.id.skipText;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.splashScreenImage;
      ImageView splashScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenImage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException when the root is any other
      // type.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, appLogo, appLogoLayout,
          buildInfo, countDownProgressBar, launchScreenContainer, skipText, splashScreenImage);
    }
    // For example, a layout without skipText but with the five views checked before it leaves id
    // equal to R.id.skipText, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

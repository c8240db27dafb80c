/*
 * Gives typed access to the views of the layout named by LayoutIds.fragment_xt_ai_chat. The
 * layout's root is a FrameLayout. inflate builds the view tree, attaches it to a parent if asked,
 * and hands the root to bind. bind looks up twenty-five child views by id, every one of which is
 * required, and passes them, together with the root, to the constructor. Each field is a final
 * reference that the constructor sets once, so a binding always reflects the single tree it was
 * built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvolix.xintai.view.VoiceInputOverlayView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class AiChatBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns. It must be a FrameLayout, because bind casts
   * the root to that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomInputLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dimView;

  @NonNull
  public final TextView editInputTip;

  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final ImageView generatingFlag1;

  @NonNull
  public final ImageView generatingFlag2;

  @NonNull
  public final LottieAnimationView imgLoading;

  @NonNull
  public final LinearLayout keyboardInputLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView newChat;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is the same object as rootView. bind takes it from the root itself rather than through a
   * child lookup, so it needs no id check.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView textLoading;

  @NonNull
  public final ImageView toHome;

  @NonNull
  public final ImageView toKeyboard;

  @NonNull
  public final ImageView toSend;

  @NonNull
  public final ImageView toVoice;

  @NonNull
  public final FrameLayout topBarLayout;

  @NonNull
  public final TextView voiceInput;

  @NonNull
  public final FrameLayout voiceInputLayout;

  @NonNull
  public final VoiceInputOverlayView voiceInputOverlay;

  @NonNull
  public final FrameLayout webViewContainer;

  public AiChatBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomInputLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull View dimView, @NonNull TextView editInputTip, @NonNull EditText editTextInput,
      @NonNull ImageView generatingFlag1, @NonNull ImageView generatingFlag2,
      @NonNull LottieAnimationView imgLoading, @NonNull LinearLayout keyboardInputLayout,
      @NonNull LinearLayout loadingLayout, @NonNull ImageView menu,
      @NonNull LinearLayout menuLayout, @NonNull TextView newChat,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout rootFrame,
      @NonNull RecyclerView rvChat, @NonNull TextView textLoading, @NonNull ImageView toHome,
      @NonNull ImageView toKeyboard, @NonNull ImageView toSend, @NonNull ImageView toVoice,
      @NonNull FrameLayout topBarLayout, @NonNull TextView voiceInput,
      @NonNull FrameLayout voiceInputLayout, @NonNull VoiceInputOverlayView voiceInputOverlay,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.bottomInputLayout = bottomInputLayout;
    this.contentLayout = contentLayout;
    this.dimView = dimView;
    this.editInputTip = editInputTip;
    this.editTextInput = editTextInput;
    this.generatingFlag1 = generatingFlag1;
    this.generatingFlag2 = generatingFlag2;
    this.imgLoading = imgLoading;
    this.keyboardInputLayout = keyboardInputLayout;
    this.loadingLayout = loadingLayout;
    this.menu = menu;
    this.menuLayout = menuLayout;
    this.newChat = newChat;
    this.refreshLayout = refreshLayout;
    this.rootFrame = rootFrame;
    this.rvChat = rvChat;
    this.textLoading = textLoading;
    this.toHome = toHome;
    this.toKeyboard = toKeyboard;
    this.toSend = toSend;
    this.toVoice = toVoice;
    this.topBarLayout = topBarLayout;
    this.voiceInput = voiceInput;
    this.voiceInputLayout = voiceInputLayout;
    this.voiceInputOverlay = voiceInputOverlay;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
   * root to the parent explicitly when attachToParent is true. parent must therefore be non-null
   * whenever attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static AiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_xt_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach. A layout missing a required view therefore throws
    // while the root is already added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent.
   * ViewBindings.findChildViewById searches the subtrees of the root's children, one child after
   * another, and never returns the root itself. Each result is cast to the declared type through
   * the generic return. A view with the right id but the wrong class therefore throws
   * ClassCastException at its assignment instead of the missing-view error.
   */
  @NonNull
  public static AiChatBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Every lookup that finds nothing breaks out of this block to the throw below. Only a complete
    // set of views reaches the return inside it.
    missingId: {
      id = ViewIds.bottomInputLayout;
      LinearLayout bottomInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomInputLayout == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.dimView;
      View dimView = ViewBindings.findChildViewById(rootView, id);
      if (dimView == null) {
        break missingId;
      }

      id = ViewIds.editInputTip;
      TextView editInputTip = ViewBindings.findChildViewById(rootView, id);
      if (editInputTip == null) {
        break missingId;
      }

      id = ViewIds.editTextInput;
      EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      id = ViewIds.generatingFlag1;
      ImageView generatingFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (generatingFlag1 == null) {
        break missingId;
      }

      id = ViewIds.generatingFlag2;
      ImageView generatingFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (generatingFlag2 == null) {
        break missingId;
      }

      id = ViewIds.imgLoading;
      LottieAnimationView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = ViewIds.keyboardInputLayout;
      LinearLayout keyboardInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardInputLayout == null) {
        break missingId;
      }

      id = ViewIds.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = ViewIds.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = ViewIds.menuLayout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = ViewIds.newChat;
      TextView newChat = ViewBindings.findChildViewById(rootView, id);
      if (newChat == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search never yields the root. A
      // root that is not a FrameLayout throws ClassCastException here, after the first fourteen
      // lookups have already succeeded.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = ViewIds.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = ViewIds.textLoading;
      TextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      id = ViewIds.toHome;
      ImageView toHome = ViewBindings.findChildViewById(rootView, id);
      if (toHome == null) {
        break missingId;
      }

      id = ViewIds.toKeyboard;
      ImageView toKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (toKeyboard == null) {
        break missingId;
      }

      id = ViewIds.toSend;
      ImageView toSend = ViewBindings.findChildViewById(rootView, id);
      if (toSend == null) {
        break missingId;
      }

      id = ViewIds.toVoice;
      ImageView toVoice = ViewBindings.findChildViewById(rootView, id);
      if (toVoice == null) {
        break missingId;
      }

      id = ViewIds.topBarLayout;
      FrameLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = ViewIds.voiceInput;
      TextView voiceInput = ViewBindings.findChildViewById(rootView, id);
      if (voiceInput == null) {
        break missingId;
      }

      id = ViewIds.voiceInputLayout;
      FrameLayout voiceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputLayout == null) {
        break missingId;
      }

      id = ViewIds.voiceInputOverlay;
      VoiceInputOverlayView voiceInputOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputOverlay == null) {
        break missingId;
      }

      id = ViewIds.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field, so rootView and rootFrame refer to the
      // same object.
      return new AiChatBinding((FrameLayout) rootView, bottomInputLayout, contentLayout, dimView,
          editInputTip, editTextInput, generatingFlag1, generatingFlag2, imgLoading,
          keyboardInputLayout, loadingLayout, menu, menuLayout, newChat, refreshLayout, rootFrame,
          rvChat, textLoading, toHome, toKeyboard, toSend, toVoice, topBarLayout, voiceInput,
          voiceInputLayout, voiceInputOverlay, webViewContainer);
    }
    // id still holds the last id tried, which is the missing one. Example: if both rvChat and
    // toSend are absent, rvChat is named, because it is tried first. getResourceName turns the id
    // into a package:type/entry name, and itself throws Resources.NotFoundException if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException even though nothing was dereferenced. The
    // message carries the resource name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eighteen child views of the hardware-test activity: app bar, scan and
 * device list, status, connect and unbind, RRI and Atrial start and stop, and a log pane. inflate
 * builds activity_hw_test, optionally adds it to a parent and calls bind. bind looks up each child
 * by id in a fixed order and throws on the first one missing, naming its resource. The
 * constructor's parameter order follows the order in which bind looks up ids, not the order in
 * which the fields are declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvolix.xintai.view.LmAppBar;
import com.google.android.material.button.MaterialButton;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * 硬件测试 Activity 的 ViewBinding。
 * 含：扫描 / 连接 / RRI / Atrial / 日志。
 */
public final class HwTestActivityBinding implements ViewBinding {

  /**
   * This is the activity's root, which bind casts from the given view. getRoot returns it for use
   * as the content view.
   */
  public final LinearLayout root;

  /** 顶部 */
  public final LmAppBar appBar;

  /** 内容区 */
  public final LinearLayout contentLayout;

  /** 扫描 */
  public final MaterialButton scanButton;
  /**
   * deviceListLayout and deviceListScroll are separate required views. The binding only exposes
   * them and adds no device rows itself.
   */
  public final LinearLayout deviceListLayout;
  public final ScrollView deviceListScroll;

  /** 设备状态 */
  public final TextView statusText;
  public final TextView selectedText;
  public final MaterialButton loadDeviceButton;

  /** 连接 */
  public final MaterialButton connectButton;
  public final MaterialButton unbindButton;
  public final ProgressBar progressBar;

  /** RRI */
  public final MaterialButton startRriButton;
  public final MaterialButton stopRriButton;

  /** Atrial */
  public final MaterialButton startAtrialButton;
  public final MaterialButton stopAtrialButton;

  /** 日志 */
  public final ScrollView logScroll;
  public final TextView logText;
  public final MaterialButton clearLogButton;

  /**
   * The parameters come after root in the same order bind looks them up. They do not follow the
   * grouped field order above. Many parameters share the type MaterialButton, so a reordered call
   * still compiles but would wire the wrong buttons to the wrong fields.
   */
  public HwTestActivityBinding(
      LinearLayout root,
      MaterialButton clearLogButton,
      MaterialButton connectButton,
      LinearLayout contentLayout,
      LinearLayout deviceListLayout,
      ScrollView deviceListScroll,
      LmAppBar appBar,
      MaterialButton loadDeviceButton,
      ScrollView logScroll,
      TextView logText,
      ProgressBar progressBar,
      MaterialButton scanButton,
      TextView selectedText,
      MaterialButton startAtrialButton,
      MaterialButton startRriButton,
      TextView statusText,
      MaterialButton stopAtrialButton,
      MaterialButton stopRriButton,
      MaterialButton unbindButton) {
    // Every field is final and assigned exactly once here. The binding holds references only and
    // keeps no state of its own.
    this.root = root;
    this.clearLogButton = clearLogButton;
    this.connectButton = connectButton;
    this.contentLayout = contentLayout;
    this.deviceListLayout = deviceListLayout;
    this.deviceListScroll = deviceListScroll;
    this.appBar = appBar;
    this.loadDeviceButton = loadDeviceButton;
    this.logScroll = logScroll;
    this.logText = logText;
    this.progressBar = progressBar;
    this.scanButton = scanButton;
    this.selectedText = selectedText;
    this.startAtrialButton = startAtrialButton;
    this.startRriButton = startRriButton;
    this.statusText = statusText;
    this.stopAtrialButton = stopAtrialButton;
    this.stopRriButton = stopRriButton;
    this.unbindButton = unbindButton;
  }

  @Override
  public LinearLayout getRoot() {
    // This returns the same LinearLayout that bind cast from its argument.
    return root;
  }

  /**
   * This passes a null parent and false, so the view is neither attached nor given parent layout
   * params. The usual pattern is inflate(getLayoutInflater()) followed by
   * setContentView(getRoot()).
   */
  public static HwTestActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HwTestActivityBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Attaching, when requested, is done by the explicit addView
    // below, so bind always receives the bare inflated root.
    View root = inflater.inflate(LayoutIds.activity_hw_test, parent, false);
    // This path calls parent.addView, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is clearLogButton, connectButton, contentLayout, deviceListLayout,
   * deviceListScroll, lmAppBar, loadDeviceButton, logScroll, logText, progressBar, scanButton,
   * selectedText, startAtrialButton, startRriButton, statusText, stopAtrialButton, stopRriButton,
   * unbindButton. Only the first missing id in that order is reported.
   */
  public static HwTestActivityBinding bind(View rootView) {
    // id is overwritten before each lookup, so on failure it names the view that was not found. If
    // progressBar is absent, for example, the exception names ViewIds.progressBar even when later
    // views are also absent.
    int id = ViewIds.clearLogButton;
    MaterialButton clearLogButton = ViewBindings.findChildViewById(rootView, id);
    if (clearLogButton != null) {
      id = ViewIds.connectButton;
      MaterialButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton != null) {
        id = ViewIds.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
          id = ViewIds.deviceListLayout;
          LinearLayout deviceListLayout = ViewBindings.findChildViewById(rootView, id);
          if (deviceListLayout != null) {
            id = ViewIds.deviceListScroll;
            ScrollView deviceListScroll = ViewBindings.findChildViewById(rootView, id);
            if (deviceListScroll != null) {
              id = ViewIds.lmAppBar;
              LmAppBar appBar = ViewBindings.findChildViewById(rootView, id);
              if (appBar != null) {
                id = ViewIds.loadDeviceButton;
                MaterialButton loadDeviceButton = ViewBindings.findChildViewById(rootView, id);
                if (loadDeviceButton != null) {
                  id = ViewIds.logScroll;
                  ScrollView logScroll = ViewBindings.findChildViewById(rootView, id);
                  if (logScroll != null) {
                    id = ViewIds.logText;
                    TextView logText = ViewBindings.findChildViewById(rootView, id);
                    if (logText != null) {
                      id = ViewIds.progressBar;
                      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                      if (progressBar != null) {
                        id = ViewIds.scanButton;
                        MaterialButton scanButton = ViewBindings.findChildViewById(rootView, id);
                        if (scanButton != null) {
                          id = ViewIds.selectedText;
                          TextView selectedText = ViewBindings.findChildViewById(rootView, id);
                          if (selectedText != null) {
                            id = ViewIds.startAtrialButton;
                            MaterialButton startAtrialButton = ViewBindings.findChildViewById(rootView, id);
                            if (startAtrialButton != null) {
                              id = ViewIds.startRriButton;
                              MaterialButton startRriButton = ViewBindings.findChildViewById(rootView, id);
                              if (startRriButton != null) {
                                id = ViewIds.statusText;
                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                if (statusText != null) {
                                  id = ViewIds.stopAtrialButton;
                                  MaterialButton stopAtrialButton = ViewBindings.findChildViewById(rootView, id);
                                  if (stopAtrialButton != null) {
                                    id = ViewIds.stopRriButton;
                                    MaterialButton stopRriButton = ViewBindings.findChildViewById(rootView, id);
                                    if (stopRriButton != null) {
                                      id = ViewIds.unbindButton;
                                      MaterialButton unbindButton = ViewBindings.findChildViewById(rootView, id);
                                      if (unbindButton != null) {
                                        // This runs only when all eighteen lookups succeed. The
                                        // root is cast to LinearLayout last, so a wrong root type
                                        // shows up as ClassCastException after every child has
                                        // been found.
                                        return new HwTestActivityBinding((LinearLayout) rootView, clearLogButton, connectButton, contentLayout, deviceListLayout, deviceListScroll, appBar, loadDeviceButton, logScroll, logText, progressBar, scanButton, selectedText, startAtrialButton, startRriButton, statusText, stopAtrialButton, stopRriButton, unbindButton);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Control reaches here from any failed level of the nesting. The resource name of the last id
    // tried becomes part of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

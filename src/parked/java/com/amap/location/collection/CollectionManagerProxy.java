/*
 * Guards a single collection engine behind a synchronized start, pause, resume and config
 * lifecycle. start records the context and creates the engine once, and every other call is
 * ignored until then. The paused flag is kept so that a rebuilt engine returns to the same state.
 * A config change that flips the snapshot or control switch stops the engine and replaces it with
 * a fresh one.
 */
package com.amap.location.collection;

import com.amap.location.config.CachedPayload;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

/**
 * 数据采集管理代理
 *
 */
public class CollectionManagerProxy {

  private CollectionEngine engine;
  private CollectionContext context;
  private boolean started;
  private boolean paused;

  /**
   * Replaces the engine with one built from the current context and re-applies pause, so callers
   * see no change of state.
   */
  private synchronized void restartEngine() {
    if (!started) {
      return;
    }

    engine.stop();
    engine = new CollectionEngine(context);
    engine.start();
    if (paused) {
      engine.pause();
    }
  }

  public synchronized void start(CollectionContext cx) {
    if (started || cx == null) {
      return;
    }

    started = true;
    context = cx;
    engine = new CollectionEngine(context);
    engine.start();
  }

  public synchronized void pause() {
    if (!started) {
      return;
    }

    if (!paused) {
      engine.pause();
      paused = true;
      ALLog.i("CollectionManagerProxy", "collection pause");
    }
  }

  public synchronized CachedPayload getSnapshot() {
    return started ? engine.getSnapshot() : null;
  }

  public synchronized void resume() {
    if (!started) {
      return;
    }

    if (paused) {
      engine.resume();
      paused = false;
      ALLog.i("CollectionManagerProxy", "collection resume");
    }
  }

  public synchronized void applyConfig(JSONObject config) {
    if (!started) {
      return;
    }

    // Switch states are captured before the config is applied, so only a real change triggers a
    // restart.
    boolean snapshotEnabled = context.getSnapshotConfig().isEnabled();
    boolean controlEnabled = context.getControlConfig().isEnabled();
    CollectionHelper.applyConfig(config, context);
    if (context.getSnapshotConfig().isEnabled() != snapshotEnabled
        || context.getControlConfig().isEnabled() != controlEnabled) {
      restartEngine();
    }
  }

  public synchronized void dispatchSample(boolean foreground, CachedPayload payload) {
    if (started) {
      engine.dispatchSample(foreground, payload);
    }
  }

  public static String getVersion() {
    return "v75";
  }
}

/*
 * Tracks whether a 3D model is loaded for the area around the latest fix. Each fix is posted to
 * the worker looper and passed to a fence loader, which fetches a city fence file and parses it
 * into ModelFence entries held by a FenceState. When a fix is inside a fence and
 * MessageCenter.getIod() returns 2, the model archive named by that fence's md5 id is requested,
 * and the model loader unzips it and runs native 3D init. Leaving the fence destroys the native
 * model. isModelReady and getCurrentMd5Id expose the result.
 */
package com.amap.location.gnss;

import com.amap.location.gnss.algo.AlgoConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.FenceState;
import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.FileLoader;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 三维模型检测
 */
public class ThreeDmaDetector {

    private final AmapLooper looper;

    /**
     * Created without a message callback; it is used only to post Runnables onto the looper.
     */
    private final AmapHandler handler;

    // 三维模型下载器
    private final FileLoader modelLoader;

    // 围栏下载器
    private final FenceLoader fenceLoader;

    // 三维围栏
    private final FenceState fenceState;

    // 所有围栏
    private final List<ModelFence> fences = new CopyOnWriteArrayList<ModelFence>();

    /**
     * Volatile because it is set in the fence parse callback and read in the posted location task.
     */
    private volatile boolean hasFences = false;

    // 三维模型路径
    private String modelDir = "";

    /**
     * True only after native init returned 1; cleared when a fix leaves the fence.
     */
    private boolean modelReady = false;

    /**
     * Whether the last checked fix was inside a fence with iod 2; this gates isModelReady and
     * marks when a teardown is due.
     */
    private boolean fenceActive;

    /**
     * Counts failed native inits; at 5, init is no longer attempted until leaving the fence resets
     * it.
     */
    private int initRetryCount;

    /**
     * @param looper 工作线程looper
     */
    public ThreeDmaDetector(AmapLooper looper) {
        this.looper = looper;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        // 三维模型下载器
        final String modelDir = FileUtils.getInnerStoragePath() + "/3dma/model/" + AlgoConfig.modelSubPath;
        // Model archives are kept under the inner storage path plus AlgoConfig.modelSubPath.
        modelLoader = new FileLoader("3dmaMode", modelDir, looper) {

            @Override
            public String getUrl() {
                // Product id 8 uses a fixed address instead of AlgoConfig.modelUrl.
                if (HeaderConfig.getProductId() == 8) {
                    return "https://storage.example/gnss-3model";
                }
                return AlgoConfig.modelUrl;
            }

            @Override
            public void parseFile(File file, boolean force) {
                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("GnssAlgo3DMADetector", "mModelDownLoader parseFile, file"
                        + (file != null ? file.getAbsolutePath() : null));
                }
                if (file == null) {
                    return;
                }

                // When force is true the archive is unzipped again even if its output looks
                // complete.
                boolean unzipped = false;
                String path = file.getAbsolutePath();
                // The output folder replaces the archive name with "out": for a file at
                // .../abc/m.zip it is .../abc/out.
                ThreeDmaDetector.this.modelDir = path.substring(0, path.indexOf("m.zip")) + "out";

                // 检查
                File[] files = new File(ThreeDmaDetector.this.modelDir).listFiles();
                // Three or more entries in the output folder count as already unzipped.
                if (files != null && files.length >= 3) {
                    unzipped = true;
                }

                // 解压
                if (!unzipped || force) {
                    try {
                        FileUtils.unZipFolder(file.getAbsolutePath(), ThreeDmaDetector.this.modelDir, true);
                        unzipped = true;
                    } catch (Throwable e) {
                        ALLog.d(e);
                    }
                }

                // 初始化
                if (unzipped && !ThreeDmaDetector.this.modelReady
                    && ThreeDmaDetector.this.initRetryCount < 5) {
                    // Native init runs only once per successful load while not ready, and at most
                    // while fewer than 5 failures have piled up.
                    int init = AmapContext.getNativeAbility().init3DMA(ThreeDmaDetector.this.modelDir);
                    if (HeaderConfig.getProductId() == 8) {
                        ALLog.d("GnssAlgo3DMADetector", "init3DMA:" + ThreeDmaDetector.this.modelDir + ", init:" + init);
                    }
                    ThreeDmaDetector.this.modelReady = (init == 1);
                    // Success resets the counter; a failure after, say, 4 earlier failures makes
                    // it 5 and blocks further attempts.
                    ThreeDmaDetector.this.initRetryCount = !ThreeDmaDetector.this.modelReady ?
                        ThreeDmaDetector.this.initRetryCount + 1 : 0;
                }
            }
        };
        // 围栏
        final String fenceDir = FileUtils.getInnerStoragePath() + "/3dma/fences";
        fenceLoader = new FenceLoader("3dmaFence", fenceDir, looper) {

            @Override
            public String getUrl() {
                // Product id 8 uses a fixed address instead of AlgoConfig.fenceUrl.
                if (HeaderConfig.getProductId() == 8) {
                    return "https://storage.example/gnss-3fence";
                }
                return AlgoConfig.fenceUrl;
            }

            @Override
            public void parseFence(File file, AmapLocation location) {
                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("GnssAlgo3DMADetector", "mFenceLoader parseFile, file"
                        + (file != null ? file.getAbsolutePath() : null));
                }
                if (file == null) {
                    ALLog.i("GnssAlgo3DMADetector", "file is null");
                    return;
                }
                // The file is expected to be a JSON array of objects, each with an encoded "fence"
                // string and an "md5id".
                String text = FileUtils.readString(file);
                if (TextUtils.isEmpty(text)) {
                    ALLog.i("GnssAlgo3DMADetector", "file read is null");
                    return;
                }
                try {
                    JSONArray array = new JSONArray(text);
                    ThreeDmaDetector.this.fences.clear();
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            // A non-object entry throws on the cast and is caught here, so it
                            // skips only itself.
                            JSONObject o = (JSONObject) array.get(i);
                            ModelFence modelFence = ModelFence.parseFence2(o.optString("fence", ""));
                            if (modelFence != null) {
                                modelFence.md5Id = o.optString("md5id", "");
                                // The list is cleared before each parse, so it holds only the
                                // fences of the latest file.
                                ThreeDmaDetector.this.fences.add(modelFence);
                            }
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    }
                    // hasFences only ever turns true here; after an empty parse it stays true so
                    // the next fix, now outside every fence, still tears a loaded model down.
                    if (ThreeDmaDetector.this.fences.size() > 0) {
                        ThreeDmaDetector.this.hasFences = true;
                    }
                    // FenceState gets the new list even when it is empty.
                    ThreeDmaDetector.this.fenceState.updateFenceList(ThreeDmaDetector.this.fences);
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }

            @Override
            public boolean isCityFence() {
                return true;
            }
        };
        // 三维围栏
        fenceState = new FenceState("3dma", 2, 2);
    }

    /**
     * Returns an empty string when no fence is current.
     */
    public String getCurrentMd5Id() {
        ModelFence fence = (ModelFence) fenceState.getCurrentFence();
        return fence != null ? fence.md5Id : "";
    }

    /**
     * Posting keeps all fence and model state on the looper thread; without a handler the fix is
     * dropped.
     */
    public void feedLocation(final AmapLocation location) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (HeaderConfig.getProductId() == 8) {
                    ALLog.d("GnssAlgo3DMADetector", "feedLocation, adcode:" + HeaderConfig.getAdCode());
                }
                // 围栏检测器，通知定位
                if (fenceLoader != null) {
                    if (HeaderConfig.getProductId() == 8) {
                        ALLog.d("GnssAlgo3DMADetector", "mFenceLoader.onLocationChanged(location)");
                    }
                    // The loader sees every fix, including null, before the fence check.
                    fenceLoader.onLocationChanged(location);
                }
                // 检测模型
                if (!hasFences || location == null) {
                    return;
                }
                final boolean isIn = fenceState.isIn(location.getLatitude(), location.getLongitude());
                // An iod other than 2 is handled like a fix outside every fence.
                if (!isIn || MessageCenter.getIod() != 2) {
                    // 不在围栏内
                    if (fenceActive) {
                        // 上次在围栏内
                        if (HeaderConfig.getProductId() == 8) {
                            ALLog.d("GnssAlgo3DMADetector", "destroy3DMA");
                        }
                        // The native model is destroyed only if it was ready. The retry counter
                        // resets in any case, so the next entry may try init five more times.
                        if (modelReady) {
                            AmapContext.getNativeAbility().destroy3DMA();
                            modelReady = false;
                        }
                        initRetryCount = 0;
                        fenceActive = false;
                    }
                    return;
                }
                final ModelFence fence = (ModelFence) fenceState.getCurrentFence();
                fenceActive = true;
                // While the model is not ready, each fix inside a fence requests the archive again
                // under that fence's md5 id.
                if (!isModelReady() && fence != null) {
                    // 三维模型没加载,可以重试
                    if (HeaderConfig.getProductId() == 8) {
                        ALLog.d("GnssAlgo3DMADetector", "mModelDownLoader.loadFile" + fence.md5Id);
                    }
                    modelLoader.loadFile(fence.md5Id, "m.zip");
                }
            }
        });
    }

    /**
     * Both flags are needed, so a model left loaded outside a fence is not reported ready.
     */
    public boolean isModelReady() {
        return fenceActive && modelReady;
    }

    /**
     * A rectangle fence tagged with the md5 id of the model archive for its area.
     */
    static class ModelFence extends RectangleFence {

        public String md5Id = "";

        public ModelFence(double radius, double lon, double lat, double alt) {
            super(radius, lon, lat, alt);
        }

        /**
         * The Base64 text decodes to at least four comma-separated numbers. Empty input, fewer
         * fields or a parse error returns null, and the caller skips that entry.
         */
        private static ModelFence parseFence2(String fence) {
            if (HeaderConfig.getProductId() == 8) {
                ALLog.d("GnssAlgo3DMADetector", "getLocationFenceFromString" + fence);
            }
            if (TextUtils.isEmpty(fence)) {
                return null;
            }
            try {
                byte[] buff = Base64.decode(fence, Base64.NO_WRAP);
                String result = new String(buff);
                String[] segments = result.split(",");
                if (segments.length >= 4) {
                    double mlat = Double.parseDouble(segments[0].trim());
                    double mlon = Double.parseDouble(segments[1].trim());
                    double minalt = Double.parseDouble(segments[2].trim());
                    double maxalt = Double.parseDouble(segments[3].trim());
                    return new ModelFence(mlat, minalt, mlon, maxalt);
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
            return null;
        }

    }

}

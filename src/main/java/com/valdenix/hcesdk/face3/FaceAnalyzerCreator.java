/*
 * Creates 2D face analyzers and prepares the shared face detector for them. The constructor
 * registers one AnalyzerRegistry per application key. createAnalyzer reuses an analyzer cached
 * under the key and setting pair, then, under the detector manager's lock, points the HMS manager
 * at the application context and initializes the manager. Last, it loads a detector built from the
 * setting. All of createAnalyzer runs while holding the FaceAnalyzer class lock.
 */
package com.valdenix.hcesdk.face3;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.valdenix.hcesdk.face4.FaceAnalyzer;
import com.valdenix.hcesdk.facedetector.FaceDetectorManager;
import com.valdenix.hcesdk.facedetector.FaceOptionsConverter;
import com.valdenix.hcesdk.module.FaceModule;
import com.valdenix.hcesdk.faceutil.AnalyzerIndex;
import com.valdenix.hcesdk.hms.HmsManager;
import com.valdenix.hcesdk.logging.SdkLog;
import com.valdenix.hcesdk.mlcore.MlAppConfig;
import com.valdenix.hcesdk.mlcore.SettingKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Creates 2D face analyzers, sharing one analyzer per application key and setting.
 */
public class FaceAnalyzerCreator {

    public static final int DEFAULT_MODE = 0;

    private final static List<MLFaceAnalyzerSetting> settings = new ArrayList<>();

    private final static List<FaceAnalyzer> faceAnalyzers = new ArrayList<>();

    private final static AnalyzerIndex analyzerIndex = new AnalyzerIndex();

    private final MlAppConfig config;

    public FaceAnalyzerCreator(MlAppConfig config) {
        this.config = config;
        String instanceKey = config.getUniqueKey();
        // Locks the shared static map so two creators with the same key cannot both insert a
        // registry.
        synchronized (AnalyzerRegistry.instances) {
            if (!AnalyzerRegistry.instances.containsKey(instanceKey)) {
                AnalyzerRegistry.instances.put(instanceKey, new AnalyzerRegistry(config));
            }
        }
    }

    public FaceAnalyzer createAnalyzer(MLFaceAnalyzerSetting setting) {
        MlAppConfig config = this.config;
        FaceAnalyzer analyzer;
        // Holding the class lock makes the cache lookup and insert atomic, so callers with equal
        // keys get the same analyzer.
        synchronized (FaceAnalyzer.class) {
            if (!TextUtils.isEmpty("create 2D MLFaceAnalyzer")) {
                SdkLog.log("create 2D MLFaceAnalyzer", false);
            }
            String key = config.getUniqueKey();
            SettingKey<MLFaceAnalyzerSetting> settingKey = new SettingKey<>(key, setting);
            analyzer = FaceAnalyzer.instances.get(settingKey);
            if (analyzer == null) {
                analyzer = new FaceAnalyzer(config, setting);
                FaceAnalyzer.instances.put(settingKey, analyzer);
            }
            FaceDetectorManager manager = FaceDetectorManager.Holder.INSTANCE;
            Context context = config.appContext;
            synchronized (manager) {
                HmsManager hmsManager = FaceModule.Holder.INSTANCE;
                Objects.requireNonNull(hmsManager);
                if (context == null) {
                    throw new IllegalArgumentException("applicationContext can't be null");
                }
                Context applicationContext = context.getApplicationContext();
                // Falls back to the passed context when getApplicationContext returns null.
                hmsManager.context = applicationContext == null ? context : applicationContext;
                manager.initialize(context);
            }
            // The detector is loaded on every call, even when a cached analyzer is returned, and
            // only after the manager is initialized above.
            FaceDetectorOptionsParcel parcel = FaceOptionsConverter.toParcel(manager.buildOptions(setting));
            manager.loadDetector(config.appContext, parcel);
        }
        return analyzer;
    }
}

/*
 * Process-wide factory that creates each engine lazily and caches it, so every caller asking for
 * the same type shares one instance. CRYPTO maps to CryptoEngine, ML to DynamicBaseEngine and
 * GENERIC to GenericEngine. Creating an engine does not call init, so callers must init before
 * use. The singleton and the engine map are guarded by the same static lock.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import android.content.Context;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Engine创建工厂类
 */
public final class SteeEngineFactory {
    /**
     * Sdk支持的引擎
     */
    public static enum EngineType {
        CRYPTO, ML, GENERIC
    }

    private final Set<EngineType> supportedTypes = new HashSet<EngineType>();
    /**
     * 保存所有的引擎
     */
    private final Map<EngineType, Engine> engines = new ConcurrentHashMap<EngineType, Engine>();
    /**
     * 上下文
     */
    public Context context = null;

    private SteeEngineFactory() {
        supportedTypes.add(EngineType.CRYPTO);
        supportedTypes.add(EngineType.ML);
        supportedTypes.add(EngineType.GENERIC);
    }


    private static volatile SteeEngineFactory instance;
    private static final Object lock = new Object();
    /**
     * 获取单例
     *
     * @return 引擎工厂类
     */
    public static SteeEngineFactory getInstance() {
        // Creation happens while holding the lock, so concurrent first calls still produce a
        // single factory.
        synchronized (lock) {
            if (instance == null) {
                synchronized (lock) {
                    instance = new SteeEngineFactory();
                }
            }
            return instance;
        }
    }


    /**
     * 根据类型获取引擎
     *
     * @param engineType 类型
     * @return 引擎实例
     */
    public final Engine getEngine(EngineType engineType) {
        // Read first without the lock. The check is repeated under the lock, so two threads asking
        // for the same type create only one engine.
        if (engines.get(engineType) == null) {
            synchronized (lock) {
                if (engines.get(engineType) == null) {
                    Engine engine = null;
                    switch (engineType) {
                        case CRYPTO:
                            engine = new CryptoEngine();
                            break;
                        case ML:
                            engine = new DynamicBaseEngine();
                            break;
                        case GENERIC:
                            engine = new GenericEngine();
                            break;
                        default:
                            break;
                    }
                    engines.put(engineType, engine);
                }
            }
        }

        // Read back from the map, so callers on both paths get the cached instance.
        return engines.get(engineType);
    }
}

/*
 * Process-wide registry that maps string tags to RxJava Disposables so in-flight requests can be
 * cancelled by tag. BaseObserver adds entries on subscribe and removes them on completion.
 */
package com.lorvatia.xmarketing.net;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求订阅管理
 *
 */
@SuppressWarnings("unused")
public class DisposableManager {
    private static DisposableManager sDisposableManager;
    /**
     * Static but created in the private constructor, so the map exists only once getInstance has
     * run; all methods reach it through the instance.
     */
    private static Map<String, Disposable> sMap;

    private DisposableManager() {
        sMap = new HashMap<>();
    }

    /**
     * 获取实例
     *
     * @return 单例
     */
    public static DisposableManager getInstance() {
        if (sDisposableManager == null) {
            synchronized (DisposableManager.class) {
                if (sDisposableManager == null) {
                    sDisposableManager = new DisposableManager();
                }
            }
        }
        return sDisposableManager;
    }

    /**
     * 添加订阅
     *
     * @param tag          tag
     * @param disposable 订阅者
     */
    public void addDisposable(String tag, Disposable disposable) {
        // A second add under the same tag replaces the earlier Disposable without disposing it.
        sMap.put(tag, disposable);
    }

    public void cancelAllDisposable() {
        if (sMap.isEmpty()) {
            return;
        }
        // Iterates over a copy of the keys because cancelDisposable removes entries, which would
        // break iteration over the live key set.
        for (String key : new ArrayList<>(sMap.keySet())) {
            cancelDisposable(key);
        }
    }

    public void cancelDisposable(String tag) {
        if (sMap.isEmpty()) {
            return;
        }
        Disposable disposable = sMap.get(tag);
        if (disposable == null) {
            return;
        }

        disposable.dispose();
        sMap.remove(tag);
    }

    /**
     * 移除所有订阅
     */
    public void removeAllDisposable() {
        if (!sMap.isEmpty()) {
            sMap.clear();
        }
    }

    /**
     * 移除某个TAG订阅
     *
     * @param tag tag
     */
    public void removeDisposable(String tag) {
        if (!sMap.isEmpty()) {
            sMap.remove(tag);
        }
    }
}

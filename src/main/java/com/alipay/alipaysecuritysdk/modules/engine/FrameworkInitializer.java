/*
 * Starts the native framework through ScpManager.initialize when the global switch
 * "edge_scp_framework_init" is not "1". The synchronized initOnce keeps a flag so that later init
 * calls on the same instance return 0 without starting it again.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;

public class FrameworkInitializer {
    private static FrameworkInitializer instance = null;
    private boolean initialized = false;

    private FrameworkInitializer() {}

    public static FrameworkInitializer getInstance() {
        if (instance == null) {
            synchronized (FrameworkInitializer.class) {
                if (instance == null) {
                    instance = new FrameworkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * The flag is set only after initialize returns; if it throws, the flag stays false and the
     * next init call tries again.
     */
    private synchronized int initOnce() {
        if (initialized) {
            return 0;
        }

        ScpManager.initialize();
        initialized = true;
        return 0;
    }

    public final int init() {
        String initSwitch = GlobalConfig.getGlobalSwitch("edge_scp_framework_init");
        boolean isSwitchEnabled = (initSwitch != null && initSwitch.equals("1"));
        if (isSwitchEnabled) {
            return 0;
        }

        return initOnce();
    }
}

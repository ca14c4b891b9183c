package com.valdenix.hcesdk.appinfo;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 应用信息提供者接口
 */
public interface AppInfoProvider {
    /**
     * 提供应用基础信息
     * @return 应用信息（更新标识）
     */
    @NotNull
    Map<String, Object> provideInfo();
}

/*
 * Contract for registering a module and listing installed modules, each given an Android context.
 */
package com.valdenix.hcesdk.modules;

import android.content.Context;

import java.util.List;

public interface ModuleRegistry {
    void registerModule(Context context);

    List<ModuleInfo> getInstalledModules(Context context);
}

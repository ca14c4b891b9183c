// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): the per-session service registry, with the built-in services registered at creation.
package com.alipay.mobile.security.bio.service;

import android.content.Context;

import com.alipay.mobile.security.bio.service.local.apsecurity.ApSecurityService;
import com.alipay.mobile.security.bio.service.local.monitorlog.MonitorLogService;
import com.ap.drabelio.hot.reload.ViewLoadService;

import java.util.HashMap;
import java.util.Map;

public class BioServiceManager {
    private static BioServiceManager currentInstance;
    private static final Map<Class<?>, Object> localServices = new HashMap<>();

    private final Context context;
    private final Map<String, BioService> services = new HashMap<>();

    private BioServiceManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /** Starts a session; it becomes the current instance. */
    public static synchronized BioServiceManager createInstance(Context context) {
        destroyInstance();
        BioServiceManager manager = new BioServiceManager(context);
        currentInstance = manager;
        manager.putBioService(BioAppManager.class.getName(), BioAppManager.class);
        manager.putBioService(BioUploadService.class.getName(), BioUploadService.class);
        manager.putBioService(ZimRecordService.class.getName(), ZimRecordService.class);
        manager.putBioService(ApSecurityService.class.getName(), ApSecurityService.class);
        manager.putBioService(MonitorLogService.class.getName(), MonitorLogService.class);
        manager.putBioService(ViewLoadService.class.getName(), ViewLoadService.class);
        return manager;
    }

    public static synchronized void destroyInstance() {
        if (currentInstance == null) return;
        for (BioService service : currentInstance.services.values()) service.onDestroy();
        currentInstance = null;
    }

    public static synchronized BioServiceManager getCurrentInstance() {
        return currentInstance;
    }

    /** A process-wide service usable without a session; one instance per class. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getLocalService(Context context, Class<T> clazz) {
        Object service = localServices.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                return null;
            }
            if (service instanceof BioService) ((BioService) service).mContext = context.getApplicationContext();
            localServices.put(clazz, service);
        }
        return (T) service;
    }

    public Context getBioApplicationContext() {
        return context;
    }

    /** The service registered under the class's name, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getBioService(Class<T> clazz) {
        return (T) services.get(clazz.getName());
    }

    /** Creates the service, runs its onCreate and registers it under name, replacing any earlier one. */
    public synchronized <T extends BioService> T putBioService(String name, Class<T> clazz) {
        T service;
        try {
            service = clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
        service.mContext = context;
        BioService old = services.put(name, service);
        if (old != null) old.onDestroy();
        service.onCreate(this);
        return service;
    }
}

package com.lorvatia.xmarketing.net;

import com.valdenix.hcesdk.dm.b;
import com.valdenix.hcesdk.hm.k;
import com.valdenix.hcesdk.hm.p;
import com.valdenix.hcesdk.nm.a;
import com.valdenix.hcesdk.wl.d;
import com.valdenix.hcesdk.wl.g;
import com.valdenix.hcesdk.wl.l;

import java.util.Objects;

public class BaseLoader {
    public String TAG = BaseLoader.class.getSimpleName();

    // 指定订阅、取消订阅和观察所在的调度器
    public <T> g<T> observe(g<T> ob) {
        l subscribeScheduler = a.a_4;
        g<T> subscribed = ob.f(subscribeScheduler);
        p unsubscribed = new p<>(subscribed, subscribeScheduler);
        l observeScheduler = com.valdenix.hcesdk.xl.a.a_4;
        Objects.requireNonNull(observeScheduler, "scheduler == null");
        int bufferSize = d.a;
        b.b(bufferSize, "bufferSize");
        return new k<>(unsubscribed, observeScheduler, false, bufferSize);
    }
}

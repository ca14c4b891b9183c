/*
 * Singleton that serves as a store mapper turning its input into a thrown StoreOpenException, and
 * as a filter passing only non-empty character sequences.
 */
package com.valdenix.hcesdk.callback;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.util.StrUtil;

import com.valdenix.hcesdk.errors.StoreOpenException;
import com.valdenix.hcesdk.storage.LocalEventStore;

public final class DbOpenErrorMapper implements Filter, LocalEventStore.Mapper {
    public static final DbOpenErrorMapper INSTANCE = new DbOpenErrorMapper();

    @Override
    public Object apply(Object o) {
        // Never returns normally; a non-Throwable input fails at this cast instead.
        Throwable cause = (Throwable) o;
        throw new StoreOpenException("Timed out while trying to open db.", cause);
    }

    @Override
    public boolean accept(Object o) {
        return StrUtil.isNotEmpty((CharSequence) o);
    }
}

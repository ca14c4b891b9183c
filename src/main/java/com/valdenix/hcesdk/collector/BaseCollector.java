/*
 * Abstract log provider that keeps the InfoSource given to its constructor in the public field
 * source.
 */
package com.valdenix.hcesdk.collector;

import com.valdenix.hcesdk.logging.LogEvent;

public abstract class BaseCollector<T extends LogEvent> implements LogProvider<T> {
    public InfoSource source;

    public BaseCollector(InfoSource infoSource) {
        this.source = infoSource;
    }
}

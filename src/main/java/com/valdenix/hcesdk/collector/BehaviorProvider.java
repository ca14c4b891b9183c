/*
 * Formats one log event into a single comma-separated text line that starts with "D-VM" and ends
 * with "$$". collect writes a local timestamp, app and build details, the event name and
 * parameters, connection type, locale, CPU count and top frequency, total memory in MB, the
 * BehaviorConfig properties and the screen size, with fixed placeholder fields in between.
 * setListener must be called first, since collect reads the context and app ID from the
 * LogManager, and the source must be a BehaviorConfig. Connection type, CPU frequency and memory
 * are cached in static fields of other classes and shared by all instances.
 */
package com.valdenix.hcesdk.collector;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.valdenix.hcesdk.device.CpuInfo;
import com.valdenix.hcesdk.event.EventRecord;
import com.valdenix.hcesdk.event.common.CommonFields;
import com.valdenix.hcesdk.logging.LogEvent;
import com.valdenix.hcesdk.logging.LogManager;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.util2.LogConfigUploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public class BehaviorProvider extends BaseCollector {
    /**
     * Set by setListener; collect reads the context and the app ID from it.
     */
    public LogManager listener;

    public BehaviorProvider(InfoSource infoSource) {
        super(infoSource);
    }

    @Override
    public InfoPayload collect(LogEvent logEvent) {
        InfoPayload payload2 = new InfoPayload();
        // Another LogEvent type here causes a ClassCastException.
        EventRecord payload = (EventRecord) logEvent;
        // Each appendValue adds its own leading comma, so the first field follows "D-VM" after a
        // comma.
        StringBuilder bean = StringHelper.builderOf("D-VM");
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Builds a zero-padded local timestamp "yyyy-MM-dd HH:mm:ss.SSS"; Calendar months are
        // 0-based, hence the +1 below.
        StringBuilder append = new StringBuilder();
        int tmpValue1 = calendar.get(Calendar.YEAR);
        int tmpValue2 = calendar.get(Calendar.MONTH) + 1;
        int tmpValue3 = calendar.get(Calendar.DATE);
        int tmpValue4 = calendar.get(Calendar.HOUR_OF_DAY);
        int tmpValue5 = calendar.get(Calendar.MINUTE);
        int tmpValue6 = calendar.get(Calendar.SECOND);
        int tmpValue7 = calendar.get(Calendar.MILLISECOND);

        append.append(tmpValue1).append('-');
        if (tmpValue2 < 10) {
            append.append('0');
        }
        append.append(tmpValue2).append('-');

        if (tmpValue3 < 10) {
            append.append('0');
        }
        append.append(tmpValue3).append(' ');

        if (tmpValue4 < 10) {
            append.append('0');
        }
        append.append(tmpValue4).append(':');

        if (tmpValue5 < 10) {
            append.append('0');
        }
        append.append(tmpValue5).append(':');

        if (tmpValue6 < 10) {
            append.append('0');
        }
        append.append(tmpValue6).append('.');

        // Milliseconds need three digits: below 100 gets one zero and below 10 a second, so 7
        // becomes "007" and 45 becomes "045".
        if (tmpValue7 < 100) {
            append.append('0');
        }
        if (tmpValue7 < 10) {
            append.append('0');
        }
        String m = append.append(tmpValue7).toString();
        appendValue(bean, m);
        LogManager logManager = this.listener;
        appendValue(bean, ((CommonFields) null).info.deviceId);
        appendValue(bean, logManager.appenderFactory.appId);
        appendValue(bean, "2");
        appendValue(bean, ((CommonFields) null).info.version);
        // Each "-" keeps an empty position so later fields stay at the same index.
        appendValue(bean, "-");
        appendValue(bean, ((CommonFields) null).info.channel);
        appendValue(bean, "event");
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, payload.name);
        appendValue(bean, "2");
        appendValue(bean, ((CommonFields) null).info.userId);
        appendValue(bean, "c");
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, "-");
        // The event parameters fill one field, written by appendMap as key=value pairs joined by
        // '^'.
        appendMap(bean, payload.params);
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, ((CommonFields) null).info.version);
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, "-");
        appendValue(bean, "1000");
        String mobileSystem = Build.MODEL;
        appendValue(bean, mobileSystem);
        String systemVersion = Build.VERSION.RELEASE;
        appendValue(bean, systemVersion);

        // The connection type is cached and refreshed at most every 5 seconds
        Context context = this.listener.context;
        long uptime = SystemClock.uptimeMillis();
        // Refreshes when the cached value is more than 5000 ms of uptime old: after a read at
        // 10000, a call at 14000 reuses it and one at 16000 reads again.
        if (uptime - LogConfigUploader.connTypeTime > 5000L) {
            LogConfigUploader.connType = LogConfigUploader.readConnType(context);
            LogConfigUploader.connTypeTime = uptime;
        }
        // An empty or "unknown" value is re-read at once regardless of age, so a missing
        // connection type is retried on every record.
        if (TextUtils.isEmpty(LogConfigUploader.connType) || "unknown".equals(LogConfigUploader.connType)) {
            LogConfigUploader.connType = LogConfigUploader.readConnType(context);
            LogConfigUploader.connTypeTime = uptime;
        }
        // If the read still yields nothing, "unknown" is stored so the field is not empty.
        if (TextUtils.isEmpty(LogConfigUploader.connType)) {
            LogConfigUploader.connType = "unknown";
        }
        appendValue(bean, LogConfigUploader.connType);
        String appId = this.listener.appenderFactory.appId;
        appendValue(bean, appId);
        appendValue(bean, "-");
        Objects.requireNonNull(this.listener);
        appendValue(bean, Locale.getDefault().toString());
        appendValue(bean, "-");
        String cpuCount = String.valueOf(CpuInfo.getCpuCount());
        appendValue(bean, cpuCount);

        // -100 means not read yet, -1 means unavailable
        int maxFreq = CpuInfo.maxFreqKhz;
        if (maxFreq != -1) {
            if (maxFreq == -100) {
                // The lazy read runs under the CpuInfo class lock because its result goes into a
                // static field shared by all callers.
                synchronized (CpuInfo.class) {
                    try {
                        for (int i = 0; i < CpuInfo.getCpuCount(); i++) {
                            // Keeps the highest cpuinfo_max_freq over all cores, in kHz; cores
                            // without the file are skipped.
                            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
                            if (file.exists()) {
                                byte[] buffer = new byte[128];
                                FileInputStream stream = new FileInputStream(file);
                                try {
                                    stream.read(buffer);
                                    int length;
                                    for (length = 0; Character.isDigit(buffer[length]) && length < 128; length++) {
                                    }
                                    // Only the leading digits are parsed, dropping the trailing
                                    // newline, so "2400000\n" gives 2400000.
                                    Integer freq = Integer.parseInt(new String(buffer, 0, length));
                                    if (freq.intValue() > CpuInfo.maxFreqKhz) {
                                        CpuInfo.maxFreqKhz = freq;
                                    }
                                } catch (NumberFormatException e) {
                                    // not a number, skip this core
                                } finally {
                                    try {
                                        stream.close();
                                    } catch (Throwable ignored) {
                                    }
                                }
                            }
                        }
                        // If no core file gave a value, falls back to the "cpu MHz" entry of
                        // /proc/cpuinfo, multiplied by 1000 to match kHz.
                        if (CpuInfo.maxFreqKhz == -100) {
                            FileInputStream stream = new FileInputStream("/proc/cpuinfo");
                            try {
                                int freq = CpuInfo.readValue("cpu MHz", stream) * 1000;
                                if (freq > CpuInfo.maxFreqKhz) {
                                    CpuInfo.maxFreqKhz = freq;
                                }
                            } finally {
                                try {
                                    stream.close();
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    } catch (IOException e) {
                        // An I/O failure marks the frequency unavailable so later calls skip the
                        // read.
                        CpuInfo.maxFreqKhz = -1;
                    }
                }
            }
            maxFreq = CpuInfo.maxFreqKhz;
        }
        // Reported in MHz: 2400000 kHz becomes 2400; unavailable or non-positive values become -1.
        String cpuFrequency = String.valueOf(maxFreq != -1 && maxFreq > 0 ? maxFreq / 1000 : -1);
        appendValue(bean, cpuFrequency);

        long totalMem = CpuInfo.totalMem;
        if (totalMem != -1L) {
            // Total memory uses the same -100 and -1 markers and is read once from
            // ActivityManager.
            if (totalMem == -100L) {
                synchronized (CpuInfo.class) {
                    try {
                        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
                        CpuInfo.totalMem = memoryInfo.totalMem;
                    } catch (Throwable e) {
                        CpuInfo.totalMem = -1L;
                    }
                }
            }
            totalMem = CpuInfo.totalMem;
        }
        // Bytes to MB: 4294967296 / 1048576 = 4096; unavailable becomes -1.
        String totalMemory = String.valueOf(totalMem != -1L && totalMem > 0L ? totalMem / 1048576L : -1L);
        appendValue(bean, totalMemory);
        // The BehaviorConfig properties fill one field, encoded like the event parameters.
        BehaviorConfig fields = (BehaviorConfig) this.source;
        appendMap(bean, fields.properties);
        appendValue(bean, "-");

        int width = this.listener.context.getResources().getDisplayMetrics().widthPixels;
        int height = this.listener.context.getResources().getDisplayMetrics().heightPixels;
        StringBuilder sb = new StringBuilder();
        // Screen size as width*height in pixels, e.g. "1080*2340".
        appendValue(bean, sb.append(width).append("*").append(height).toString());
        appendValue(bean, "-");
        appendValue(bean, "-");

        // Closes the record with "$$" directly, without a comma before it.
        bean.append("$$");
        payload2.data = bean.toString();
        return payload2;
    }

    /**
     * Must run before collect, which reads the context and appId from this LogManager.
     */
    @Override
    public void setListener(LogManager logManager) {
        this.listener = logManager;
    }

    /**
     * Adds a comma and then the value with commas turned into spaces, so "a,b" yields ",a b" and
     * null yields just ",".
     */
    public final StringBuilder appendValue(StringBuilder logBuilder, String fieldValue) {
        logBuilder.append(',');
        if (fieldValue != null) {
            logBuilder.append(fieldValue.replace(',', ' '));
        }
        return logBuilder;
    }

    public final StringBuilder appendMap(StringBuilder logBuilder, Map<String, String> map) {
        logBuilder.append(',');
        // A null or empty map still adds its comma, keeping the field count fixed.
        if (map != null && map.size() != 0) {
            boolean first = true;

            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Null values become empty strings; entries with a null key are skipped.
                if (value == null) {
                    value = "";
                }
                if (key != null) {
                    // "\r\n" is replaced before "\n" and "\r" so it yields one "###" rather than
                    // two, keeping the record on one line.
                    if (!TextUtils.isEmpty(value)) {
                        String valueNoRN = value.replace("\r\n", "###");
                        String value1 = valueNoRN.replace("\n", "###");
                        value = value1.replace("\r", "###");
                    }
                    if (first) {
                        first = false;
                    } else {
                        logBuilder.append('^');
                    }
                    // Keys lose ',', '^' and '=', values lose ',' and '^'; so {x=a,b, y=c} gives
                    // ",x=a b^y=c" in map iteration order.
                    logBuilder.append(key.replace(',', ' ').replace('^', ' ').replace('=', ' '));
                    logBuilder.append('=');
                    logBuilder.append(value.replace(',', ' ').replace('^', ' '));
                }
            }
        }
        return logBuilder;
    }
}

/*
 * Base type pairing a label with a ReportMode; its nested NamedValue wraps one fixed string as a
 * Marker.
 */
package com.valdenix.hcesdk.report;

import com.valdenix.hcesdk.marker2.Marker;

public abstract class ReportSetting {
    public ReportMode reportMode;
    public String label;
    public ReportSetting(String label, ReportMode reportMode){
        this.reportMode=reportMode;
        this.label=label;
    }


    public static class NamedValue implements Marker {

        public NamedValue(String value){
            this.value=value;
        }
        public final String value;
    }
}

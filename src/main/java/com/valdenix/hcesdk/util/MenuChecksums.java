/*
 * One process-wide map; storing a repeated module code replaces its earlier checksum.
 */
package com.valdenix.hcesdk.util;

import java.util.HashMap;
import java.util.Map;

/** Latest checksum of each web module (bsncode -> chksum) from MenuAction.getMenuInf.do. */
public class MenuChecksums {
    public static Map<String, String> checksums = new HashMap<>();
}

package com.obrarel.ekyc110.faceliveness;

/**
 * The switch tables of FaceLiveness under the name FaceLivenessFrameListener uses.
 */
public class FaceLiveness$SwitchMap {
    public static final int[] resultIndexMap = FaceLiveness.FaceLivenessSwitchMap.resultIndexMap;
    public static final int[] stateIndexMap = FaceLiveness.FaceLivenessSwitchMap.stateIndexMap;
}

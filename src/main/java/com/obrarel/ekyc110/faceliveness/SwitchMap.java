package com.obrarel.ekyc110.faceliveness;

import com.valdenix.hcesdk.common.CommonUtils;
import com.valdenix.hcesdk.util.BitFlags;

/**
 * Lookup tables that map enum ordinals to switch cases.
 */
public class SwitchMap {
  public static final int[] stateSwitchMap =
      new int[CommonUtils.getTableTen().length];

  static { try { stateSwitchMap[BitFlags.ordinal(1)] = 1; } catch (NoSuchFieldError e) {} }

  static { try { stateSwitchMap[BitFlags.ordinal(3)] = 2; } catch (NoSuchFieldError e) {} }

  static { try { stateSwitchMap[BitFlags.ordinal(4)] = 3; } catch (NoSuchFieldError e) {} }

  static { try { stateSwitchMap[BitFlags.ordinal(5)] = 4; } catch (NoSuchFieldError e) {} }

  /**
   * The size is the five face states (faceStatus 1 to 5), while the indices come from BitFlags. Every ordinal used
   * must be below that length.
   */
  public static final int[] faceSwitchMap =
      new int[BitFlags.ofSize(5).length];

  static { try { faceSwitchMap[BitFlags.ordinal(4)] = 1; } catch (NoSuchFieldError e) {} }

  static { try { faceSwitchMap[BitFlags.ordinal(5)] = 2; } catch (NoSuchFieldError e) {} }

  static { try { faceSwitchMap[BitFlags.ordinal(2)] = 3; } catch (NoSuchFieldError e) {} }

  static { try { faceSwitchMap[BitFlags.ordinal(3)] = 4; } catch (NoSuchFieldError e) {} }
}

/*
 * Holds six distinct int ids for xml entries, ascending from 2131951618. As compile-time
 * constants, they are copied into callers until those callers are recompiled.
 */
package com.obrarel.ekyc110;

public final class R$xml {
   public static final int file_paths = 2131951618;
   public static final int standalone_badge = 2131951625;
   public static final int standalone_badge_gravity_bottom_end = 2131951626;
   public static final int standalone_badge_gravity_bottom_start = 2131951627;
   public static final int standalone_badge_gravity_top_start = 2131951628;
   public static final int standalone_badge_offset = 2131951629;

   private R$xml() {}
}

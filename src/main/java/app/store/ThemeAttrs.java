/*
 * Exposes one static array of five fixed integer ids to callers.
 */
package app.store;

public final class ThemeAttrs {
   public static final int[] ATTRS = new int[]{2130968902, 2130969061, 2130969063, 2130969561, 2130969562};
}

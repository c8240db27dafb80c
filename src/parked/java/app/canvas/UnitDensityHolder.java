/*
 * Holds one shared value built once from x0.f_2.a(1.0F, 1.0F).
 */
package app.canvas;

public abstract class UnitDensityHolder {
  public static final x0.d_2 unitDensity = x0.f_2.a(1.0F, 1.0F);
  
  public static final x0.d_2 getUnitDensity() {
    return unitDensity;
  }
}

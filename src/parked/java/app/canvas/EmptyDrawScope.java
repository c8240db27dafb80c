/*
 * A single shared ForegroundTracker built with a null constructor argument.
 */
package app.canvas;

public final class EmptyDrawScope extends ForegroundTracker {
  public static final EmptyDrawScope INSTANCE = new EmptyDrawScope();
  
  public EmptyDrawScope() {
    super(null);
  }
}

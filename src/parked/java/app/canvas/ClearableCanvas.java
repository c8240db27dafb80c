/*
 * Extends CanvasScope with one extra operation, reset(), which takes no arguments.
 */
package app.canvas;

public interface ClearableCanvas extends CanvasScope {
  void reset();
}

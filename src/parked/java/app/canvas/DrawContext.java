/*
 * Gives drawing code one canvas, one transform, and a size it can both read and replace.
 */
package app.canvas;

import androidx.compose.ui.graphics.d1_2;

public interface DrawContext {
  d1_2 getCanvas();
  
  long getSize();
  
  DrawTransform getTransform();
  
  void setSize(long size);
}

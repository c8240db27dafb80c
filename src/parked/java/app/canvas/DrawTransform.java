/*
 * Declares the clipping and transform operations that CanvasAdapters implements, plus static
 * helpers that fill in default arguments before forwarding.
 */
package app.canvas;

import androidx.compose.ui.graphics.j2_2;
import androidx.compose.ui.graphics.k1_2;

public interface DrawTransform {
  void clipPath(j2_2 path, int clipOp);
  
  void clipRect(float left, float top, float right, float bottom, int clipOp);
  
  void inset(float left, float top, float right, float bottom);
  
  void rotate(float degrees, long pivot);
  
  void scale(float scaleX, float scaleY, long pivot);
  
  void transform(float[] matrix);
  
  void translate(float left, float top);
  
  // Fills in the default arguments whose bits are set in the mask.
  static void clipPath(DrawTransform transform, j2_2 path, int clipOp, int mask, Object marker) {
    // A non-null marker always throws, before any default is applied.
    if (marker != null)
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clipPath-mtrdD-E"); 
    // Bit 0x2 replaces whatever clipOp was passed with k1_2.a.b().
    if ((mask & 0x2) != 0)
      clipOp = k1_2.a.b(); 
    transform.clipPath(path, clipOp);
  }
  
  // Fills in the default arguments whose bits are set in the mask.
  static void translate(DrawTransform transform, float left, float top, int mask, Object marker) {
    if (marker != null)
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: translate"); 
    // Mask 0x1 zeroes only left, 0x2 only top, and 0x3 both; for example, translate(t, 7, 9, 0x1,
    // null) ends as t.translate(0, 9).
    if ((mask & 0x1) != 0)
      left = 0.0F; 
    if ((mask & 0x2) != 0)
      top = 0.0F; 
    transform.translate(left, top);
  }
}

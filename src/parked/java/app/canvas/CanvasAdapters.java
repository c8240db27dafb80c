/*
 * Builds a DrawTransform that forwards every call to whatever canvas the given DrawContext returns
 * at that moment, fetching it afresh on each call. Only inset also changes the context, by
 * replacing its stored size.
 */
package app.canvas;

import androidx.compose.ui.graphics.d1_2;
import androidx.compose.ui.graphics.j2_2;

import f0.l_2;
import f0.m_2;

public abstract class CanvasAdapters {
  /**
   * Returns exactly what createTransform builds for the same context.
   */
  public static final DrawTransform transformOf(final DrawContext context) {
    return createTransform(context);
  }
  
  public static final DrawTransform createTransform(final DrawContext context) {
    return new DrawTransform() {
        @Override
        public void clipPath(j2_2 path, int clipOp) {
          context.getCanvas().c(path, clipOp);
        }
        
        @Override
        public void clipRect(float left, float top, float right, float bottom, int clipOp) {
          context.getCanvas().b(left, top, right, bottom, clipOp);
        }
        
        @Override
        public void inset(float left, float top, float right, float bottom) {
          d1_2 canvas = context.getCanvas();
          DrawContext drawContext = context;
          // left+right and top+bottom are taken from the two parts of the current size: insets 10,
          // 5, 10, 5 on parts 100 and 50 give 80 and 40, and the origin then moves by (10, 5).
          long insetSize = m_2.a(l_2.i(getSize()) - (right + left), l_2.g(getSize()) - (bottom + top));
          // The check runs before setSize, so an inset that is too large throws and leaves the
          // context untouched.
          if (!(l_2.i(insetSize) >= 0.0F) || !(l_2.g(insetSize) >= 0.0F))
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero".toString()); 
          drawContext.setSize(insetSize);
          canvas.d(left, top);
        }
        
        @Override
        public void rotate(float degrees, long pivot) {
          d1_2 canvas = context.getCanvas();
          // Shifting by the pivot, rotating, then shifting back, using the same call that
          // translate() makes, turns the drawing about the pivot instead of the origin.
          canvas.d(f0.f_2.o(pivot), f0.f_2.p(pivot));
          canvas.h(degrees);
          canvas.d(-f0.f_2.o(pivot), -f0.f_2.p(pivot));
        }
        
        @Override
        public void scale(float scaleX, float scaleY, long pivot) {
          d1_2 canvas = context.getCanvas();
          // Uses the same pivot bracketing as rotate, so the pivot point stays fixed while
          // scaling.
          canvas.d(f0.f_2.o(pivot), f0.f_2.p(pivot));
          canvas.f(scaleX, scaleY);
          canvas.d(-f0.f_2.o(pivot), -f0.f_2.p(pivot));
        }
        
        @Override
        public void transform(float[] matrix) {
          context.getCanvas().q(matrix);
        }
        
        @Override
        public void translate(float left, float top) {
          context.getCanvas().d(left, top);
        }
        
        public long getSize() {
          return context.getSize();
        }
      };
  }
}

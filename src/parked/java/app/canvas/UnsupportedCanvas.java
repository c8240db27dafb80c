/*
 * Implements d1_2 with methods that each throw UnsupportedOperationException at once, keeping no
 * state and causing no side effects. A CanvasAdapters transform whose context returns this canvas
 * fails on the first canvas call of any operation.
 */
package app.canvas;

import androidx.compose.ui.graphics.a2_2;
import androidx.compose.ui.graphics.d1_2;
import androidx.compose.ui.graphics.h2_2;
import androidx.compose.ui.graphics.j2_2;

public final class UnsupportedCanvas implements d1_2 {
  /**
   * CanvasAdapters.clipRect reaches this directly.
   */
  @Override
  public void b(float left, float top, float right, float bottom, int clipOp) {
    throw new UnsupportedOperationException();
  }
  
  /**
   * CanvasAdapters.clipPath reaches this directly.
   */
  @Override
  public void c(j2_2 path, int clipOp) {
    throw new UnsupportedOperationException();
  }
  
  /**
   * CanvasAdapters calls this first in translate, rotate and scale, so each of those fails here.
   * inset reaches it only after its size check passes and setSize has already run.
   */
  @Override
  public void d(float dx, float dy) {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Never reached through CanvasAdapters.scale, because the shift made before it has already
   * thrown.
   */
  @Override
  public void f(float scaleX, float scaleY) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void g(long start, long end, h2_2 paint) {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Never reached through CanvasAdapters.rotate, because the shift made before it has already
   * thrown.
   */
  @Override
  public void h(float degrees) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void i(float left, float top, float right, float bottom, h2_2 paint) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void k(a2_2 image, long srcOffset, long srcSize, long dstOffset, long dstSize, h2_2 paint) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void l(a2_2 image, long offset, h2_2 paint) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void o() {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void p() {
    throw new UnsupportedOperationException();
  }
  
  /**
   * CanvasAdapters.transform reaches this directly.
   */
  @Override
  public void q(float[] matrix) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void r(j2_2 path, h2_2 paint) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void s(f0.h_2 bounds, h2_2 paint) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void t() {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void u(long center, float radius, h2_2 paint) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void w(float left, float top, float right, float bottom, float startAngle, float sweepAngle, boolean useCenter, h2_2 paint) {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void x() {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public void y(float left, float top, float right, float bottom, float radiusX, float radiusY, h2_2 paint) {
    throw new UnsupportedOperationException();
  }
}

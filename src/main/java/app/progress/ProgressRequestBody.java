/*
 * Wraps an OkHttp request body so that writing it reports upload progress to an optional listener.
 * writeTo either hands the sink straight to the delegate or wraps it with wrapSink. The wrapping
 * sink counts bytes and computes whole percentages against the delegate's length. Rising
 * percentages pass through notifyProgress and dispatchProgress to the listener.
 */
package app.progress;

import java.io.IOException;

import listener.Continuation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
  public final RequestBody delegate;
  
  /**
   * May be null, and then dispatchProgress drops every report.
   */
  public final Continuation listener;
  
  public ProgressRequestBody(RequestBody delegate, Continuation listener) {
    this.delegate = delegate;
    this.listener = listener;
  }
  
  public final void dispatchProgress(int percent, long bytesWritten, long totalBytes) {
    if (this.listener == null)
      return; 
    this.listener.onProgress(percent, bytesWritten, totalBytes);
  }
  
  public static void notifyProgress(ProgressRequestBody body, int percent, long bytesWritten, long totalBytes) {
    body.dispatchProgress(percent, bytesWritten, totalBytes);
  }
  
  public final Sink wrapSink(Sink sink) {
    return new ForwardingSink(sink) {
        // The counters live in each wrapper, and writeTo builds a new wrapper on every call, so
        // each write of the body starts again from zero.
        public long bytesWritten = 0L;
        
        // Stays at zero until the first write asks the delegate for its length; if the delegate
        // answers zero, the next write asks again.
        public long contentLength = 0L;
        
        // Starts at zero, so a 0% report is never sent.
        public int lastPercent;
        
        // Reports progress only when the whole percentage grows.
        @Override
        public void write(Buffer source, long byteCount) throws IOException {
          super.write(source, byteCount);
          if (this.contentLength == 0L)
            this.contentLength = ProgressRequestBody.this.contentLength(); 
          this.bytesWritten += byteCount;
          long value = this.bytesWritten;
          long total = this.contentLength;
          // With a length of 1000, a first write of 4 bytes gives 0 and sends nothing, and
          // reaching 10 bytes gives 1 and reports. A length of -1 makes every percent negative, so
          // nothing is ever reported.
          value = 100L * value / total;
          int percent = (int)value;
          if (percent > this.lastPercent) {
            this.lastPercent = percent;
            ProgressRequestBody.notifyProgress(ProgressRequestBody.this, percent, this.bytesWritten, this.contentLength);
          } 
        }
      };
  }
  
  @Override
  public long contentLength() throws IOException {
    return this.delegate.contentLength();
  }
  
  @Override
  public MediaType contentType() {
    return this.delegate.contentType();
  }
  
  public RequestBody getDelegate() {
    return this.delegate;
  }
  
  // Buffers and the Android Studio network profiler's stream get the body without progress tracking.
  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    if (sink instanceof Buffer || sink.toString().contains("com.android.tools.profiler.support.network.HttpTracker$OutputStreamTracker")) {
      this.delegate.writeTo(sink);
      return;
    } 
    sink = Okio.buffer(wrapSink(sink));
    this.delegate.writeTo(sink);
    // Closing flushes any bytes still held in the buffer through the counting sink, then closes
    // the sink that was passed in.
    sink.close();
  }
}

package com.valdenix.hcesdk.http22;

import java.io.Closeable;
import java.io.IOException;

/**
 * Reads transport frames for streams of different types.
 */
public interface FrameReader extends Closeable {

  /**
   * 读取连接前言
   */
  void readPreface() throws IOException;

  /**
   * 处理下一帧
   */
  boolean nextFrame(Handler handler) throws IOException;

  /**
   * Callback target passed to nextFrame; it declares no methods yet.
   */
  interface Handler {
  }
}

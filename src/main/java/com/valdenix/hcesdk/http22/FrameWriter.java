package com.valdenix.hcesdk.http22;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.Buffer;

/**
 * Writes transport frames for streams of different types.
 */
public interface FrameWriter extends Closeable {
  /**
   * 数据帧的最大长度
   */
  int maxDataLength();

  /**
   * 发送连接前言
   */
  void connectionPreface() throws IOException;

  /**
   * 确认对端的设置
   */
  void ackSettings(Settings peerSettings) throws IOException;

  /**
   * 发送 PING 帧
   * @param ack 是否是一个 Ack 回复
   */
  void ping(boolean ack, int payload1, int payload2) throws IOException;

  /**
   * Pushes buffered frames to the transport; frames written before this call may not have been
   * sent yet.
   */
  void flush() throws IOException;

  /**
   * 发送设置帧
   */
  void settings(Settings settings) throws IOException;

  /**
   * 发送头帧
   */
  void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
               List<Header> headerBlock) throws IOException;

  /**
   * 发送数据帧
   */
  void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

  /**
   * 发送 RST_STREAM 帧
   */
  void rstStream(int streamId, ErrorCode errorCode) throws IOException;

  /**
   * 发送 goAway 帧
   */
  void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

  /**
   * 发送窗口更新帧
   */
  void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
}

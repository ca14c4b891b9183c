/*
 * Draws a quad that covers all of clip space. The constructor writes four corner points into a
 * float buffer, and draw renders them as a triangle strip. draw binds no attribute itself, so the
 * caller has to bind getVertexBuffer before drawing.
 */
package com.valdenix.hcesdk.gl;

import android.opengl.GLES20;

import com.valdenix.hcesdk.buffers.FloatBufferFactory;
import com.valdenix.hcesdk.glutil.GlLogger;

import java.nio.FloatBuffer;

import org.jetbrains.annotations.NotNull;

/**
 * 全屏显示
 */
public class FullScreenQuad extends ComponentDrawable {

    /** 默认顶点数据
     * 顶点数量占2 * 4=8个，其中分量占2
     */
    @Deprecated
    @NotNull
    public static final float[] defaultVertices = new float[] {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
    };

    /**
     * 顶点数据缓冲区，包含两个分量，用于确定顶点的位置（范围在-1、1之间）
     */
    @NotNull
    public FloatBuffer buffer;

    public FullScreenQuad() {
        super();
        buffer = FloatBufferFactory.allocate(defaultVertices.length);
        // 写入顶点
        buffer.put(defaultVertices);
        // 清空指针
        buffer.clear();
    }

    @Override
    public void draw() {
        GlLogger.log("glDrawArrays start");
        // After clear the limit is 8 floats, and 8 divided by componentCount 2 gives 4 vertices.
        // GL_TRIANGLE_STRIP turns these into two triangles covering the screen.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, buffer.limit() / componentCount);
        GlLogger.log("glDrawArrays end");
    }

    @NotNull
    @Override
    public FloatBuffer getVertexBuffer() {
        return buffer;
    }
}

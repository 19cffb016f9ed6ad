// Stand-in for PoseStack: a stack of joml matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
    /**
     * Each entry here is a single matrix, unlike the game's pairs of pose and normal matrices.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Matrix4f()); }
    public Matrix4f pose() { return stack.peek(); }
    public void m_85836_() { stack.push(new Matrix4f(stack.peek())); }
    public void m_85849_() { stack.pop(); }
    public void m_252880_(float x, float y, float z) { stack.peek().translate(x, y, z); }
    public void m_85841_(float x, float y, float z) { stack.peek().scale(x, y, z); }
}

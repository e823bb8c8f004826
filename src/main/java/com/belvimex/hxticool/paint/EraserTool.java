package com.belvimex.hxticool.paint;

/**
 * 橡皮擦：以共享画笔画出轨迹，选用时画笔被设为白色和橡皮擦粗细（PaintActivity、EraserSeekListener）
 */
public class EraserTool extends PenTool {
}

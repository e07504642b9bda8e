/*
 * Source-retained annotation holding the int codes 0 to 4 for vertical placement; the compiler
 * drops uses of it, and only the constant values remain.
 */
package com.mivarex.sharkman.weight.popwindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerticalPosition {
    // 垂直居中
    int CENTER = 0;
    // 垂直居上
    int ABOVE = 1;
    // 垂直居下
    int BELOW = 2;
    // 基于顶部对齐
    int ALIGN_TOP = 3;
    // 基于底部对齐
    int ALIGN_BOTTOM = 4;
}

/*
 * Source-retained annotation holding the int codes 0 to 4 for horizontal placement; the compiler
 * drops uses of it, and only the constant values remain.
 */
package com.mivarex.sharkman.weight.popwindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalPosition {
    // 水平居中
    int CENTER = 0;
    // 水平居左
    int LEFT = 1;
    // 水平居右
    int RIGHT = 2;
    // 基于左对齐
    int ALIGN_LEFT = 3;
    // 基于右对齐
    int ALIGN_RIGHT = 4;
}

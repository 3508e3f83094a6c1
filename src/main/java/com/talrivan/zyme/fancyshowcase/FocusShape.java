/*
 * Two focus shape choices: a circle or a rounded rectangle.
 */
package com.talrivan.zyme.fancyshowcase;

public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}

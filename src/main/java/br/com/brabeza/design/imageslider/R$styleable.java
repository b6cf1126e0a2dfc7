/*
 * Holds one int array of attribute resource IDs for a styleable.
 */
package br.com.brabeza.design.imageslider;

public final class R$styleable {
  public static final int[] ImageSlider = { 2130968652, 2130969357, 2130969395, 2130969749, 2130969937 };
}

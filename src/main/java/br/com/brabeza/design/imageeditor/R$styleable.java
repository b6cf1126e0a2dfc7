package br.com.brabeza.design.imageeditor;

public final class R$styleable {
  /**
   * Attribute ids passed to obtainStyledAttributes; each attribute is read by its index here, so
   * keep the order.
   */
  public static final int[] CropperView = { 2130969079, 2130969941 };

  public static final int[] GalleryEditor = { 2130969364, 2130969395, 2130969940, 2130969942 };
}

/*
 * Holds the attribute-id arrays for the styleable sets named DropDown through WMChip, which are
 * read when those views parse their layout attributes.
 */
package br.com.brabeza.design.components;

public final class R$styleable {
  /**
   * An entry's position in its array is the index used when reading the styled attribute, so the
   * entries must stay in this order.
   */
  public static final int[] DropDown = new int[] {
    0x0101000e, 0x01010150, 0x7f0401e9
  };
  public static final int[] InputText = new int[] {
    0x0101000e, 0x01010150, 0x01010160, 0x01010166, 0x01010220, 0x01010264, 0x7f0404ca
  };
  public static final int[] MarketReference = new int[] {
    0x7f040525, 0x7f040526
  };
  public static final int[] SelectionChipList = new int[] {
    0x01010436, 0x7f040521, 0x7f040523, 0x7f040557
  };
  public static final int[] WMButton = new int[] {
    0x7f0400c2, 0x7f0400c5, 0x7f0402c4, 0x7f040313, 0x7f0406d2
  };
  public static final int[] WMChip = new int[] {
    0x7f040108, 0x7f040271, 0x7f0406d3
  };
}

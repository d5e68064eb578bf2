package com.dalvenix.ecare_pro.chipWorkOur;

/**
 * Called once GetLayoutWidthInterfaceImplement has taken in (and measured) a list.
 */
public interface ChipSizeGetArrayListInterface {
    void taskCompleted();
}

package com.dalvenix.ecare_pro.listener;

/**
 * Tells a screen which item of a list was picked, and at which row.
 */
public interface IItemListener<T> {
    void onItemClick(T object, int pos);
}

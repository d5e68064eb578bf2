package com.dalvenix.ecare_pro.utils.swipeRefresh;

/**
 * The edge a refresh was pulled from.
 */
public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM
}

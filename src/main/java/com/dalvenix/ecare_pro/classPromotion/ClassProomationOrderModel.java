package com.dalvenix.ecare_pro.classPromotion;

/**
 * One way of ordering the promotion list (by id).
 */
public class ClassProomationOrderModel {
    public int id;
}

package com.dalvenix.ecare_pro.java_package.payment;

/**
 * List adapter of the fee-receipt screen's receipts.
 */
public class AdapterFeeReceipt {
}

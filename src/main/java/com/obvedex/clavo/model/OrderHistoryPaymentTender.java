/*
 * Declares no fields or methods and, unlike most models here, is not Serializable.
 */
package com.obvedex.clavo.model;

public class OrderHistoryPaymentTender {
}

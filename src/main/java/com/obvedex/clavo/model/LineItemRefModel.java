package com.obvedex.clavo.model;

/**
 * The {"id": ...} reference in a line item's "item" slot; the same shape as OrderRef_ItemIdModel,
 * which OrderDetailLineItems and OrderHistoryLineItemsModel use for that slot.
 */
public class LineItemRefModel extends OrderRef_ItemIdModel {
}

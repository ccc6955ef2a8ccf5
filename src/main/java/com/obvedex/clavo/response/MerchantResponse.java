/*
 * Holds a list of MerchantModel entries plus a single DefaultMerchantModel under account. The two
 * are independent fields, so either one may be set or null regardless of the other.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.DefaultMerchantModel;
import com.obvedex.clavo.model.MerchantModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantResponse implements Serializable {

    ArrayList<MerchantModel> elements;
    DefaultMerchantModel account;

    public DefaultMerchantModel getAccount() {
        return account;
    }

    public void setAccount(DefaultMerchantModel account) {
        this.account = account;
    }

    public ArrayList<MerchantModel> getElements() {
        return elements;
    }

    public void setElements(ArrayList<MerchantModel> elements) {
        this.elements = elements;
    }
}

/*
 * Static guest contact fields, shared process-wide and skipped by Java serialization.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class GuestAddressModel implements Serializable {

   public static String fName, lName, email, address, phone, city, state, zipcode;

}

/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class EmailAddressesModel implements Serializable {
}

/*
 * Serializable pair of start and end strings, readable through getters only.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class CommonDaysModel implements Serializable {

    String start, end;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}

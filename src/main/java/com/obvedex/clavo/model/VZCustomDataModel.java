/*
 * Extra item data as three read-only strings: estimated takeout time, description and the
 * hideInApp flag.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class VZCustomDataModel implements Serializable {

    String estimatedTakeoutTime, description, hideInApp;

    public String getEstimatedTakeoutTime() {
        return estimatedTakeoutTime;
    }

    public String getDescription() {
        return description;
    }

    public String getHideInApp() {
        return hideInApp;
    }
}

/*
 * A serializable holder for a list of SignUpModel entries, kept under the field name objects
 * rather than elements as in the other list holders here.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.SignUpModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SignUpResponse implements Serializable {

    ArrayList<SignUpModel> objects;

    public ArrayList<SignUpModel> getObjects() {
        return objects;
    }

    public void setObjects(ArrayList<SignUpModel> objects) {
        this.objects = objects;
    }
}

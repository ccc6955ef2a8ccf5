/*
 * Serializable customer profile holding the id, names, phone, email, two notification settings and
 * status, all as strings.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class CustomerProfileInfoModel implements Serializable {

    String _id, firstName, lastName, phone, email, emailNotification, pushNotification, status;

    /**
     * The id is read-only, as are phone and status. The names, email and the two notification
     * settings also have setters.
     */
    public String get_id() {
        return _id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The notification settings are held as strings, not booleans, so callers compare text values.
     */
    public String getEmailNotification() {
        return emailNotification;
    }

    public void setEmailNotification(String emailNotification) {
        this.emailNotification = emailNotification;
    }

    public String getPushNotification() {
        return pushNotification;
    }

    public void setPushNotification(String pushNotification) {
        this.pushNotification = pushNotification;
    }

    public String getStatus() {
        return status;
    }
}

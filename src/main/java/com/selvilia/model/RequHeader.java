/*
 * Holds a single session identifier string for a request header.
 */
package com.selvilia.model;

public class RequHeader {

    private String sesssion_id;

    public String getSesssion_id() {
        return sesssion_id;
    }

    public void setSesssion_id(String sesssion_id) {
        this.sesssion_id = sesssion_id;
    }
}

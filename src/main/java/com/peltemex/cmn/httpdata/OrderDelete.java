/*
 * Carries a single errorTime string through serialization, with a plain getter and setter and no
 * checks.
 */
package com.peltemex.cmn.httpdata;

import java.io.Serializable;

public class OrderDelete implements Serializable {

    private static final long serialVersionUID = 636797066146957319L;

    private String  errorTime;

    public String getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(String errorTime) {
        this.errorTime = errorTime;
    }

}

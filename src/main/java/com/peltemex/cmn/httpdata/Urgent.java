/*
 * Holds four string values, flag, message, moneyIndicator and price, which
 * AirportFlowerOrderDetail carries in its urgent field; each has a plain getter and setter.
 */
package com.peltemex.cmn.httpdata;

import java.io.Serializable;

public class Urgent implements Serializable {
    private static final long serialVersionUID = 9138939474091362552L;
    /**
     * flag is a String, not a boolean, and nothing here parses it, so callers must compare its
     * text.
     */
    private String flag;
    private String message;
    private String moneyIndicator;
    /**
     * price stays as text; no parsing or rounding happens here, and moneyIndicator is stored
     * beside it rather than inside it.
     */
    private String price;

    /**
     * @return flag;
     */
    public String getFlag() {
        return flag;
    }

    /**
     * @return message;
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return moneyIndicator;
     */
    public String getMoneyIndicator() {
        return moneyIndicator;
    }

    /**
     * @return price;
     */
    public String getPrice() {
        return price;
    }

    /**
     * @param flag
     *            要设置的 flag
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * @param message
     *            要设置的 message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param moneyIndicator
     *            要设置的 moneyIndicator
     */
    public void setMoneyIndicator(String moneyIndicator) {
        this.moneyIndicator = moneyIndicator;
    }

    /**
     * @param price
     *            要设置的 price
     */
    public void setPrice(String price) {
        this.price = price;
    }

}

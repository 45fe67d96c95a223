/*
 * A serializable bundle of strings describing a booking. It covers the airport, flight number and
 * date, origin and destination codes, receiver and contact details, payment type, prices, urgency,
 * invoice and card details, plus an AirportPickupFlight object. Every field has one plain getter
 * and one setter. No method checks or converts a value, so prices stay strings and any field may
 * be null.
 */
package com.talvonia.httpdata;

import java.io.Serializable;

public class AirportFlowerBookParameter
        implements Serializable
{
    /**
     * The fixed serialVersionUID keeps serialized forms readable across builds while the fields
     * stay compatible. Changing it makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = -3759189320453444870L;
    private String airportName;
    private String cardInfo;
    private String cardMsg;
    private String consume;
    private String contactPhone;
    private String destCode;
    /**
     * Serializing this object throws NotSerializableException at runtime unless the
     * AirportPickupFlight held here is Serializable or null, because the field is not transient.
     */
    private AirportPickupFlight flight;
    /**
     * flyDate and flyNo are stored apart from flight, and nothing here keeps them in step with it.
     */
    private String flyDate;
    private String flyNo;
    private String fromCode;
    private String hzCode;
    private String invoiceInfo;
    private String payType;
    private String proId;
    private String recvName;
    private String recvPhone;
    /**
     * totalPrice and urgentPrice are strings, so the caller must parse them before any sum or
     * comparison.
     */
    private String totalPrice;
    private String transactionId;
    private String urgent;
    private String urgentPrice;

    public String getAirportName()
    {
        return this.airportName;
    }

    public String getCardInfo()
    {
        return this.cardInfo;
    }

    public String getCardMsg()
    {
        return this.cardMsg;
    }

    public String getConsume()
    {
        return this.consume;
    }

    public String getContactPhone()
    {
        return this.contactPhone;
    }

    public String getDestCode()
    {
        return this.destCode;
    }

    public AirportPickupFlight getFlight()
    {
        return this.flight;
    }

    public String getFlyDate()
    {
        return this.flyDate;
    }

    public String getFlyNo()
    {
        return this.flyNo;
    }

    public String getFromCode()
    {
        return this.fromCode;
    }

    public String getHzCode()
    {
        return this.hzCode;
    }

    public String getInvoiceInfo()
    {
        return this.invoiceInfo;
    }

    public String getPayType()
    {
        return this.payType;
    }

    public String getProId()
    {
        return this.proId;
    }

    public String getRecvName()
    {
        return this.recvName;
    }

    public String getRecvPhone()
    {
        return this.recvPhone;
    }

    public String getTotalPrice()
    {
        return this.totalPrice;
    }

    public String getTransactionId()
    {
        return this.transactionId;
    }

    public String getUrgent()
    {
        return this.urgent;
    }

    public String getUrgentPrice()
    {
        return this.urgentPrice;
    }

    public void setAirportName(String paramString)
    {
        this.airportName = paramString;
    }

    public void setCardInfo(String paramString)
    {
        this.cardInfo = paramString;
    }

    public void setCardMsg(String paramString)
    {
        this.cardMsg = paramString;
    }

    public void setConsume(String paramString)
    {
        this.consume = paramString;
    }

    public void setContactPhone(String paramString)
    {
        this.contactPhone = paramString;
    }

    public void setDestCode(String paramString)
    {
        this.destCode = paramString;
    }

    /**
     * Stores the reference as given, so later changes to that flight object show through
     * getFlight.
     */
    public void setFlight(AirportPickupFlight paramAirportPickupFlight)
    {
        this.flight = paramAirportPickupFlight;
    }

    public void setFlyDate(String paramString)
    {
        this.flyDate = paramString;
    }

    public void setFlyNo(String paramString)
    {
        this.flyNo = paramString;
    }

    public void setFromCode(String paramString)
    {
        this.fromCode = paramString;
    }

    public void setHzCode(String paramString)
    {
        this.hzCode = paramString;
    }

    public void setInvoiceInfo(String paramString)
    {
        this.invoiceInfo = paramString;
    }

    public void setPayType(String paramString)
    {
        this.payType = paramString;
    }

    public void setProId(String paramString)
    {
        this.proId = paramString;
    }

    public void setRecvName(String paramString)
    {
        this.recvName = paramString;
    }

    public void setRecvPhone(String paramString)
    {
        this.recvPhone = paramString;
    }

    public void setTotalPrice(String paramString)
    {
        this.totalPrice = paramString;
    }

    public void setTransactionId(String paramString)
    {
        this.transactionId = paramString;
    }

    public void setUrgent(String paramString)
    {
        this.urgent = paramString;
    }

    public void setUrgentPrice(String paramString)
    {
        this.urgentPrice = paramString;
    }
}

package com.evnorix.nedbank.roa.ws.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An object model class for holding PDF information
 */
public class PdfDocument
implements Serializable
{
    /**
     * PDF content as the server sends it in the "pdf" field; nothing here decodes it.
     */
    @SerializedName("pdf")
    private String pdf;

    public String getPdf() { return this.pdf; }
}

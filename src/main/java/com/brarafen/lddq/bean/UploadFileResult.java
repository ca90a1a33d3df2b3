/*
 * Holds the URL the server returns for an uploaded file.
 */
package com.brarafen.lddq.bean;

public class UploadFileResult {
    public String url;
}

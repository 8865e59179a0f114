package com.calrilix.nc.response.model;

/**
 * Data of a reply that no screen reads; it has no fields yet.
 */
@SuppressWarnings("unused")
public class OtpResponseModel {
}

package com.calrilix.nc.model;

/**
 * Request body of a ServiceManager call that no screen makes; it has no fields yet.
 */
public class ContactMessageModel {
}

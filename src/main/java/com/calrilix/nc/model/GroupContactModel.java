package com.calrilix.nc.model;

/**
 * An entry of AddGroupContactModel, whose call no screen makes; it has no fields yet.
 */
public class GroupContactModel {
}

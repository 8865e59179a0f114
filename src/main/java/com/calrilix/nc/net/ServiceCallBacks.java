/*
 * Lets a caller receive the outcome of a network request; each of the three callbacks carries the
 * request code of the call it answers, so one listener can serve several requests.
 */
package com.calrilix.nc.net;

public interface ServiceCallBacks {
    /**
     * Request codes run from 1 to 22 and each is used once; a new code must not reuse a value.
     */
    int LOGIN                       = 1;
    int UPDATE_USER                 = 2;
    int CONTACT_ADD                 = 3;
    int CONTACT_ADD_LIST            = 4;
    int CONTACT_UPDATE              = 5;
    int CONTACT_GET                 = 6;
    int CONTACT_DELETE              = 7;
    int GROUP_ADD                   = 8;
    int GROUP_UPDATE                = 9;
    int GROUP_GET                   = 10;
    int GROUP_DELETE                = 11;
    int GROUP_CONTACT_ADD           = 12;
    int GROUP_CONTACT_DELETE        = 13;
    int BANNER_LIST                 = 14;
    int SEND_CONTACT_MESSAGE        = 15;
    int SEND_GROUP_MESSAGE          = 16;
    int SEND_MESSAGE_TO_ALL_CONTACTS= 17;
    int FEEDBACK                    = 19;
    int LOGOUT                      = 20;
    int GET_PROFILE                 = 21;
    int NOTIFICATION                = 18;
    int GROUP_CONTACT_GET           = 22;

    void onRequestComplete(Object object,int method);
    void onError(String error,int method);
    /**
     * Used for requests that are dropped before they are sent.
     */
    void onRequestCancel(String message,int method);
}

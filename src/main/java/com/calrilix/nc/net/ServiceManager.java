/*
 * Sends the app's user, contact, group, message, profile, logout and banner requests to a REST
 * server, with one public method per endpoint. Every method follows the same steps: check
 * connectivity through ConnectionChecker, and if offline, cancel through the listener with a
 * request code. Otherwise it builds a fresh VolleyTask tagged with that code, turns the model into
 * JSON with Gson and POSTs it to BASE_URL plus a fixed path. The context and listener given to the
 * constructor are shared by all calls on an instance, and callbacks are told apart by the code.
 */
package com.calrilix.nc.net;

import android.content.Context;

import com.google.gson.Gson;
import com.calrilix.nc.R;
import com.calrilix.nc.model.AddContactListModel;
import com.calrilix.nc.model.AddContactModel;
import com.calrilix.nc.model.AddGroupContactModel;
import com.calrilix.nc.model.AddGroupModel;
import com.calrilix.nc.model.BaseUserModel;
import com.calrilix.nc.model.ContactMessageModel;
import com.calrilix.nc.model.DeleteGroupContactModel;
import com.calrilix.nc.model.GetGroupContactModel;
import com.calrilix.nc.model.GroupMessageModel;
import com.calrilix.nc.model.LoginModel;
import com.calrilix.nc.model.LogoutModel;
import com.calrilix.nc.model.RegistrationModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceManager {

    /**
     * Endpoint paths are appended as plain strings, so this must keep its trailing slash: BASE_URL
     * + "User/login" yields ".../api/User/login". The field is static and not final, so
     * reassigning it changes the target of every later call from every instance. The system
     * property nc.api.url, when set, points it at another server.
     */
    private static String BASE_URL  =   System.getProperty("nc.api.url", "https://api-server.example/api/");

    /**
     * Used for the connectivity check and for the offline message string, and handed to every
     * VolleyTask.
     */
    private Context mContext;
    /**
     * The single listener for every request made through this instance; the request code in each
     * callback says which method it answers.
     */
    private ServiceCallBacks mServiceCallBacks;

    /**
     * Stores both references without checks, so a null context fails at the first request's
     * connectivity check.
     */
    public ServiceManager(Context context, ServiceCallBacks callBacks) {
        this.mContext           = context;
        this.mServiceCallBacks  = callBacks;
    }

    /**
     * Posts the login model to User/login with the progress flag on. The offline check comes
     * first, so no task is built and nothing is sent; the listener gets onRequestCancel before
     * this method returns, so callers must be ready for a callback during the call itself.
     */
    public void login(LoginModel loginModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            // getString resolves the message in the device's current locale, and the code LOGIN
            // lets the listener tell this cancel apart from other requests.
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.LOGIN);
            return;
        }

        // Each call builds its own task, so the code given here is the one this request's
        // VolleyTask holds, separate from any other call in flight.
        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.LOGIN);
        volleyTask.setShowProgress(true);
        // Gson writes the model's fields as JSON object text, and JSONObject parses it back into
        // the tree form postData takes, so the model's fields become the keys in the request body.
        String request    = new Gson().toJson(loginModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request goes out as a POST with the JSON body, and its outcome reaches the listener
        // through VolleyTask rather than through a return value.
        volleyTask.postData(BASE_URL+"User/login", jsonObject);
    }

    /**
     * Same steps as login under code UPDATE_USER, posting a RegistrationModel to User/updateUser
     * with the progress flag on.
     */
    public void updateUser(RegistrationModel registrationModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.UPDATE_USER);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.UPDATE_USER);
        volleyTask.setShowProgress(true);
        String request    = new Gson().toJson(registrationModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/updateUser", jsonObject);
    }

    /**
     * Posts one contact to User/addContact under CONTACT_ADD; the same AddContactModel type is
     * also the body for updating, fetching and deleting contacts below.
     */
    public void addContact(AddContactModel addContactModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.CONTACT_ADD);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.CONTACT_ADD);
        volleyTask.setShowProgress(true);
        String request        = new Gson().toJson(addContactModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/addContact", jsonObject);
    }

    /**
     * Sends a whole list model in one POST to User/addContactList, with a single request code,
     * CONTACT_ADD_LIST, for the batch.
     */
    public void addContactList(AddContactListModel addContactListModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.CONTACT_ADD_LIST);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.CONTACT_ADD_LIST);
        volleyTask.setShowProgress(true);
        String request        = new Gson().toJson(addContactListModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/addContactList", jsonObject);
    }

    /**
     * Differs from addContact only in the request code CONTACT_UPDATE and the path
     * User/updateContact; the body is built the same way.
     */
    public void updateContact(AddContactModel addContactModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.CONTACT_UPDATE);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.CONTACT_UPDATE);
        volleyTask.setShowProgress(true);
        String request        = new Gson().toJson(addContactModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/updateContact", jsonObject);
    }

    /**
     * A read call, so the progress flag is set false here, unlike the add, update and delete
     * contact calls; the path is the plural User/getContacts.
     */
    public void getContact(AddContactModel addContactModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.CONTACT_GET);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.CONTACT_GET);
        volleyTask.setShowProgress(false);
        String request        = new Gson().toJson(addContactModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/getContacts", jsonObject);
    }

    /**
     * Deletes through a POST to User/deleteContact rather than an HTTP DELETE, reusing
     * AddContactModel as the body under code CONTACT_DELETE.
     */
    public void deleteContact(AddContactModel addContactModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.CONTACT_DELETE);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.CONTACT_DELETE);
        volleyTask.setShowProgress(true);
        String request        = new Gson().toJson(addContactModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/deleteContact", jsonObject);
    }

    /**
     * Creates a group; the method is named add but the server path is User/createGroup, so
     * renaming one does not rename the other.
     */
    public void addGroup(AddGroupModel addGroupModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.GROUP_ADD);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.GROUP_ADD);
        volleyTask.setShowProgress(true);
        String request        = new Gson().toJson(addGroupModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/createGroup", jsonObject);
    }

    /**
     * Uses the same body type as addGroup, so only the code GROUP_UPDATE and the path
     * User/updateGroup mark it as an update.
     */
    public void updateGroup(AddGroupModel addGroupModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.GROUP_UPDATE);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.GROUP_UPDATE);
        volleyTask.setShowProgress(true);
        String request        = new Gson().toJson(addGroupModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/updateGroup", jsonObject);
    }

    /**
     * Lists groups via User/getGroups with the progress flag off, the same choice getContact makes
     * for reads.
     */
    public void getGroup(AddGroupModel addGroupModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.GROUP_GET);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.GROUP_GET);
        volleyTask.setShowProgress(false);
        String request        = new Gson().toJson(addGroupModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/getGroups", jsonObject);
    }

    /**
     * POSTs an AddGroupModel to User/deleteGroup under GROUP_DELETE, with the progress flag on
     * like the other group changes.
     */
    public void deleteGroup(AddGroupModel addGroupModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.GROUP_DELETE);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.GROUP_DELETE);
        volleyTask.setShowProgress(true);
        String request        = new Gson().toJson(addGroupModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/deleteGroup", jsonObject);
    }

    /**
     * Uses code GROUP_CONTACT_GET, which at 22 is the highest in ServiceCallBacks; it posts to
     * User/getGroupContacts with the progress flag off.
     */
    public void getGroupContact(GetGroupContactModel getGroupContactModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.GROUP_CONTACT_GET);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.GROUP_CONTACT_GET);
        volleyTask.setShowProgress(false);
        String request        = new Gson().toJson(getGroupContactModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/getGroupContacts", jsonObject);
    }

    /**
     * Adds a contact to a group through User/addContactInGroup; unlike addContact and addGroup,
     * this write runs with the progress flag off.
     */
    public void addGroupContact(AddGroupContactModel addGroupContactModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.GROUP_CONTACT_ADD);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.GROUP_CONTACT_ADD);
        volleyTask.setShowProgress(false);
        String request        = new Gson().toJson(addGroupContactModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/addContactInGroup", jsonObject);
    }

    /**
     * Removes a group member via User/deleteGroupContact with its own DeleteGroupContactModel body
     * and the progress flag off, matching addGroupContact.
     */
    public void deleteGroupContact(DeleteGroupContactModel deleteGroupContactModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.GROUP_CONTACT_DELETE);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.GROUP_CONTACT_DELETE);
        volleyTask.setShowProgress(false);
        String request        = new Gson().toJson(deleteGroupContactModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/deleteGroupContact", jsonObject);
    }

    /**
     * Sends a message to one contact: the ContactMessageModel goes to User/sendContactMessage
     * under code SEND_CONTACT_MESSAGE with the progress flag on.
     */
    public void sendContactMessage(ContactMessageModel contactMessageModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.SEND_CONTACT_MESSAGE);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.SEND_CONTACT_MESSAGE);
        volleyTask.setShowProgress(true);
        String request        = new Gson().toJson(contactMessageModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/sendContactMessage", jsonObject);
    }

    /**
     * Posts a GroupMessageModel to User/sendGroupMessage; sendMessageToAllContacts below sends the
     * same model type, so only the path and code separate the two.
     */
    public void sendGroupMessage(GroupMessageModel groupMessageModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.SEND_GROUP_MESSAGE);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.SEND_GROUP_MESSAGE);
        volleyTask.setShowProgress(true);
        String request        = new Gson().toJson(groupMessageModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/sendGroupMessage", jsonObject);
    }

    /**
     * The broadcast variant uses the same GroupMessageModel body as sendGroupMessage, but posts to
     * User/sendMessageToAllContact under code SEND_MESSAGE_TO_ALL_CONTACTS.
     */
    public void sendMessageToAllContacts(GroupMessageModel groupMessageModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.SEND_MESSAGE_TO_ALL_CONTACTS);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.SEND_MESSAGE_TO_ALL_CONTACTS);
        volleyTask.setShowProgress(true);
        String request        = new Gson().toJson(groupMessageModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/sendMessageToAllContact", jsonObject);
    }

    /**
     * Fetches the user's details from User/getUserDetail with the progress flag off; the body is a
     * BaseUserModel and the code is GET_PROFILE.
     */
    public void getProfileAPI(BaseUserModel baseUserModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.GET_PROFILE);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.GET_PROFILE);
        volleyTask.setShowProgress(false);
        String request        = new Gson().toJson(baseUserModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/getUserDetail", jsonObject);
    }

    /**
     * Logout also needs a network: when offline, the listener gets onRequestCancel with code
     * LOGOUT instead, and nothing is posted to User/logout.
     */
    public void logoutAPI(LogoutModel logoutModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.LOGOUT);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.LOGOUT);
        volleyTask.setShowProgress(false);
        String request        = new Gson().toJson(logoutModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/logout", jsonObject);
    }

    /**
     * Fetches banners by reusing LogoutModel as the request body, posting it to User/getBanner
     * under code BANNER_LIST with the progress flag off.
     */
    public void bannerListAPI(LogoutModel logoutModel) {
        if(!ConnectionChecker.isNetworkAvailable(mContext)){
            mServiceCallBacks.onRequestCancel(mContext.getString(R.string.internet_not_available),ServiceCallBacks.BANNER_LIST);
            return;
        }

        VolleyTask volleyTask = new VolleyTask(mContext,mServiceCallBacks,ServiceCallBacks.BANNER_LIST);
        volleyTask.setShowProgress(false);
        String request        = new Gson().toJson(logoutModel);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyTask.postData(BASE_URL+"User/getBanner", jsonObject);
    }
}

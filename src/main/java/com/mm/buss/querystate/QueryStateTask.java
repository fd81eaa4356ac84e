/*
 * Runs a device-state query on a background thread using the login handle for one door device,
 * then reports on the UI thread whether the returned device-type string contains either of two
 * model substrings. doInBackground produces the Boolean that onPostExecute passes to the optional
 * listener.
 */
package com.mm.buss.querystate;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDKDEV_VERSION_INFO;
import com.mm.Component.Login.LoginHandle;
import com.mm.buss.login.LoginModule;
import com.mm.db.DoorDevice;
import com.mm.logic.utility.StringUtility;

@SuppressLint("UseValueOf")
public class QueryStateTask extends AsyncTask<String, Boolean, Boolean> {

    private OnQueryStateResultListener mListener;

    private DoorDevice mDevice;

    public QueryStateTask(DoorDevice device, OnQueryStateResultListener listener) {
        this.mListener = listener;
        this.mDevice = device;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(mDevice);
        SDKDEV_VERSION_INFO info = new SDKDEV_VERSION_INFO();
        // state type 15 queries the device version info
        if (!INetSDK.QueryDevState(loginHandle.handle,
                15, info, 5000)) {
            // A failed query also yields false, so the listener cannot tell a failed query from a
            // device that does not match.
            return false;
        }
        String devType = StringUtility.byteArray2String(info.szDevType);
        // This is a substring test, so a type string with extra text before or after either model
        // name still matches.
        return devType.contains("VTO2000A") || devType.contains("VTO6");
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // With no listener, the result is silently dropped.
        if (null != mListener) {
            mListener.onQueryStateResult(result);
        }
    }

    public interface OnQueryStateResultListener {
        void onQueryStateResult(boolean result);
    }
}

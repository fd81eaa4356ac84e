/*
 * Wraps one SQLite file that holds the devices table. init must supply the context before open,
 * and open must run before initDataBase or getAllDevices, with close ending the session. The
 * single connection sits in a shared field, so a second open before close replaces it.
 * getAllDevices maps each row back to a Device, finding columns by name.
 */
package com.mm.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The app's SQLite database. Callers open it, work on it and close it again.
 */
public class DBHelper {
    public static final String DB_NAME = "phone.db";

    public enum DB_TYPE {
        PHONE
    }

    private static final DBHelper mInstance = new DBHelper();

    private Context mContext;
    private SQLiteDatabase mDb;

    public static DBHelper instance() {
        return mInstance;
    }

    public void init(Context context) {
        // Without this, open has no context to create or open the database with.
        mContext = context;
    }

    public void open() {
        // Creates the file in the app's private storage on first use and opens the existing one
        // after that.
        mDb = mContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
    }

    public void close() {
        mDb.close();
    }

    /**
     * Creates the devices table when it is not there yet; the phone database is the only type.
     */
    public void initDataBase(Context context, DB_TYPE type) {
        // IF NOT EXISTS leaves an existing table and its rows as they are on repeated runs; a
        // table that exists with other columns is not changed.
        mDb.execSQL("CREATE TABLE IF NOT EXISTS " + Device.TAB_NAME + " ("
                + Device.COL_ID + " INTEGER PRIMARY KEY, "
                + Device.COL_UDID + " TEXT, "
                + Device.COL_DEV_NAME + " TEXT, "
                + Device.COL_DEV_TYPE + " INTEGER, "
                + Device.COL_TYPE + " INTEGER, "
                + Device.COL_IP + " TEXT, "
                + Device.COL_PASSWORD + " TEXT, "
                + Device.COL_PORT + " TEXT, "
                + Device.COL_USERNAME + " TEXT, "
                + Device.COL_CHN_COUNT + " INTEGER, "
                + Device.COL_PREVIEW_TYPE + " INTEGER, "
                + Device.COL_IS_PREVIEW + " INTEGER, "
                + Device.COL_PLAYBACK_TYPE + " INTEGER, "
                + Device.COL_HAS_VTO + " INTEGER)");
    }

    /**
     * Every saved row of the devices table, read back as a Device.
     */
    public ArrayList<Device> getAllDevices() {
        ArrayList<Device> devices = new ArrayList<Device>();
        // There is no filter and rows are ordered by the id column; an empty table gives an empty
        // list.
        Cursor c = mDb.query(Device.TAB_NAME, null, null, null, null, null, Device.COL_ID);
        while (c.moveToNext()) {
            // Ten columns go through the constructor; id, device type and the two flags are set
            // afterwards. getColumnIndexOrThrow throws when a column is missing from the table.
            Device device = new Device(c.getInt(c.getColumnIndexOrThrow(Device.COL_TYPE)),
                    c.getString(c.getColumnIndexOrThrow(Device.COL_DEV_NAME)),
                    c.getString(c.getColumnIndexOrThrow(Device.COL_IP)),
                    c.getString(c.getColumnIndexOrThrow(Device.COL_PORT)),
                    c.getString(c.getColumnIndexOrThrow(Device.COL_USERNAME)),
                    c.getString(c.getColumnIndexOrThrow(Device.COL_PASSWORD)),
                    c.getInt(c.getColumnIndexOrThrow(Device.COL_CHN_COUNT)),
                    c.getString(c.getColumnIndexOrThrow(Device.COL_UDID)),
                    c.getInt(c.getColumnIndexOrThrow(Device.COL_PREVIEW_TYPE)),
                    c.getInt(c.getColumnIndexOrThrow(Device.COL_PLAYBACK_TYPE)));
            device.setId(c.getInt(c.getColumnIndexOrThrow(Device.COL_ID)));
            device.setDeviceType(c.getInt(c.getColumnIndexOrThrow(Device.COL_DEV_TYPE)));
            // The flags are stored as integers, and any nonzero value reads as true.
            device.setSupportPreview(c.getInt(c.getColumnIndexOrThrow(Device.COL_IS_PREVIEW)) != 0);
            device.setHasVTO(c.getInt(c.getColumnIndexOrThrow(Device.COL_HAS_VTO)) != 0);
            devices.add(device);
        }
        c.close();
        return devices;
    }
}

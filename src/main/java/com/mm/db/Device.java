/*
 * Describes one stored device: string constants name a table and its columns, two groups of
 * integer codes carry TYPE_ and DEV_TYPE_ prefixes, and the instance fields mirror the columns
 * through plain getters and setters. Only the full constructor creates channelList, so a Device
 * built with the no-argument constructor returns null from getChannelList until something else
 * assigns it. The id, deviceType, hasVTO and isSupportPreview fields are not constructor
 * parameters and keep their defaults (0 or false) until their setters run.
 */
package com.mm.db;

import java.util.ArrayList;

public class Device {
    public static final String TAB_NAME = "devices";
    public static final String COL_ID = "id";
    /**
     * The constant name says UDID while the stored column name is uid; always refer to the column
     * through this constant.
     */
    public static final String COL_UDID = "uid";
    public static final String COL_DEV_NAME = "devicename";
    public static final String COL_DEV_TYPE = "devicetype";
    public static final String COL_TYPE = "type";
    public static final String COL_IP = "ip";
    public static final String COL_PASSWORD = "password";
    public static final String COL_PORT = "port";
    public static final String COL_USERNAME = "username";
    public static final String COL_CHN_COUNT = "channelcount";
    /**
     * These column names are camelCase, unlike the all-lowercase ones above, so code that builds
     * queries should use the constants rather than retyping the names.
     */
    public static final String COL_PREVIEW_TYPE = "previewType";
    public static final String COL_IS_PREVIEW = "isSupportPreview";
    public static final String COL_PLAYBACK_TYPE = "playbackType";
    public static final String COL_HAS_VTO = "hasVTO";

    public static final int TYPE_CCTV = 0;
    public static final int TYPE_DOOR = 1;

    /**
     * The codes run contiguously from 0 to 6 with no gaps.
     */
    public static final int DEV_TYPE_P2P_OVERSEAS = 0;
    public static final int DEV_TYPE_QUICK_DDNS = 1;
    public static final int DEV_TYPE_DH_DDNS = 2;
    public static final int DEV_TYPE_IP = 3;
    public static final int DEV_TYPE_P2P_CHINA = 4;
    public static final int DEV_TYPE_SMART_CONFIG = 5;
    public static final int DEV_TYPE_IMPORT_CLOUD = 6;


    private int id;
    private String uid;
    private String deviceName;
    private int type;
    private int deviceType;
    private String ip;
    /**
     * The port is kept as a String, so callers that need a number must parse it.
     */
    private String port;
    private String userName;
    private String passWord;
    private int channelCount;
    private int previewType;
    private boolean isSupportPreview;
    private int playbackType;
    private boolean hasVTO;
    private ArrayList<Channel> channelList;

    /**
     * Leaves channelList null and every numeric field at 0.
     */
    public Device() {
    }

    /**
     * Parameter order differs from field order: channelCount comes before uid, and previewType and
     * playbackType come last, which makes it easy to swap adjacent int or String arguments
     * unnoticed.
     */
    public Device(int type, String deviceName, String ip, String port, String userName, String passWord, int channelCount,
                  String uid, int previewType, int playbackType) {
        this.type = type;
        this.deviceName = deviceName;
        this.ip = ip;
        this.port = port;
        this.userName = userName;
        this.passWord = passWord;
        this.uid = uid;
        this.previewType = previewType;
        this.playbackType = playbackType;
        this.channelCount = channelCount;
        // The list starts empty whatever channelCount is; nothing here fills it to match that
        // count.
        channelList = new ArrayList<Channel>();
    }

    public int getChannelCount() {
        return channelCount;
    }

    /**
     * Returns the live list, so channels a caller adds or removes change this device directly.
     */
    public ArrayList<Channel> getChannelList() {
        return channelList;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getPassWord() {
        return passWord;
    }

    public int getPlaybackType() {
        return playbackType;
    }

    public String getPort() {
        return port;
    }

    public int getPreviewType() {
        return previewType;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Backs the hasVTO column and, like isSupportPreview, is never set by the full constructor.
     */
    public boolean isHasVTO() {
        return hasVTO;
    }

    public boolean isSupportPreview() {
        return isSupportPreview;
    }

    /**
     * Changes only the stored count; channelList is not resized to match.
     */
    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Separate from setType: type and deviceType are independent fields and do not update each
     * other.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setHasVTO(boolean hasVTO) {
        this.hasVTO = hasVTO;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPlaybackType(int playbackType) {
        this.playbackType = playbackType;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public void setSupportPreview(boolean isSupportPreview) {
        this.isSupportPreview = isSupportPreview;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}

package com.dalvenix.ecare_pro.registerDevice;

/**
 * Body of POST api/user/RegisterDevice: this device (its push token) is linked to a user of a
 * school, so pushes for that user reach it. DeviceType 1 = Android.
 */
public class ModelPostRegisterDevice {
    private String SchoolCode;
    private String key;
    private String UserID;
    private String UserType;
    private int DeviceType;
    private String DeviceID;
    private String IPAddress;

    public ModelPostRegisterDevice(String schoolCode, String key, String userID, String userType, int deviceType,
                                   String deviceID, String ipAddress) {
        SchoolCode = schoolCode;
        this.key = key;
        UserID = userID;
        UserType = userType;
        DeviceType = deviceType;
        DeviceID = deviceID;
        IPAddress = ipAddress;
    }
}

/*
 * Describes a client device with nine strings (make, model, platform, version, resolution,
 * connection type, operator, reg key and device ID), latitude and longitude as doubles, and an int
 * idType. toJSON writes every field under a key spelled exactly like the field, including the
 * mixed-case platForm. fromJSON reads the same keys back, so a rename has to be made in three
 * places: the field, toJSON and fromJSON.
 */
package com.bralanor.ultimatepoker.messagehandlinglibrary.messages;

import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.framework.JSONObject;
import com.bralanor.ultimatepoker.messagehandlinglibrary.messages.orion.AbstractMessage;

import java.io.IOException;

public class DeviceDetails extends AbstractMessage {
    
    private String deviceMake;
    private String deviceModel;
    private String platForm;
    private String version;
    private String resolution;
    private String connectionType;
    private String operatorName;
    private String regKey;
    private String deviceId;
    /**
     * Stored and sent as a double. fromJSON reads it with getDouble, so the key must hold a
     * numeric value.
     */
    private double latitude;
    private double longitude;
    /**
     * Read back with getInt, so it travels as a whole number.
     */
    private int idType;
    
    /**
     * Every string stays null and every number stays 0 until fromJSON or the setters run.
     */
    public DeviceDetails() {
        super(MessageConstants.DEVICEDETAILS, 0L, 0L);    
        
    }
    
    /**
     * Takes twelve payload arguments after the two IDs, and the first nine are adjacent Strings.
     * Passing two of them in the wrong order still compiles and silently swaps those fields. The
     * latitude and longitude doubles carry the same risk.
     */
    public DeviceDetails(long receiverID, long playerID , String deviceMake,String deviceModel, String platForm, String version, String resolution, String connectionType, String operatorName, String regKey,String deviceId,double latitude,double longitude,int idType) {
        super(MessageConstants.DEVICEDETAILS,receiverID,playerID);    
        this.deviceMake =deviceMake;
        this.deviceModel = deviceModel;
        this.platForm= platForm;
        this.version = version;
        this. resolution= resolution;
        this.connectionType= connectionType;
        this.operatorName= operatorName;
        this.regKey= regKey;
        this.deviceId= deviceId;
        this.latitude=latitude;
        this.longitude=longitude;
        this.idType=idType;
    }
    
    public String getDeviceMake() {
        return deviceMake;
    }

    public void setDeviceMake(String deviseMake) {
        this.deviceMake = deviseMake;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getRegKey() {
        return regKey;
    }

    public void setRegKey(String regKey) {
        this.regKey = regKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    @Override
    public String toString() {
        return "DeviceDetails{" + super.toString()+"deviceMake="+deviceMake+",deviceModel="+deviceModel+",platForm="+platForm+",version="+version+",resolution="+resolution+",connectionType="+connectionType+",operatorName="+operatorName+",regKey="+regKey+",deviceId="+deviceId+",latitude="+latitude+",longitude="+longitude+",idType="+idType+'}';
    }
    
    

    @Override
    public JSONObject toJSON() throws IOException {
        // Base fields come first. The payload keys are then added one per field, in the same order
        // as the constructor parameters.
        JSONObject json = super.toJSON();
        json.put("deviceMake",deviceMake);
        json.put("deviceModel",deviceModel);
        json.put("platForm", platForm);
        json.put("version", version);
        json.put("resolution", resolution);
        json.put("connectionType", connectionType);
        json.put("operatorName", operatorName);
        json.put("regKey", regKey);
        json.put("deviceId", deviceId);
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("idType", idType);
        return json;
    }

    @Override
    public void fromJSON(String json) throws IOException {
        // The base class restores its own fields from the string, and a second parse supplies the
        // payload. Each getter here must match the type that toJSON put under that key: getString
        // for the nine text fields, getDouble for the coordinates and getInt for idType.
        super.fromJSON(json);
        JSONObject dataObject = new JSONObject(json);
        this.deviceMake = dataObject.getString("deviceMake");
        this.deviceModel = dataObject.getString("deviceModel");
        this.platForm = dataObject.getString("platForm");
        this.version= dataObject.getString("version");
        this.resolution= dataObject.getString("resolution");
        this.connectionType= dataObject.getString("connectionType");
        this.operatorName = dataObject.getString("operatorName");
        this.regKey= dataObject.getString("regKey");
        this.deviceId = dataObject.getString("deviceId");
        this.latitude = dataObject.getDouble("latitude");
        this.longitude = dataObject.getDouble("longitude");
        this.idType = dataObject.getInt("idType");

    }
};

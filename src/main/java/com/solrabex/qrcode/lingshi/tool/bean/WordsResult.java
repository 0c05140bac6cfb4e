/*
 * Holds the vehicle certificate fields as strings, read only through getters; fields are filled by
 * direct field-level deserialization, and an absent key leaves null. Every value, numeric ones
 * included, stays text, so units and number formats come through as the service sends them and any
 * arithmetic needs parsing first. Serializable lets CarQualityResponse carry it in an Intent.
 */
package com.solrabex.qrcode.lingshi.tool.bean;

import java.io.Serializable;

/**
 * 车辆合格证的各个字段，键名与识别服务的 words_result 一致。
 */
public class WordsResult implements Serializable {
    /**
     * The capitalized field names equal the keys letter for letter, so a case change such as vinNo
     * for VinNo stops the field being filled.
     */
    private String CertificationNo;
    private String Manufacturer;
    private String CertificateDate;
    private String CarBrand;
    private String CarName;
    private String CarModel;
    private String VinNo;
    private String CarColor;
    private String EngineType;
    private String EngineNo;
    private String FuelType;
    private String Displacement;
    private String Power;
    private String EmissionStandard;
    private String TyreNum;
    private String Wheelbase;
    private String AxleNum;
    private String SteeringType;
    private String TotalWeight;
    private String SaddleMass;
    private String LimitPassenger;
    private String SpeedLimit;
    private String ManufactureDate;
    private String ChassisID;
    private String ChassisModel;
    private String SeatingCapacity;
    private String QualifySeal;
    private String CGSSeal;

    /**
     * A mapper that went by getters instead of fields would derive names by JavaBeans
     * decapitalization: getCertificationNo gives certificationNo, which no longer equals the key.
     */
    public String getCertificationNo() {
        return CertificationNo;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public String getCertificateDate() {
        return CertificateDate;
    }

    public String getCarBrand() {
        return CarBrand;
    }

    public String getCarName() {
        return CarName;
    }

    public String getCarModel() {
        return CarModel;
    }

    public String getVinNo() {
        return VinNo;
    }

    public String getCarColor() {
        return CarColor;
    }

    public String getEngineType() {
        return EngineType;
    }

    public String getEngineNo() {
        return EngineNo;
    }

    public String getFuelType() {
        return FuelType;
    }

    public String getDisplacement() {
        return Displacement;
    }

    public String getPower() {
        return Power;
    }

    public String getEmissionStandard() {
        return EmissionStandard;
    }

    public String getTyreNum() {
        return TyreNum;
    }

    public String getWheelbase() {
        return Wheelbase;
    }

    public String getAxleNum() {
        return AxleNum;
    }

    public String getSteeringType() {
        return SteeringType;
    }

    public String getTotalWeight() {
        return TotalWeight;
    }

    public String getSaddleMass() {
        return SaddleMass;
    }

    public String getLimitPassenger() {
        return LimitPassenger;
    }

    public String getSpeedLimit() {
        return SpeedLimit;
    }

    public String getManufactureDate() {
        return ManufactureDate;
    }

    public String getChassisID() {
        return ChassisID;
    }

    public String getChassisModel() {
        return ChassisModel;
    }

    public String getSeatingCapacity() {
        return SeatingCapacity;
    }

    public String getQualifySeal() {
        return QualifySeal;
    }

    /**
     * Under the same rule getCGSSeal keeps CGSSeal, since its first two letters are both capitals,
     * so getter-based and field-based names agree only for this field.
     */
    public String getCGSSeal() {
        return CGSSeal;
    }
}

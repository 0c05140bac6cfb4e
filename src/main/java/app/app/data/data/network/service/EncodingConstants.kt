package app.app.data.data.network.service

import com.solrabex.qrcode.lingshi.tool.bean.AnimalResponse
import com.solrabex.qrcode.lingshi.tool.bean.BarBean
import com.solrabex.qrcode.lingshi.tool.bean.BusinessLicenseResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarQualityResponse
import com.solrabex.qrcode.lingshi.tool.bean.DishResponse
import com.solrabex.qrcode.lingshi.tool.bean.LandMarkReponse
import com.solrabex.qrcode.lingshi.tool.bean.SealIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.SupScanBean

import java.util.HashMap
import java.util.Map

import u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3a3u3b1u3bbu3bbu3c0u3bb
import u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4
import u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b3u3bbu3b2u3bcu3b3u3b2_2

/**
 * Two calls use relative paths ("oauth/2.0/token" and "barcode2/query"), so they depend on the
 * base address the client is built with, while every recognition call carries a full
 * aip.baidubce.com URL and ignores it. Each recognition call sends the token under the
 * "access_token" name and its image or other inputs as a String-to-String map, so every value must
 * be turned into a string first. queryBarcode uses an "appkey" value instead of that token.
 * getAccessToken returns Any, so callers must check or cast the result themselves. Its body type
 * is java.util.Map, because the explicit import takes precedence over Kotlin's default Map.
 * classifyIngredient and classifyDish both return DishResponse, so a change to that type affects
 * both endpoints.
 */
interface EncodingConstants {

    /**
     * 获取 access token
     */
    @u3b3u3bbu3b2u3bcu3b3u3b2_2("oauth/2.0/token")
    suspend fun getAccessToken(@u3a3u3b1u3bbu3bbu3c0u3bb body: Map<String,Any>): Any

    /**
     * 景点识别
     */
    @u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b3u3bcu3a9u3a9u3a3u3b3u3c0_2
    @u3b3u3bbu3b2u3bcu3b3u3b2_2("https://aip.baidubce.com/rest/2.0/image-classify/v1/landmark")
    suspend fun classifyLandmark(@u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4("access_token") accessToken:String,@u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b4u3b4u3b4u3b2u3bcu3a9u3a9u3b2u3b8u3b8_2 params:HashMap<String,String>): LandMarkReponse

    /**
     * 车辆识别
     */
    @u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b3u3bcu3a9u3a9u3a3u3b3u3c0_2
    @u3b3u3bbu3b2u3bcu3b3u3b2_2("https://aip.baidubce.com/rest/2.0/image-classify/v1/car")
    suspend fun classifyCar(@u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4("access_token") accessToken:String,@u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b4u3b4u3b4u3b2u3bcu3a9u3a9u3b2u3b8u3b8_2 params:HashMap<String,String>): CarIdentyResponse

    /**
     * 车辆合格证识别
     */
    @u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b3u3bcu3a9u3a9u3a3u3b3u3c0_2
    @u3b3u3bbu3b2u3bcu3b3u3b2_2("https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_certificate")
    suspend fun vehicleCertificate(@u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4("access_token") accessToken: String, @u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b4u3b4u3b4u3b2u3bcu3a9u3a9u3b2u3b8u3b8_2 params: HashMap<String, String>): CarQualityResponse

    /**
     * 果蔬食材识别
     */
    @u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b3u3bcu3a9u3a9u3a3u3b3u3c0_2
    @u3b3u3bbu3b2u3bcu3b3u3b2_2("https://aip.baidubce.com/rest/2.0/image-classify/v1/classify/ingredient")
    suspend fun classifyIngredient(@u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4("access_token") accessToken:String,@u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b4u3b4u3b4u3b2u3bcu3a9u3a9u3b2u3b8u3b8_2 params:HashMap<String,String>): DishResponse

    /**
     * 印章识别接口
     */
    @u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b3u3bcu3a9u3a9u3a3u3b3u3c0_2
    @u3b3u3bbu3b2u3bcu3b3u3b2_2("https://aip.baidubce.com/rest/2.0/ocr/v1/seal")
    suspend fun recognizeSeal(@u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4("access_token") accessToken:String,@u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b4u3b4u3b4u3b2u3bcu3a9u3a9u3b2u3b8u3b8_2 params:HashMap<String,String>): SealIdentyResponse

    /**
     * 查询条形码
     */
    @u3b3u3bbu3b2u3bcu3b3u3b2_2("barcode2/query")
    suspend fun queryBarcode(@u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4("appkey") appKey:String, @u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4("barcode") barcode:String): BarBean


    /**
     * 菜品识别
     */
    @u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b3u3bcu3a9u3a9u3a3u3b3u3c0_2
    @u3b3u3bbu3b2u3bcu3b3u3b2_2("https://aip.baidubce.com/rest/2.0/image-classify/v2/dish")
    suspend fun classifyDish(@u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4("access_token") accessToken:String,@u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b4u3b4u3b4u3b2u3bcu3a9u3a9u3b2u3b8u3b8_2 params:HashMap<String,String>): DishResponse

    /**
     * 动物识别
     */
    @u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b3u3bcu3a9u3a9u3a3u3b3u3c0_2
    @u3b3u3bbu3b2u3bcu3b3u3b2_2("https://aip.baidubce.com/rest/2.0/image-classify/v1/animal")
    suspend fun classifyAnimal(@u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4("access_token") accessToken:String,@u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b4u3b4u3b4u3b2u3bcu3a9u3a9u3b2u3b8u3b8_2 params:HashMap<String,String>): AnimalResponse

    /**
     * 通用文字识别
     */
    @u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b3u3bcu3a9u3a9u3a3u3b3u3c0_2
    @u3b3u3bbu3b2u3bcu3b3u3b2_2("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic")
    suspend fun recognizeGeneralText(@u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4("access_token") accessToken:String,@u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b4u3b4u3b4u3b2u3bcu3a9u3a9u3b2u3b8u3b8_2 params:HashMap<String,String>): SupScanBean

    /**
     * 营业执照识别
     */
    @u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b3u3bcu3a9u3a9u3a3u3b3u3c0_2
    @u3b3u3bbu3b2u3bcu3b3u3b2_2("https://aip.baidubce.com/rest/2.0/ocr/v1/business_license")
    suspend fun recognizeBusinessLicense(@u3b3u3b1u3c0u3a3u3bbu3b3u3b1u3c0u3bbu3b4("access_token") accessToken:String,@u3b3u3bbu3b2u3bcu3b3u3b2.u3b1u3b3u3b1u3a9u3a9.u3b4u3b4u3b4u3b2u3bcu3a9u3a9u3b2u3b8u3b8_2 params:HashMap<String,String>): BusinessLicenseResponse
}

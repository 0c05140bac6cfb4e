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

import retrofit2.http.QueryMap
import retrofit2.http.Query
import retrofit2.http.POST
import retrofit2.http.Body
import com.solrabex.qrcode.lingshi.bean.ZNFeedbackBean
import retrofit2.http.FormUrlEncoded
import retrofit2.http.FieldMap

/**
 * One call uses a relative path ("barcode2/query"), so it depends on the base address the client is
 * built with, while the token and every recognition call carry a full aip.baidubce.com URL and
 * ignore it. Each recognition call sends the token under the
 * "access_token" name and its image or other inputs as a String-to-String map, so every value must
 * be turned into a string first. queryBarcode uses an "appkey" value instead of that token.
 * getAccessToken returns Any, so callers must check or cast the result themselves. Its body type
 * is java.util.Map, because the explicit import takes precedence over Kotlin's default Map.
 * classifyIngredient and classifyDish both return DishResponse, so a change to that type affects
 * both endpoints.
 */
interface ApiService {

    /**
     * 获取 access token
     */
    @POST("https://aip.baidubce.com/oauth/2.0/token")
    suspend fun getAccessToken(@QueryMap body: Map<String,Any>): Any

    /**
     * 景点识别
     */
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/landmark")
    suspend fun classifyLandmark(@Query("access_token") accessToken:String,@FieldMap params:HashMap<String,String>): LandMarkReponse

    /**
     * 车辆识别
     */
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/car")
    suspend fun classifyCar(@Query("access_token") accessToken:String,@FieldMap params:HashMap<String,String>): CarIdentyResponse

    /**
     * 车辆合格证识别
     */
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_certificate")
    suspend fun vehicleCertificate(@Query("access_token") accessToken: String, @FieldMap params: HashMap<String, String>): CarQualityResponse

    /**
     * 果蔬食材识别
     */
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/classify/ingredient")
    suspend fun classifyIngredient(@Query("access_token") accessToken:String,@FieldMap params:HashMap<String,String>): DishResponse

    /**
     * 印章识别接口
     */
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/ocr/v1/seal")
    suspend fun recognizeSeal(@Query("access_token") accessToken:String,@FieldMap params:HashMap<String,String>): SealIdentyResponse

    /**
     * 查询条形码
     */
    @POST("barcode2/query")
    suspend fun queryBarcode(@Query("appkey") appKey:String, @Query("barcode") barcode:String): BarBean


    /**
     * 菜品识别
     */
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v2/dish")
    suspend fun classifyDish(@Query("access_token") accessToken:String,@FieldMap params:HashMap<String,String>): DishResponse

    /**
     * 动物识别
     */
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/image-classify/v1/animal")
    suspend fun classifyAnimal(@Query("access_token") accessToken:String,@FieldMap params:HashMap<String,String>): AnimalResponse

    /**
     * 通用文字识别
     */
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic")
    suspend fun recognizeGeneralText(@Query("access_token") accessToken:String,@FieldMap params:HashMap<String,String>): SupScanBean

    /**
     * 营业执照识别
     */
    @FormUrlEncoded
    @POST("https://aip.baidubce.com/rest/2.0/ocr/v1/business_license")
    suspend fun recognizeBusinessLicense(@Query("access_token") accessToken:String,@FieldMap params:HashMap<String,String>): BusinessLicenseResponse

    /**
     * 意见反馈, to the app's own backend
     */
    @POST("feedback")
    suspend fun feedback(@Body bean: ZNFeedbackBean): Any
}

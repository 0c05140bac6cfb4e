package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.tool.bean.AnimalResponse
import com.solrabex.qrcode.lingshi.tool.bean.BusinessLicenseResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarQualityResponse
import com.solrabex.qrcode.lingshi.tool.bean.DishResponse
import com.solrabex.qrcode.lingshi.tool.bean.LandMarkReponse
import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup
import com.solrabex.qrcode.lingshi.tool.bean.SealIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.SupScanBean
import app.core.data.remote.network.base.LifecycleOwner
import java.util.HashMap

/**
 * 扫描识别的远程数据源，请求结果包装为 ResultDataSup.Success
 */
class AgreementPrefs {

    /**
     * 合同盖章识别
     */
    suspend fun  sealIdenty(image:String, params: HashMap<String, String>): ResultDataSup<SealIdentyResponse> {
        // Nothing is caught here, so a failed request propagates to the caller. The cast also
        // throws if the service returns another type. Every method in this class follows the same
        // pattern and only ever returns ResultDataSup.Success.
        val response =LifecycleOwner(1).api.recognizeSeal(image,params) as SealIdentyResponse
        return ResultDataSup.Success(response)
    }

    /**
     * 营业执照识别
     */

    suspend fun  businessLicense(image:String, params: HashMap<String, String>): ResultDataSup<BusinessLicenseResponse> {
        val response =LifecycleOwner(1).api.recognizeBusinessLicense(image,params) as BusinessLicenseResponse
        return ResultDataSup.Success(response)
    }

    /**
     * 车辆质保识别
     */

    suspend fun carIdenty(image:String,params: HashMap<String, String>): ResultDataSup<CarQualityResponse> {
        // This returns CarQualityResponse, not CarIdentyResponse. CarIdentyResponse is the result
        // of car() below, so do not swap the two when editing.
        val response =LifecycleOwner(1).api.vehicleCertificate(image,params) as CarQualityResponse
        return ResultDataSup.Success(response)
    }

    /**
     * 客户证件 身份证身份识别
     */

    suspend fun generalBasicLicense(image: String, params: HashMap<String, String>): ResultDataSup<SupScanBean> {
        val bean =LifecycleOwner(1).api.recognizeGeneralText(image,params) as SupScanBean
        return ResultDataSup.Success(bean)
    }

    /**
     * 面签车辆识别
     */

    suspend fun car(image: String, params: HashMap<String, String>): ResultDataSup<CarIdentyResponse> {
        val response =LifecycleOwner(1).api.classifyCar(image,params) as CarIdentyResponse
        return ResultDataSup.Success(response)
    }

    /**
     * 菜品识别
     */

    suspend fun dishLicense(image: String, params: HashMap<String, String>): ResultDataSup<DishResponse> {
        val response =LifecycleOwner(1).api.classifyDish(image,params) as DishResponse
        return ResultDataSup.Success(response)
    }

    suspend fun landmark(image: String, params: HashMap<String, String>):  ResultDataSup<LandMarkReponse> {
        val reponse =LifecycleOwner(1).api.classifyLandmark(image,params) as LandMarkReponse
        return ResultDataSup.Success(reponse)
    }

    /**
     *
     * 动物识别
     */
    suspend fun animalLicense(image: String, params: HashMap<String, String>): ResultDataSup<AnimalResponse> {
        val response =LifecycleOwner(1).api.classifyAnimal(image,params) as AnimalResponse
        return ResultDataSup.Success(response)
    }

    /**食材识别*/
    suspend fun ingredientLicense(image: String, params: HashMap<String, String>): ResultDataSup<DishResponse> {
        // Ingredient results reuse DishResponse, the same type as dishLicense, so callers can
        // handle both with the same code.
        val response =LifecycleOwner(1).api.classifyIngredient(image,params) as DishResponse
        return ResultDataSup.Success(response)
    }


    /**
     * 获取 access token (client credentials) for the recognition calls.
     */
    suspend fun accessToken(): String {
        val body = java.util.HashMap<String, Any>()
        body["grant_type"] = "client_credentials"
        body["client_id"] = "YOUR_API_KEY"
        body["client_secret"] = "YOUR_SECRET_KEY"
        val response = LifecycleOwner(1).api.getAccessToken(body as java.util.Map<String, Any>)
        val json = com.google.gson.Gson().toJson(response)
        return com.google.gson.Gson().fromJson(json, com.solrabex.qrcode.lingshi.tool.bean.BdTokenResponse::class.java).access_token
            ?: throw IllegalStateException("无法获取识别授权")
    }
}

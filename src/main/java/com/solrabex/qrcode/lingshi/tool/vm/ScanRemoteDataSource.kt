/*
 * Each recognition call builds a fresh RetrofitClient(1), forwards image and params unchanged to
 * one endpoint, and wraps the parsed answer in ResultDataSup.Success; no state is kept between
 * calls, so nothing here needs a set call order. accessToken follows the same request style but
 * returns a bare string, or throws.
 */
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
import app.core.data.remote.network.base.RetrofitClient
import java.util.HashMap

/**
 * 扫描识别的远程数据源，请求结果包装为 ResultDataSup.Success
 */
class ScanRemoteDataSource {

    /**
     * 合同盖章识别
     */
    suspend fun  seal(image:String, params: HashMap<String, String>): ResultDataSup<SealIdentyResponse> {
        // Nothing is caught here, so a failed request propagates to the caller. Every method in
        // this class follows the same pattern and only ever returns ResultDataSup.Success.
        val response =RetrofitClient(1).api.recognizeSeal(image,params)
        return ResultDataSup.Success(response)
    }

    /**
     * 营业执照识别
     */

    suspend fun  businessLicense(image:String, params: HashMap<String, String>): ResultDataSup<BusinessLicenseResponse> {
        // words_result arrives as ResultsResponse, with its Chinese field names as the keys.
        val response =RetrofitClient(1).api.recognizeBusinessLicense(image,params)
        return ResultDataSup.Success(response)
    }

    /**
     * 车辆质保识别
     */

    suspend fun vehicleCertificate(image:String,params: HashMap<String, String>): ResultDataSup<CarQualityResponse> {
        // This returns CarQualityResponse, not CarIdentyResponse. CarIdentyResponse is the result
        // of car() below, so do not swap the two when editing.
        val response =RetrofitClient(1).api.vehicleCertificate(image,params)
        // CarQualityResponse carries WordsResult, the certificate fields as strings.
        return ResultDataSup.Success(response)
    }

    /**
     * 客户证件 身份证身份识别
     */

    suspend fun generalBasic(image: String, params: HashMap<String, String>): ResultDataSup<SupScanBean> {
        // Calls recognizeGeneralText and returns its SupScanBean as received.
        val bean =RetrofitClient(1).api.recognizeGeneralText(image,params)
        return ResultDataSup.Success(bean)
    }

    /**
     * 面签车辆识别
     */

    suspend fun car(image: String, params: HashMap<String, String>): ResultDataSup<CarIdentyResponse> {
        // Its answer carries a candidate list, color_result and location_result.
        val response =RetrofitClient(1).api.classifyCar(image,params)
        return ResultDataSup.Success(response)
    }

    /**
     * 菜品识别
     */

    suspend fun dish(image: String, params: HashMap<String, String>): ResultDataSup<DishResponse> {
        val response =RetrofitClient(1).api.classifyDish(image,params)
        return ResultDataSup.Success(response)
    }

    /**
     * Same pattern for landmarks; the answer type is LandMarkReponse.
     */
    suspend fun landmark(image: String, params: HashMap<String, String>):  ResultDataSup<LandMarkReponse> {
        val reponse =RetrofitClient(1).api.classifyLandmark(image,params)
        return ResultDataSup.Success(reponse)
    }

    /**
     *
     * 动物识别
     */
    suspend fun animal(image: String, params: HashMap<String, String>): ResultDataSup<AnimalResponse> {
        // AnimalResponse comes back whole, with the same wrapping as the others.
        val response =RetrofitClient(1).api.classifyAnimal(image,params)
        return ResultDataSup.Success(response)
    }

    /**食材识别*/
    suspend fun ingredient(image: String, params: HashMap<String, String>): ResultDataSup<DishResponse> {
        // Ingredient results reuse DishResponse, the same type as dish, so callers can
        // handle both with the same code.
        val response =RetrofitClient(1).api.classifyIngredient(image,params)
        return ResultDataSup.Success(response)
    }


    /**
     * 获取 access token (client credentials) for the recognition calls.
     */
    suspend fun accessToken(): String {
        // A new map per call with nothing cached, so every call asks the server for a fresh token
        // with grant_type, client_id and client_secret.
        val body = java.util.HashMap<String, Any>()
        body["grant_type"] = "client_credentials"
        body["client_id"] = "YOUR_API_KEY"
        body["client_secret"] = "YOUR_SECRET_KEY"
        // The cast gives the Java Map type getAccessToken is called with.
        val response = RetrofitClient(1).api.getAccessToken(body as java.util.Map<String, Any>)
        // The answer is turned back into JSON and reparsed as BdTokenResponse, so only its JSON
        // shape matters, not the type getAccessToken returns.
        val json = com.google.gson.Gson().toJson(response)
        // A missing or null access_token throws IllegalStateException with 无法获取识别授权 instead of
        // returning null.
        return com.google.gson.Gson().fromJson(json, com.solrabex.qrcode.lingshi.tool.bean.BdTokenResponse::class.java).access_token
            ?: throw IllegalStateException("无法获取识别授权")
    }
}

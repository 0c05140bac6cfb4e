/*
 * Holds the LiveData that a scan screen observes and fills it from two kinds of work: local file
 * records (insert, update, delete, query) and image recognition requests. identify fetches an
 * access token on Dispatchers.IO, then picks an identify method by contentType. Each of those
 * methods launches its own coroutine in viewModelScope, runs the request on Dispatchers.IO, and
 * back on the main thread writes a Success result to the LiveData for that kind. Any exception in
 * these coroutines reaches errorHandler, which posts a message to errorLiveData. Several file
 * methods put a new LiveData instance in place before launching, so observers must be attached
 * after the call.
 */
package com.solrabex.qrcode.lingshi.tool.vm

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrabex.qrcode.lingshi.tool.bean.AnimalResponse
import com.solrabex.qrcode.lingshi.tool.bean.BusinessLicenseResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarQualityResponse
import com.solrabex.qrcode.lingshi.tool.bean.CardTypeBean
import com.solrabex.qrcode.lingshi.tool.bean.DishResponse
import com.solrabex.qrcode.lingshi.tool.bean.InvoiceIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.LandMarkReponse
import com.solrabex.qrcode.lingshi.tool.bean.RedWineResponse
import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup
import com.solrabex.qrcode.lingshi.tool.bean.SealIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.SupScanBean
import com.solrabex.qrcode.lingshi.dao.FileDaoBean
import app.app.scan.scan.camera.repository.ScanRepository
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * scanRepository is called directly for the access token and for the landmark and business-license
 * requests; the other kinds go through carIdentyResult, dishResult and similar calls, some of
 * which are passed this ViewModel.
 */
class ScanViewModel(val scanRepository: ScanRepository) : ViewModel() {
    var resultTexts: MutableLiveData<List<String>> = MutableLiveData()

    //拍照历史数据
    var fileListLiveData: MutableLiveData<List<FileDaoBean>> = MutableLiveData()
    var cardTypes: MutableLiveData<List<CardTypeBean>> = MutableLiveData()
    /**
     * insertFile, updateFile and deleteFile each replace this with a new empty instance before
     * their request, so an observer has to be registered on the current instance after calling
     * them.
     */
    var keyEvent: MutableLiveData<String> = MutableLiveData()
    /**
     * Only insertFile replaces this instance; updateFile and deleteFile leave it as it was.
     */
    var fileCount: MutableLiveData<Long> = MutableLiveData()
    /**
     * queryFile replaces this instance before each lookup.
     */
    var fileLiveData: MutableLiveData<FileDaoBean> = MutableLiveData()
    private val unusedLiveData: MutableLiveData<Any> = MutableLiveData()
    val redWineLiveData: MutableLiveData<RedWineResponse> = MutableLiveData()

    val carQualityLiveData: MutableLiveData<CarQualityResponse> = MutableLiveData()

    val carIdentyLiveData: MutableLiveData<CarIdentyResponse> = MutableLiveData()

    val sealIdentyLiveData: MutableLiveData<SealIdentyResponse> = MutableLiveData()

    val landmarkLiveData: MutableLiveData<LandMarkReponse> = MutableLiveData()

    val businessLicenseLiveData: MutableLiveData<BusinessLicenseResponse> = MutableLiveData()

    val businessLiveLiveData: MutableLiveData<BusinessLicenseResponse> = MutableLiveData()
    val invoiceLiveLiveData: MutableLiveData<InvoiceIdentyResponse> = MutableLiveData()

    /**
     * identifyDish writes dishLiveData, while identifyIngredient writes dishIdentyLiveData, though
     * both carry a DishResponse.
     */
    val dishLiveData: MutableLiveData<DishResponse> = MutableLiveData()

    val animalLiveData: MutableLiveData<AnimalResponse> = MutableLiveData()

    val dishIdentyLiveData: MutableLiveData<DishResponse> = MutableLiveData()

    val generalBasicLiveData: MutableLiveData<SupScanBean> = MutableLiveData()

    /** The message of a recognition request that failed. */
    val errorLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Installed on every recognition coroutine. postValue hands the message to the main thread, so
     * delivery does not depend on where the failure surfaced, and the fixed text is used when the
     * exception has no message.
     */
    private val errorHandler = CoroutineExceptionHandler { _, e ->
        errorLiveData.postValue(e.message ?: "识别失败，请稍后再试")
    }


    //插入文件
    fun insertFile(fileBean: FileDaoBean, keyEvent: String) = run {
        this@ScanViewModel.keyEvent=MutableLiveData()
        fileCount=MutableLiveData()
        // The instances are replaced before the request starts, whatever the dispatcher, so
        // observers attached after this call hear its result. The returned Job is the request's.
        viewModelScope.launch {
            // Three arguments select the overload that takes the ViewModel, key and bean, not this
            // two-argument method, so there is no recursion.
            insertFile(this@ScanViewModel, keyEvent, fileBean)
        }
    }

    //更新文件
    fun updateFile(fileBean: FileDaoBean, keyEvent: String) = run {
        this@ScanViewModel.keyEvent=MutableLiveData()
        // run returns this launch's Job, so a caller can join it to wait for the update.
        viewModelScope.launch {
            updateFileRequest(this@ScanViewModel,fileBean,keyEvent)
        }
    }

    //删除文件
    fun deleteFile(fileBean: FileDaoBean, keyEvent: String) = run {
        this@ScanViewModel.keyEvent=MutableLiveData()
        // As with updateFile, the returned Job finishes when deleteFileRequest does.
        viewModelScope.launch {
            deleteFileRequest(fileBean, keyEvent)
        }
    }

    //查询文件列表
    fun queryFileList(keyWords: String? = null) = viewModelScope.launch {
        // The request runs in a second coroutine of viewModelScope rather than a child of the
        // outer one, so the Job returned here completes without waiting for queryFileListRequest.
        viewModelScope.launch {
            queryFileListRequest()
        }
    }

    //查询文件
    fun queryFile(id: Int) = run {
        // After this call, fileLiveData must be read again; the property now holds a fresh
        // instance with no value.
        fileLiveData=MutableLiveData()
        viewModelScope.launch {
            queryFile(this@ScanViewModel, id)
        }
    }


    /**
     * Runs on the main dispatcher of viewModelScope, so cardTypes can be set through value
     * directly. The list always has nine entries in the order shown, and only the first is created
     * with true.
     */
    @SuppressLint("SuspiciousIndentation")
    fun getCardType() = viewModelScope.launch {
        val types=ArrayList<CardTypeBean>()
        types.add(CardTypeBean("银行卡",true))
        types.add(CardTypeBean("身份证",false))
        types.add(CardTypeBean("户口本",false))
        types.add(CardTypeBean("户口本(双拼)",false))
        types.add(CardTypeBean("护照",false))
        types.add(CardTypeBean("驾驶证",false))
        types.add(CardTypeBean("行驶证",false))
        types.add(CardTypeBean("卡证",false))
        types.add(CardTypeBean("卡证(双拼)",false))
        cardTypes.value =types
    }


    fun identifyLandmark(
        accessToken: String,
        body: HashMap<String, String>
    ) = viewModelScope.launch(errorHandler) {
        // withContext suspends until the request returns, then resumes on the main thread, where
        // setting LiveData.value is allowed.
        val resultDataSup = withContext(Dispatchers.IO) {
            scanRepository.scanLandMark(accessToken, body)
        }
        // Only Success changes landmarkLiveData; an Error result leaves every LiveData as it was,
        // and errorLiveData stays unchanged too.
        when (resultDataSup) {
            is ResultDataSup.Error -> {

            }

            is ResultDataSup.Success -> {
                landmarkLiveData.value = resultDataSup.data
            }
        }
    }

    fun identifyCar(
        accessToken: String,
        body: HashMap<String, String>
    ) = viewModelScope.launch(errorHandler) {
        val resultDataSup = withContext(Dispatchers.IO) {
            // A null result throws NullPointerException here, which errorHandler turns into an
            // errorLiveData message.
            carIdentyResult(accessToken, body)!!
        }
        when (resultDataSup) {
            is ResultDataSup.Error -> {

            }

            is ResultDataSup.Success -> {
                carIdentyLiveData.value = resultDataSup.data
            }
        }
    }


    fun identifyAnimal(
        accessToken: String,
        body: HashMap<String, String>
    ) = viewModelScope.launch(errorHandler) {
        val resultDataSup = withContext(Dispatchers.IO) {
            // animalIdentyResult receives this ViewModel as well as the token and body.
            animalIdentyResult(this@ScanViewModel, accessToken, body)
        }
        when (resultDataSup) {
            is ResultDataSup.Error -> {

            }

            is ResultDataSup.Success -> {
                animalLiveData.value = resultDataSup.data
            }
        }
    }

    fun identifyDish(
        accessToken: String,
        body: HashMap<String, String>
    ) = viewModelScope.launch(errorHandler) {
        val resultDataSup = withContext(Dispatchers.IO) {
            // The same null rule as in identifyCar applies to the dish result.
            dishResult(accessToken, body)!!
        }
        when (resultDataSup) {
            is ResultDataSup.Error -> {

            }

            is ResultDataSup.Success -> {
                dishLiveData.value = resultDataSup.data
            }
        }
    }

    fun identifyIngredient(
        accessToken: String,
        body: HashMap<String, String>
    ) = viewModelScope.launch(errorHandler) {
        val resultDataSup = withContext(Dispatchers.IO) {
            ingredientIdentyResult(this@ScanViewModel, accessToken, body)
        }
        when (resultDataSup) {
            is ResultDataSup.Error -> {

            }

            is ResultDataSup.Success -> {
                dishIdentyLiveData.value = resultDataSup.data
            }
        }
    }

    fun identifyBusinessLicense(
        accessToken: String,
        body: HashMap<String, String>
    ) = viewModelScope.launch(errorHandler) {
        val resultDataSup = withContext(Dispatchers.IO) {
            scanRepository.scanBusinessLicense(accessToken, body)
        }
        when (resultDataSup) {
            is ResultDataSup.Error -> {

            }

            is ResultDataSup.Success -> {
                businessLicenseLiveData.value = resultDataSup.data
            }
        }
    }


    fun identifyCarQuality(
        accessToken: String,
        body: HashMap<String, String>
    ) = viewModelScope.launch(errorHandler) {
        val resultDataSup = withContext(Dispatchers.IO) {
            // The same null rule applies to the car-quality result.
            carQualityResult(accessToken, body)!!
        }
        when (resultDataSup) {
            is ResultDataSup.Error -> {

            }

            is ResultDataSup.Success -> {
                carQualityLiveData.value = resultDataSup.data
            }
        }
    }


    fun identifySeal(
        accessToken: String,
        body: HashMap<String, String>
    ) = viewModelScope.launch(errorHandler) {
        val resultDataSup = withContext(Dispatchers.IO) {
            sealIdentyResult(accessToken, body)
        }
        when (resultDataSup) {
            is ResultDataSup.Error -> {

            }

            is ResultDataSup.Success -> {
                sealIdentyLiveData.value = resultDataSup.data
            }
        }
    }

    fun identifyGeneralBasic(
        accessToken: String,
        body: HashMap<String, String>
    ) = viewModelScope.launch(errorHandler) {
        val resultDataSup = withContext(Dispatchers.IO) {
            generalBasicResult(this@ScanViewModel, accessToken, body)
        }
        when (resultDataSup) {
            is ResultDataSup.Error -> {

            }

            is ResultDataSup.Success -> {
                // For contentType 9 this runs once per page, so each page's result replaces the
                // previous one; with three pages, the value ends as the third page's result.
                generalBasicLiveData.value = resultDataSup.data
            }
        }
    }



    /**
     * Recognises the pages for contentType: asks the service for an access token, then sends page 0
     * (every page, one request each, for 9 文字识别). Each answer goes to its kind's LiveData; a
     * failure goes to errorLiveData.
     */
    fun identify(contentType: Int, cardType: String, paths: List<String>) = viewModelScope.launch(errorHandler) {
        // If fetching the token throws, no recognition starts, and the message goes to
        // errorLiveData.
        val token = withContext(Dispatchers.IO) { scanRepository.accessToken() }
        // Each branch except 9 launches a separate viewModelScope coroutine and returns at once,
        // so this Job can complete before the recognition does.
        when (contentType) {
            // Only the first path is read. An empty paths list throws IndexOutOfBoundsException
            // here, which errorHandler reports through errorLiveData.
            3 -> identifyBusinessLicense(token, recognitionBody(contentType, paths[0]))
            7 -> identifyCarQuality(token, recognitionBody(contentType, paths[0]))
            8 -> identifyLandmark(token, recognitionBody(contentType, paths[0]))
            10 -> identifyCar(token, recognitionBody(contentType, paths[0]))
            13 -> identifySeal(token, recognitionBody(contentType, paths[0]))
            33 -> identifyIngredient(token, recognitionBody(contentType, paths[0]))
            44 -> identifyAnimal(token, recognitionBody(contentType, paths[0]))
            55 -> identifyDish(token, recognitionBody(contentType, paths[0]))
            // join runs the pages one at a time in list order. A failed page reports through its
            // own errorHandler and, being a separate viewModelScope coroutine, does not stop the
            // next page. An empty list sends nothing.
            9 -> paths.forEach { identifyGeneralBasic(token, recognitionBody(contentType, it)).join() }
            else -> errorLiveData.value = "暂不支持该类型的识别"
        }
    }
}

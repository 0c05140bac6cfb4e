package app.app.scan.scan.camera.repository

import com.solrabex.qrcode.lingshi.tool.bean.AnimalResponse
import com.solrabex.qrcode.lingshi.tool.bean.BusinessLicenseResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarQualityResponse
import com.solrabex.qrcode.lingshi.tool.bean.DishResponse
import com.solrabex.qrcode.lingshi.tool.bean.LandMarkReponse
import com.solrabex.qrcode.lingshi.tool.bean.ResultDataSup
import com.solrabex.qrcode.lingshi.tool.bean.SealIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.SupScanBean
import com.solrabex.qrcode.lingshi.tool.dao.ScanAppDatabase

import java.util.HashMap

import com.solrabex.qrcode.lingshi.dao.FileDaoBean as ScanFile
import com.solrabex.qrcode.lingshi.tool.vm.AgreementPrefs

/**
 * Joins local file storage with remote recognition calls. The scan methods add no handling, so any
 * exception from cameraRepository reaches the caller unchanged.
 */
class ScanRepository(private val cameraRepository: AgreementPrefs) {

    /**
     * Lazy, so getInstance first runs on the first file access rather than at construction.
     * Scan-only use never opens the database.
     */
    private val database by lazy { ScanAppDatabase.getInstance() }

    suspend fun updateFile(scanFile: ScanFile){
        database.scanPhotoDao().updateFile(scanFile)
    }

    suspend fun getFile(id:Int) = database.scanPhotoDao().queryFile(id)

    suspend fun getAllFiles(): List<ScanFile> {
        return database.scanPhotoDao().queryFileAll()
    }

    /**
     * Passes through the Long from insertFile unchanged.
     */
    suspend fun addFile(scanFile: ScanFile): Long {
        return database.scanPhotoDao().insertFile(scanFile)
    }



    suspend fun deleteFile(scanFile: ScanFile) {
        database.scanPhotoDao().deleteFile(scanFile)
    }

    /**
     * url and param are forwarded untouched, so building a complete request is the caller's job.
     */
    suspend fun scanBusinessLicense(url:String,param:HashMap<String,String>): ResultDataSup<BusinessLicenseResponse> = cameraRepository.businessLicense(url,param)

    suspend fun scanLandMark(url:String,param:HashMap<String,String>): ResultDataSup<LandMarkReponse> = cameraRepository.landmark(url,param)

    suspend fun scanCarQuality(url:String,param:HashMap<String,String>): ResultDataSup<CarQualityResponse> = cameraRepository.carIdenty(url,param)

    suspend fun scanDish(url:String,param:HashMap<String,String>): ResultDataSup<DishResponse> = cameraRepository.dishLicense(url,param)

    suspend fun scanCarIdenty(url:String,param:HashMap<String,String>): ResultDataSup<CarIdentyResponse> = cameraRepository.car(url,param)

    suspend fun scanSeal(url:String,param:HashMap<String,String>): ResultDataSup<SealIdentyResponse> = cameraRepository.sealIdenty(url,param)

    suspend fun scanAnimal(url:String,param:HashMap<String,String>): ResultDataSup<AnimalResponse> = cameraRepository.animalLicense(url,param)

    suspend fun scanSup(url:String,param:HashMap<String,String>): ResultDataSup<SupScanBean> = cameraRepository.generalBasicLicense(url,param)

    /**
     * Returns the same DishResponse type as scanDish but calls cameraRepository.scanDishAlt
     * instead.
     */
    suspend fun scanDishAlt(url:String,param:HashMap<String,String>): ResultDataSup<DishResponse> = cameraRepository.ingredientLicense(url,param)


    /** An access token for the recognition service. */
    suspend fun accessToken(): String = cameraRepository.accessToken()
}

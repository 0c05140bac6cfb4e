/*
 * Gives callers one object for two kinds of work: storing FileDaoBean records through the fileDao
 * of the database from ScanAppDatabase.getInstance(), and forwarding recognition requests to
 * remoteDataSource. Every method is a suspend function that makes one delegated call and returns
 * its result, so callers need a coroutine. No state is held besides the constructor's data source
 * and the lazily obtained database.
 */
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

import com.solrabex.qrcode.lingshi.dao.FileDaoBean
import com.solrabex.qrcode.lingshi.tool.vm.ScanRemoteDataSource

/**
 * Joins local file storage with remote recognition calls. The scan methods add no handling, so any
 * exception from remoteDataSource reaches the caller unchanged.
 */
class ScanRepository(private val remoteDataSource: ScanRemoteDataSource) {

    /**
     * Obtained on the first call of any file method, so a repository used only for scan calls
     * never opens it; lazy's default mode is synchronized, so concurrent first calls share one
     * instance.
     */
    private val database by lazy { ScanAppDatabase.getInstance() }

    suspend fun updateFile(scanFile: FileDaoBean){
        database.fileDao().updateFile(scanFile)
    }

    /**
     * The return type is inferred from queryFile, so what a missing id yields is decided by the
     * DAO.
     */
    suspend fun getFile(id:Int) = database.fileDao().queryFile(id)

    suspend fun getAllFiles(): List<FileDaoBean> {
        return database.fileDao().queryFileAll()
    }

    /**
     * Hands back insertFile's Long as is; nothing here writes it into scanFile.
     */
    suspend fun addFile(scanFile: FileDaoBean): Long {
        return database.fileDao().insertFile(scanFile)
    }



    suspend fun deleteFile(scanFile: FileDaoBean) {
        database.fileDao().deleteFile(scanFile)
    }

    /**
     * Each scan method passes url and param through with no checks, so empty input reaches the
     * data source as given.
     */
    suspend fun scanBusinessLicense(url:String,param:HashMap<String,String>): ResultDataSup<BusinessLicenseResponse> = remoteDataSource.businessLicense(url,param)

    suspend fun scanLandMark(url:String,param:HashMap<String,String>): ResultDataSup<LandMarkReponse> = remoteDataSource.landmark(url,param)

    /**
     * Routed to vehicleCertificate, not to a method named after car quality.
     */
    suspend fun scanCarQuality(url:String,param:HashMap<String,String>): ResultDataSup<CarQualityResponse> = remoteDataSource.vehicleCertificate(url,param)

    suspend fun scanDish(url:String,param:HashMap<String,String>): ResultDataSup<DishResponse> = remoteDataSource.dish(url,param)

    suspend fun scanCarIdenty(url:String,param:HashMap<String,String>): ResultDataSup<CarIdentyResponse> = remoteDataSource.car(url,param)

    suspend fun scanSeal(url:String,param:HashMap<String,String>): ResultDataSup<SealIdentyResponse> = remoteDataSource.seal(url,param)

    suspend fun scanAnimal(url:String,param:HashMap<String,String>): ResultDataSup<AnimalResponse> = remoteDataSource.animal(url,param)

    suspend fun scanGeneralBasic(url:String,param:HashMap<String,String>): ResultDataSup<SupScanBean> = remoteDataSource.generalBasic(url,param)

    /**
     * Returns the same DishResponse type as scanDish but calls remoteDataSource.ingredient
     * instead.
     */
    suspend fun scanIngredient(url:String,param:HashMap<String,String>): ResultDataSup<DishResponse> = remoteDataSource.ingredient(url,param)


    /** An access token for the recognition service. */
    suspend fun accessToken(): String = remoteDataSource.accessToken()
}

/*
 * Shows the outcome of one photo recognition run on a single screen, choosing what to show from
 * the integer "typeResult" extra of the launching Intent. restoreState does all the work in two
 * passes. The first pass sets the title, reads the payload for that type from Intent extras into
 * fields and, for some types, loads an image with Glide. The second pass, a when block, turns the
 * stored fields for types 0 to 5 into multi-line text by appending a "label：value\n" piece for
 * each non-empty value, while types 33, 44 and 55 write their text straight into the message view
 * during the first pass. A banner is attached last, and the title's back action finishes with
 * result code 779.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.solrabex.qrcode.lingshi.tool.bean.AnimalResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarResult
import com.solrabex.qrcode.lingshi.tool.bean.DishResponse
import com.solrabex.qrcode.lingshi.tool.bean.ResultResponse
import com.solrabex.qrcode.lingshi.tool.bean.ResultsResponse
import com.solrabex.qrcode.lingshi.tool.bean.SealIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.SealResult
import com.solrabex.qrcode.lingshi.tool.bean.WordsResult
import com.solrabex.qrcode.lingshi.view.TitleView

import com.bumptech.glide.Glide
import lib.lib.core.core.util.StatusBarHelper
import app.base.core.permission.ui.ext.showBanner

class ScanPhotoResultActivity : BaseActivity() {
    /**
     * The payload fields below are filled only for the matching resultType in the first pass of
     * restoreState; the others stay null, and the second pass reads only the one that belongs to
     * its branch.
     */
    private var wineResult: ResultResponse? = null
    private var businessLicenseResult: ResultsResponse? = null
    private var carResult: WordsResult? = null
    private var landmarkResult: String? = null
    private var carIdentyResult: CarIdentyResponse? = null
    /**
     * Unlike its neighbours, this list is filled in the second pass (case 4), from a fresh read of
     * the "carResult" extra.
     */
    private var carResults: List<CarResult>? = null
    private var sealResults: List<SealResult>? = null
    /**
     * Taken from the "image" extra for types 2 to 5; when it is null the Glide load is skipped and
     * the image view stays empty.
     */
    private var imagePath: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_scan_photo_result

    }

    /**
     * Defaults to 0 when the extra is absent, which selects the first branch; that branch casts
     * the "redWineResult" extra to a non-null type, so the launcher must supply it.
     */
    private var resultType = 0

    /**
     * Nothing is loaded here; all reading of extras happens in restoreState.
     */
    override fun initData() {

    }

    /**
     * The saved bundle is not read; the whole screen is rebuilt from the Intent each time this
     * runs.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        // Pads the title view by the status bar height so it sits below the bar, and switches the
        // status bar icons to dark so they show on a light background.
        StatusBarHelper.applyPaddingTo(this, findViewById(R.id.scan_ll_result_top_title))
        StatusBarHelper.setDarkText(this, true)
        if (intent != null) {
            // Recognised codes are 0 to 5, 33, 44 and 55; any other code leaves the title and
            // message as the layout defines them, because no branch here or below matches it and
            // the final write is limited to 0 to 5.
            resultType = intent.getIntExtra("typeResult", 0)
            if (resultType == 0) {//红酒
                // The cast is to a non-null type, so a missing or differently typed extra throws
                // here; the same holds for the Serializable casts in branches 1, 2, 4 and 5.
                wineResult = intent.getSerializableExtra("redWineResult") as ResultResponse
                findViewById<TitleView>(R.id.scan_ll_result_top_title).setTitle("红酒识别")
            } else if (resultType == 1) {//营业执照
                businessLicenseResult =
                    intent.getSerializableExtra("businessLicenseResult") as ResultsResponse
                findViewById<TitleView>(R.id.scan_ll_result_top_title).setTitle("营业执照核验结果")
            } else if (resultType == 2) {//车辆合格证
                // Types 2 to 5 always show the image view; types 0 and 1 never touch its
                // visibility.
                findViewById<ImageView>(R.id.scan_iv_img).visibility = View.VISIBLE
                carResult = intent.getSerializableExtra("carResult") as WordsResult
                imagePath = intent.getStringExtra("image")
                imagePath?.let {
                    Glide.with(this).load(it).into(findViewById<ImageView>(R.id.scan_iv_img))
                }
                findViewById<TitleView>(R.id.scan_ll_result_top_title).setTitle("车辆合格证识别结果")
            } else if (resultType == 3) {//地标识别
                findViewById<ImageView>(R.id.scan_iv_img).visibility = View.VISIBLE
                landmarkResult = intent.getStringExtra("landmarkResult")
                imagePath = intent.getStringExtra("image")
                imagePath?.let {
                    Glide.with(this).load(it).into(findViewById<ImageView>(R.id.scan_iv_img))
                }
                findViewById<TitleView>(R.id.scan_ll_result_top_title).setTitle("地标识别")
            } else if (resultType == 4) {//车型识别
                findViewById<ImageView>(R.id.scan_iv_img).visibility = View.VISIBLE
                carIdentyResult =
                    intent.getSerializableExtra("carResult") as CarIdentyResponse
                imagePath = intent.getStringExtra("image")
                imagePath?.let {
                    Glide.with(this).load(it).into(findViewById<ImageView>(R.id.scan_iv_img))
                }
                findViewById<TitleView>(R.id.scan_ll_result_top_title).setTitle("车辆识别结果")
            } else if (resultType == 5) {//印章识别
                findViewById<ImageView>(R.id.scan_iv_img).visibility = View.VISIBLE
                // Only the result list of the response is kept, and the second pass reads only its
                // first element.
                sealResults =
                    (intent.getSerializableExtra("sealResult") as SealIdentyResponse).result
                imagePath = intent.getStringExtra("image")
                imagePath?.let {
                    Glide.with(this).load(it).into(findViewById<ImageView>(R.id.scan_iv_img))
                }
                findViewById<TitleView>(R.id.scan_ll_result_top_title).setTitle("印章识别结果")
            } else if (resultType == 33) {
                findViewById<TitleView>(R.id.scan_ll_result_top_title).setTitle("果蔬识别结果")
                // When the extra is missing or its list is empty, only the title changes and the
                // message view keeps its layout text.
                val dishData: DishResponse? = intent.getParcelableExtra("dishData")
                if (dishData != null) {
                    if (dishData.result != null && dishData.result.size > 0) {
                        findViewById<ImageView>(R.id.scan_iv_img).visibility = View.VISIBLE
                        // The image path comes from the "iamgePath" key, not the "image" key used
                        // by types 2 to 5, so the launcher must use this exact key.
                        Glide.with(this)
                            .load(intent.getStringExtra("iamgePath"))
                            .into(findViewById<ImageView>(R.id.scan_iv_img))
                        // The count comes from result_num, not from the list size, so the two can
                        // differ; for result_num 2 with names A and B the text is the prefix with
                        // 2, a blank line, then "1、A\n2、B".
                        findViewById<TextView>(R.id.scan_tv_photo_result_message).text =
                            "图片中共识别" + dishData.result_num + "种果蔬：\n\n${
                                dishData.result.mapIndexed { index, dishResultsResponse ->
                                    "${index + 1}、${dishResultsResponse.name}"
                                }.joinToString("\n", "", "")
                            }"
                    }
                }
            } else if (resultType == 44) {
                findViewById<TitleView>(R.id.scan_ll_result_top_title).setTitle("动物识别结果")
                // An AnimalResponse is read from the same "dishData" key that types 33 and 55 use
                // for DishResponse.
                val animalData: AnimalResponse? = intent.getParcelableExtra("dishData")
                if (animalData != null) {
                    if (animalData.result != null && animalData.result.size > 0) {
                        // Only the first result is shown; without its baike_info nothing is
                        // written at all.
                        if (animalData.result[0] != null && animalData.result[0].baike_info != null) {
                            // With an empty or null description the text is just the first
                            // result's name and the image stays hidden; otherwise the baike image
                            // and the description are shown.
                            if (TextUtils.isEmpty(animalData.result[0].baike_info.description)) {
                                findViewById<TextView>(R.id.scan_tv_photo_result_message).text =
                                    animalData.result[0].name
                            } else {
                                findViewById<ImageView>(R.id.scan_iv_img).visibility =
                                    View.VISIBLE
                                Glide.with(this)
                                    .load(animalData.result[0].baike_info.image_url)
                                    .into(findViewById<ImageView>(R.id.scan_iv_img))
                                findViewById<TextView>(R.id.scan_tv_photo_result_message).text =
                                    animalData.result[0].baike_info.description
                            }
                        }
                    }
                }
            } else if (resultType == 55) {
                findViewById<TitleView>(R.id.scan_ll_result_top_title).setTitle("菜品识别结果")
                val dishData: DishResponse? = intent.getParcelableExtra("dishData")
                if (dishData != null) {
                    if (dishData.result != null && dishData.result.size > 0) {
                        if (dishData.result[0] != null && dishData.result[0].baike_info != null) {
                            // Here the description only decides whether the image and list appear;
                            // the text shown is the list of all result names, not the description,
                            // and an empty description falls back to the first name alone.
                            if (TextUtils.isEmpty(dishData.result[0].baike_info!!.description)) {
                                findViewById<TextView>(R.id.scan_tv_photo_result_message).text =
                                    dishData.result[0].name
                            } else {
                                findViewById<ImageView>(R.id.scan_iv_img).visibility =
                                    View.VISIBLE
                                Glide.with(this)
                                    .load(dishData.result[0].baike_info!!.image_url)
                                    .into(findViewById<ImageView>(R.id.scan_iv_img))
                                // Same text shape as type 33, with the count taken from result_num
                                // and each name numbered from 1.
                                findViewById<TextView>(R.id.scan_tv_photo_result_message).text =
                                    "图片中共识别" + dishData.result_num + "种菜品：\n\n${
                                        dishData.result.mapIndexed { index, dishResultsResponse ->
                                            "${index + 1}、${dishResultsResponse.name}"
                                        }.joinToString("\n", "", "")
                                    }"
                            }
                        }
                    }
                }
            }

        }
        // The result code is set before finish so the calling screen receives 779 when the user
        // leaves through the title's back action.
        findViewById<TitleView>(R.id.scan_ll_result_top_title).setBackListener {
            setResult(779)
            finish()
        }

        // Built up by the matching branch below and written to the message view only for types 0
        // to 5.
        var resultMsg = ""
        when (resultType) {
            0 -> {
                // TextUtils.isEmpty is true for both null and "", so a null wineResult or a
                // missing field skips that line; with no wine data the message ends up empty.
                if (!TextUtils.isEmpty(wineResult?.wineNameCn)) {
                    resultMsg += "红酒名称：${wineResult?.wineNameCn}\n"
                }
                if (!TextUtils.isEmpty(wineResult?.countryCn)) {
                    resultMsg += "国家：${wineResult?.countryCn}\n"
                }
                if (!TextUtils.isEmpty(wineResult?.regionCn)) {
                    resultMsg += "产地：${wineResult?.regionCn}\n"
                }
                if (!TextUtils.isEmpty(wineResult?.subRegionCn)) {
                    resultMsg += "子产地：${wineResult?.subRegionCn}\n"
                }
                if (!TextUtils.isEmpty(wineResult?.wineryCn)) {
                    resultMsg += "酒庄名：${wineResult?.wineryCn}\n"
                }
                if (!TextUtils.isEmpty(wineResult?.classifyByColor)) {
                    resultMsg += "酒类型：${wineResult?.classifyByColor}\n"
                }
                if (!TextUtils.isEmpty(wineResult?.classifyBySugar)) {
                    resultMsg += "糖分类型：${wineResult?.classifyBySugar}\n"
                }
                if (!TextUtils.isEmpty(wineResult?.getColor())) {
                    resultMsg += "色泽：${wineResult?.getColor()}\n"
                }
                if (!TextUtils.isEmpty(wineResult?.grapeCn)) {
                    resultMsg += "葡萄品种：${wineResult?.grapeCn}\n"
                }
                if (!TextUtils.isEmpty(wineResult?.tasteTemperature)) {
                    resultMsg += "品尝温度：${wineResult?.tasteTemperature}\n"
                }
                if (!TextUtils.isEmpty(wineResult?.description)) {
                    resultMsg += "酒品描述：${wineResult?.description}\n"
                }
            }
            1 -> {
                // Each getter's words value is checked on its own, so absent entries just drop
                // their line while the fixed order of the rest is kept.
                var temp = businessLicenseResult?.get社会信用代码()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "社会信用代码：${temp}\n"
                }
                temp = businessLicenseResult?.get组成形式()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "组成形式：${temp}\n"
                }
                temp = businessLicenseResult?.get经营范围()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "经营范围：${temp}\n"
                }
                temp = businessLicenseResult?.get成立日期()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "成立日期：${temp}\n"
                }
                temp = businessLicenseResult?.get法人()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "法人：${temp}\n"
                }
                temp = businessLicenseResult?.get注册资本()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "注册资本：${temp}\n"
                }
                temp = businessLicenseResult?.get证件编号()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "证件编号：${temp}\n"
                }
                temp = businessLicenseResult?.get地址()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "地址：${temp}\n"
                }
                temp = businessLicenseResult?.get单位名称()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "单位名称：${temp}\n"
                }
                temp = businessLicenseResult?.get有效期()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "有效期：${temp}\n"
                }
                temp = businessLicenseResult?.get核准日期()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "核准日期：${temp}\n"
                }
                temp = businessLicenseResult?.get类型()?.words
                if (!TextUtils.isEmpty(temp)) {
                    resultMsg += "类型：${temp}\n"
                }
            }
            2 -> {
                // Each line is gated only by its first value; a second value on the same line,
                // such as the brand here, is not checked and a null renders as the text "null".
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getCertificationNo())) {
                        resultMsg += "合格证编号：${carResult!!.getCertificationNo()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getManufacturer())) {
                        resultMsg += "车辆制造企业名称：${carResult!!.getManufacturer()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getCertificateDate())) {
                        resultMsg += "发证日期：${carResult!!.getCertificateDate()}       车辆品牌：${carResult!!.getCarBrand()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getCarName())) {
                        resultMsg += "车辆名称：${carResult!!.getCarName()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getCarModel())) {
                        resultMsg += "车辆型号：${carResult!!.getCarModel()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getVinNo())) {
                        resultMsg += "车架号：${carResult!!.getVinNo()}       车身颜色：${carResult!!.getCarColor()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getEngineType())) {
                        resultMsg += "发动机型号：${carResult!!.getEngineType()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getEngineNo())) {
                        resultMsg += "发动机号：${carResult!!.getEngineNo()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getFuelType())) {
                        resultMsg += "燃料种类：${carResult!!.getFuelType()}       排量：${carResult!!.getDisplacement()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getEmissionStandard())) {
                        resultMsg += "排放标准：${carResult!!.getEmissionStandard()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getPower())) {
                        resultMsg += "功率：${carResult!!.getPower()}       轮胎数：${carResult!!.getTyreNum()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getWheelbase())) {
                        resultMsg += "轴距：${carResult!!.getWheelbase()}       轴数：${carResult!!.getAxleNum()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getSteeringType())) {
                        resultMsg += "转向形式：${carResult!!.getSteeringType()}       总质量(kg)：${carResult!!.getTotalWeight()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getSaddleMass())) {
                        resultMsg += "整备质量(kg)：${carResult!!.getSaddleMass()}       驾驶室准乘人数：${carResult!!.getLimitPassenger()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getSpeedLimit())) {
                        resultMsg += "最高设计车速(km/h)：${carResult!!.getSpeedLimit()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getManufactureDate())) {
                        resultMsg += "车辆制造日期：${carResult!!.getManufactureDate()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getChassisModel())) {
                        resultMsg += "底盘型号：${carResult!!.getChassisModel()}       底盘ID：${carResult!!.getChassisID()}\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getSeatingCapacity())) {
                        // The seal flags are compared with "1": that value shows 有 and any other
                        // value, null included, shows 无.
                        resultMsg += "额定载客人数：${carResult!!.getSeatingCapacity()}       合格印章：${
                            if (carResult!!.getQualifySeal() == "1") "有" else "无"
                        }\n"
                    }
                }
                if (carResult != null) {
                    if (!TextUtils.isEmpty(carResult!!.getCGSSeal())) {
                        resultMsg += "CGS印章：${
                            if (carResult!!.getCGSSeal() == "1") "有" else "无"
                        }\n"
                    }
                }
            }
            3 -> {
                // Type 3 assigns rather than appends, and shows a fixed no-result text when the
                // landmark name is null or empty.
                if (!landmarkResult.isNullOrEmpty()) {
                    resultMsg = "地标名称：$landmarkResult\n"
                } else {
                    resultMsg = "无识别结果"
                }
            }
            4 -> {
                // Name, score, year and baike data come from the result list re-read here, while
                // colour and location come from carIdentyResult stored in the first pass; both are
                // read from the same "carResult" extra.
                val carAnswer: CarIdentyResponse? =
                    intent.getSerializableExtra("carResult") as CarIdentyResponse
                carResults = carAnswer?.result
                if (carResults != null && carResults!!.isNotEmpty() && carResults?.get(0) != null) {
                    resultMsg += "车型名称：${carResults?.get(0)?.name}\n"
                }
                if (carIdentyResult != null) {
                    if (carIdentyResult!!.color_result != null && carIdentyResult!!.color_result.isNotEmpty()) {
                        // The confidence is the first result's score, or 无 when the list is null
                        // or empty.
                        resultMsg += "车型颜色：${carIdentyResult!!.color_result}       置信度：${carResults?.firstOrNull()?.score ?: "无"}\n"
                    }
                }
                if (carIdentyResult != null) {
                    if (carIdentyResult!!.location_result != null) {
                        // The year also falls back to 无 when there is no first result, and width
                        // and height are printed with a cm suffix.
                        resultMsg += "年份：${carResults?.firstOrNull()?.year ?: "无"}       车辆宽度：${carIdentyResult!!.location_result.width}cm\n"
                    }
                }
                if (carIdentyResult != null) {
                    if (carIdentyResult!!.location_result != null) {
                        resultMsg += "车辆高度：${carIdentyResult!!.location_result.height}cm\n"
                    }
                }
                if (carResults != null && carResults!!.isNotEmpty() && carResults?.get(0) != null) {
                    // The description is printed only when the first result has baike_info.
                    if (carResults!![0]!!.baike_info != null) {
                        resultMsg += "车型简介：${carResults!![0]!!.baike_info!!.description}\n"
                    }
                }
            }
            5 -> {
                // Only the first detected seal is described, and nothing is appended when the list
                // is null or empty.
                if (sealResults != null && sealResults!!.isNotEmpty() && sealResults!![0] != null) {
                    if (!TextUtils.isEmpty(sealResults!![0].type)) {
                        // Maps the type to a label: "ellipse", "rectangle" and "circle" each get
                        // their own label, and any other value gets the same label as "circle".
                        resultMsg += "印章类型：${
                            when (sealResults!![0].type) {
                                "ellipse" -> {
                                    "椭圆章"
                                }
                                "rectangle" -> {
                                    "方章"
                                }
                                "circle" -> {
                                    "圆章"
                                }
                                else -> {
                                    "圆章"
                                }
                            }
                        }\n"
                    }
                    // Width is printed with a label, followed by the height value on the same
                    // line.
                    if (sealResults!![0].location != null) {
                        resultMsg += "宽度：${sealResults!![0].location.width}       ${sealResults!![0].location.height}\n"
                    }

                    // The major field supplies the main text of the seal.
                    if (sealResults!![0].major != null) {
                        resultMsg += "上环主要文字：${sealResults!![0].major.words}\n"
                    }
                    // Only the first entry of minor is shown, and only when the list is non-empty.
                    if (sealResults!![0].minor != null && !sealResults!![0].minor.isEmpty()) {
                        resultMsg += "其他位置文字：${sealResults!![0].minor[0].words}\n"
                    }
                }
            }
        }

        // The banner is attached after all result content is set, into the container view.
        showBanner(findViewById(R.id.scan_fl_container))
        // Types 33, 44 and 55 already wrote their text, and resultMsg is still empty for them, so
        // limiting this write to 0 to 5 keeps that text from being replaced; unknown codes are
        // left untouched for the same reason.
        if (resultType == 0 || resultType == 1 || resultType == 2 || resultType == 3 || resultType == 4 || resultType == 5) {
            findViewById<TextView>(R.id.scan_tv_photo_result_message).text = resultMsg
        }

    }

}

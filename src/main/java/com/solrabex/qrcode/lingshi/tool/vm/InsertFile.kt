package com.solrabex.qrcode.lingshi.tool.vm

import scan.app.data.local.db.bean.PhotoDaoBean

suspend fun insertFile(viewModel: ScanViewModel, keyEvent:String, photoDaoBean: PhotoDaoBean) {


    // these save events publish the insert result; any other event is forwarded after the insert
    if (keyEvent == "save_id_insert" || keyEvent == "complate_insert_flod" || keyEvent == "save_tensile_insert") {

        // fileCount receives insertPhoto's return value only for these three events.
        viewModel.fileCount.value = viewModel.scanRepository.insertPhoto(photoDaoBean)

    }else{
        viewModel.scanRepository.insertPhoto(photoDaoBean)

        // This is set only after insertPhoto returns. If the insert throws, no event is published.
        viewModel.keyEvent.value = keyEvent
    }
}

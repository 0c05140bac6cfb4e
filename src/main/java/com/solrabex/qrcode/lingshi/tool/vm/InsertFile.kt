package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.dao.FileDaoBean as PhotoDaoBean

suspend fun insertFile(viewModel: ScanViewModel, keyEvent:String, photoDaoBean: PhotoDaoBean) {


    // these save events publish the insert result; any other event is forwarded after the insert
    if (keyEvent == "save_id_insert" || keyEvent == "complate_insert_flod" || keyEvent == "save_tensile_insert") {

        // fileCount receives insertPhoto's return value only for these three events.
        viewModel.fileCount.value = viewModel.scanRepository.addFile(photoDaoBean)

    }else{
        viewModel.scanRepository.addFile(photoDaoBean)

        // This is set only after insertPhoto returns. If the insert throws, no event is published.
        viewModel.keyEvent.value = keyEvent
    }
}

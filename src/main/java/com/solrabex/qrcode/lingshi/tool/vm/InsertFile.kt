package com.solrabex.qrcode.lingshi.tool.vm

import com.solrabex.qrcode.lingshi.dao.FileDaoBean
suspend fun insertFile(viewModel: ScanViewModel, keyEvent:String, fileBean: FileDaoBean) {


    // these save events publish the insert result; any other event is forwarded after the insert
    if (keyEvent == "save_id_insert" || keyEvent == "complate_insert_flod" || keyEvent == "save_tensile_insert") {

        // fileCount receives addFile's return value only for these three events.
        viewModel.fileCount.value = viewModel.scanRepository.addFile(fileBean)

    }else{
        viewModel.scanRepository.addFile(fileBean)

        // This is set only after addFile returns. If the insert throws, no event is published.
        viewModel.keyEvent.value = keyEvent
    }
}

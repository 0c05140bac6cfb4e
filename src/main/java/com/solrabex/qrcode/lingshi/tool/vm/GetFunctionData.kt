package com.solrabex.qrcode.lingshi.tool.vm

suspend fun getFunctionData(viewModel: ScanViewModel,isAgain:Int,contentType:Int) {
    val list = mutableListOf<String>()
    if (isAgain==0) {
        // first visit offers both functions regardless of the content type
        list.add("文档扫描")
        list.add("拍图识字")
    } else {
        // Content types other than 0 or 1 publish an empty list on a repeat visit.
        when (contentType) {
            0 -> {
                list.add("文档扫描")
            }
            1 -> {
                list.add("拍图识字")
            }
        }
    }
    viewModel.resultTexts.value = list
}

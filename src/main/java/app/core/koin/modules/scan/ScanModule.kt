/*
 * Koin module in which one shared ScanRemoteDataSource feeds one shared ScanRepository, and get()
 * hands that repository to each ScanViewModel.
 */
@file:JvmName("ScanModule")

package app.core.koin.modules.scan

import app.app.scan.scan.camera.repository.ScanRepository
import com.solrabex.qrcode.lingshi.tool.vm.ScanRemoteDataSource
import com.solrabex.qrcode.lingshi.tool.vm.ScanViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val scanModule = module {
    //图像识别
    single { ScanRemoteDataSource() }

    //识别记录仓库类
    single { ScanRepository(get()) }

    // Scoped to each ViewModel owner, unlike the singles above.
    viewModel { ScanViewModel(get()) }

}

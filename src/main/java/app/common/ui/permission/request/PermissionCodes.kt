package app.common.ui.permission.request

/**
 * Codes go to checkPermissions and the tip dialogs as requestCode. Only manageStorageRequestCode
 * (21) sends checkPermissions to the all-files settings screen on Android 11 and later. Values
 * are not in declaration order, so choose new ones by value.
 */
object PermissionCodes {

    const val overlayRequestCode = 1

    const val storageRequestCode = 2

    const val writeStorageRequestCode = 3

    const val recordAudioRequestCode = 4

    const val bluetoothRequestCode = 5

    const val vibrateRequestCode = 6

    const val wifiRequestCode = 7

    const val readStorageRequestCode = 8

    const val nfcRequestCode = 9
    /**访问日历*/
    const val calendarRequestCode = 10
    /**访问通知*/
    const val notificationRequestCode = 11

    /**
     * 读取联系人*/
    const val readContactsRequestCode = 16

    /***
     * 身体传感器*/
    const val  sensorsRequestCode=12
    /**
     * 安装应用程序*/
    const val  installPackagesRequestCode=13
    /**
     * 通话
     * */
    const val  phoneRequestCode=14
    /**
     * 身体传感器
     * */
    const val  bodySensorsRequestCode=15

    /**
     * manage_external_storage
     * */
    const val manageStorageRequestCode = 21

    /**
     * 通讯录
     * */
    const val contactsRequestCode=22
    /**
     * activity_recognition*/
    const val activityRecognitionRequestCode=23

    /**
     * 发短信
     * */
    const val smsRequestCode=24

    /**
     * 录制音频
     * */
    const val audioRequestCode=17

    /**
     * 摄像头
     * */
    const val  cameraRequestCode=18

    /**
     * 位置
     * */
    const val  locationRequestCode=19

    /**
     * 查找附近的设备
     * */
    const val  nearbyDevicesRequestCode=20

    /**
     * 允许的所有文件权限
     * MANAGE_EXTERNAL_STORAGE
     * */
    const val allFilesRequestCode = 99
}

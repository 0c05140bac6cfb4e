/*
 * Holds the explanation text and image for each permission prompt in one read-only map keyed by
 * the integer request codes in PermissionCodes. A caller looks up the TopPermissionBean for the
 * code it is about to request and fills its UI from the bean's title, two description strings,
 * drawable ID and short type label. The map only supports lookup, so a new prompt needs its own
 * put here, keyed by a code constant.
 */
package app.common.ui.permission.request

import com.solrabex.qrcode.lingshi.base.BaseApp
import com.solrabex.qrcode.lingshi.tool.bean.TopPermissionBean
import com.umeng.umzid.R

/**
 * As a Kotlin object there is one instance per process, and its property is set during JVM class
 * initialisation, so threads reading it concurrently on first access all see the same fully built
 * map; internal keeps it to this module.
 */
internal object PermissionDescriptions {

    /**
     * Built once, when this object is first touched. Every BaseApp.context call below runs
     * then, so the app instance must exist before any code reads this map. The resolved app name
     * is fixed from that moment and does not follow a later language change. The map is read-only
     * afterwards. A request code with no entry gives null, so callers need a fallback.
     */
    val topPermissions: Map<Int, TopPermissionBean> = buildMap {
        // buildMap keeps insertion order, and a put with a key already present replaces the
        // earlier value. If two PermissionCodes constants ever share a value, the later entry wins
        // and the earlier text can no longer be reached. The 23 puts give 23 entries only while
        // all 23 codes are distinct.
        put(PermissionCodes.wifiRequestCode, TopPermissionBean(
            dialogTitle = "相机权限使用说明",
            propertyDescription = "用于拍摄图片和视频，请开启权限，方便您继续使用功能",
            drawableId = R.drawable.permission_image_camera,
            permissionExplainTop = "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能",
            permissionType = "相机"
        ))
        // propertyDescription and permissionExplainTop are separate strings. In some entries they
        // are identical, and in others permissionExplainTop is longer, as here, so which field a
        // caller reads changes the wording shown.
        put(PermissionCodes.manageStorageRequestCode, TopPermissionBean(
            dialogTitle = "存储权限使用说明",
            propertyDescription = "用于读取和写入相册内容，请开启权限",
            drawableId = R.drawable.permission_image_file_manage,
            permissionExplainTop = "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限",
            permissionType = "存储"
        ))
        put(PermissionCodes.cameraRequestCode, TopPermissionBean(
            dialogTitle = "电话权限使用说明",
            propertyDescription = "来电秀功能需要开启电话权限，以拨打和管理通话，请开启权限",
            drawableId = R.drawable.permission_image_storage_photo,
            permissionExplainTop = "来电秀功能需要开启电话权限，以拨打和管理通话，请开启权限",
            permissionType = "电话"
        ))
        // Several entries reuse one drawable, as permission_image_album does here and in the entry
        // two below, so drawableId alone does not identify an entry.
        put(PermissionCodes.storageRequestCode, TopPermissionBean(
            dialogTitle = "相册权限使用说明",
            propertyDescription = "用于读取相册内容，请开启权限",
            drawableId = R.drawable.permission_image_album,
            permissionExplainTop = "用于读取相册内容，请开启权限",
            permissionType = "相册"
        ))
        // Only permissionExplainTop embeds the app name, looked up through getString.
        // propertyDescription stays a plain literal in every entry.
        put(PermissionCodes.audioRequestCode, TopPermissionBean(
            dialogTitle = "短信权限使用说明",
            propertyDescription = "用于用户快捷发送短信",
            drawableId = R.drawable.permission_image_message,
            permissionExplainTop = "“${BaseApp.context.getString(R.string.app_name)}”请求访问您的短信权限，用于用户快捷发送短信",
            permissionType = "信息"
        ))
        put(PermissionCodes.smsRequestCode, TopPermissionBean(
            dialogTitle = "修改桌面壁纸权限使用说明",
            propertyDescription = "用于更换桌面壁纸，需要您授权相应的权限",
            drawableId = R.drawable.permission_image_album,
            permissionExplainTop = "用于更换桌面壁纸，需要您授权相应的权限",
            permissionType = "壁纸"
        ))
        put(PermissionCodes.readContactsRequestCode, TopPermissionBean(
            dialogTitle = "开启通讯录权限使用说明",
            propertyDescription = "通讯录传输功能需要开启通讯录权限，以获取和写入通讯录，请开启权限",
            drawableId = R.drawable.permission_image_message,
            permissionExplainTop = "通讯录传输功能需要开启通讯录权限，以获取和写入通讯录，请开启权限",
            permissionType = "通讯录"
        ))
        put(PermissionCodes.nearbyDevicesRequestCode, TopPermissionBean(
            dialogTitle = "音乐权限使用说明",
            propertyDescription = "用于读取和写入本地音频文件，请开启权限",
            drawableId = R.drawable.permission_image_message,
            permissionExplainTop = "用于读取和写入本地音频文件，请开启权限",
            permissionType = "音乐"
        ))
        // This entry and the next share the permissionType "麦克风" and the same drawable but differ
        // in title and text, so the type label is not a unique key either.
        put(PermissionCodes.bodySensorsRequestCode, TopPermissionBean(
            dialogTitle = "麦克风权限说明",
            propertyDescription = "用于录制人声，宠物声音，请开启权限",
            drawableId = R.drawable.permission_image_storage_microphone,
            permissionExplainTop = "用于录制人声，宠物声音，请开启权限",
            permissionType = "麦克风"
        ))
        put(PermissionCodes.recordAudioRequestCode, TopPermissionBean(
            dialogTitle = "麦克风权限使用说明",
            propertyDescription = "需要访问您的“麦克风权限”，用于监控录制声音，请开启权限",
            drawableId = R.drawable.permission_image_storage_microphone,
            permissionExplainTop = "用于监控录制声音，请开启权限",
            permissionType = "麦克风"
        ))
        put(PermissionCodes.nfcRequestCode, TopPermissionBean(
            dialogTitle = "剪贴板权限使用说明",
            propertyDescription = "是否允许读取剪切板功能，便于您更快发送相关反馈邮件！",
            drawableId = R.drawable.permission_image_nfc,
            permissionExplainTop = "是否允许读取剪切板功能，便于您更快发送相关反馈邮件！",
            permissionType = "剪贴板"
        ))
        put(PermissionCodes.overlayRequestCode, TopPermissionBean(
            dialogTitle = "闹钟存储权限使用说明",
            propertyDescription = "为确保闹钟正常响铃，需要您授权相应的存储权限",
            drawableId = R.drawable.permission_image_bluetooth,
            permissionExplainTop = "为确保闹钟正常响铃，需要您授权相应的存储权限",
            permissionType = "闹钟"
        ))
        // If R.string.app_name cannot be resolved, getString throws while the map is being built.
        // The object then fails to initialise, giving ExceptionInInitializerError on first access
        // and NoClassDefFoundError on later ones.
        put(PermissionCodes.contactsRequestCode, TopPermissionBean(
            dialogTitle = "修改系统权限弹窗使用说明",
            propertyDescription = "用于读取设备号码，保证您的图片、音视频在手机上正常使用，请开启权限",
            drawableId = R.drawable.permission_image_contacts,
            permissionExplainTop = "“${BaseApp.context.getString(R.string.app_name)}”需要获取您的设备信息权限,用于读取设备号码，保证您的图片、音视频在手机上正常使用",
            permissionType = "设备信息"
        ))
        put(PermissionCodes.writeStorageRequestCode, TopPermissionBean(
            dialogTitle = "应用列表权限使用说明",
            propertyDescription = "用于识别不同软件以进行针对化病毒查杀，请开启权限",
            drawableId = R.drawable.permission_image_app_list,
            permissionExplainTop = "需要访问您的“应用列表权限”，用于识别不同软件以进行针对化病毒查杀，请开启权限",
            permissionType = "应用列表"
        ))
        // This drawableId comes from R.mipmap rather than R.drawable. Both are plain Int resource
        // IDs, so the bean accepts either, and the loading code must resolve by ID without
        // assuming a resource folder.
        put(PermissionCodes.bluetoothRequestCode, TopPermissionBean(
            dialogTitle = "来电秀存储权限使用说明",
            propertyDescription = "用于用户来电视频、铃声的播放和显示，请开启权限",
            drawableId = R.mipmap.permission_tip_file,
            permissionExplainTop = "“${BaseApp.context.getString(R.string.app_name)}”请求访问您的照片与音视频，用于用户来电视频、铃声的播放和显示",
            permissionType = "存储"
        ))
        // permissionExplainTop here adds a parenthetical that propertyDescription lacks. The label
        // "铃声" appears again in the entry at 136, which has different text.
        put(PermissionCodes.vibrateRequestCode, TopPermissionBean(
            dialogTitle = "铃声权限使用说明",
            propertyDescription = "若设置有声音的来电秀，需打开声音开关",
            drawableId = R.mipmap.permission_tip_file,
            permissionExplainTop = "若设置有声音的来电秀，需打开声音开关（需注意下设置里面的声音与振动及铃声也需要打开哦）",
            permissionType = "铃声"
        ))
        // "存储" is the type label here, as it is in the entries at 24 and 115, each with its own
        // title and drawable.
        put(PermissionCodes.readStorageRequestCode, TopPermissionBean(
            dialogTitle = "清理存储权限使用说明",
            propertyDescription = "提供全面的管理文件服务，请开启权限",
            drawableId = R.drawable.permission_image_storage_photo,
            permissionExplainTop = "需要访问您的“存储权限”，提供全面的管理文件服务，请开启权限",
            permissionType = "存储"
        ))
        put(PermissionCodes.locationRequestCode, TopPermissionBean(
            dialogTitle = "铃声权限使用说明",
            propertyDescription = "用于访问读取通话状态和移动网络信息，请开启权限",
            drawableId = R.mipmap.permission_tip_album,
            permissionExplainTop = "需要访问您的“铃声权限”，访问读取通话状态和移动网络信息，请开启权限",
            permissionType = "铃声"
        ))
        // The five entries from here to the end share dialogTitle, drawable and permissionType
        // "位置". They differ only in the purpose sentence, so a UI that shows only the title or
        // label cannot tell them apart.
        put(PermissionCodes.phoneRequestCode, TopPermissionBean(
            dialogTitle = "位置权限使用说明",
            propertyDescription = "基于您的位置信息提供附近WiFi信息，请开启权限",
            drawableId = R.drawable.permission_image_location,
            permissionExplainTop = "需要访问您的“定位权限”，基于您的位置信息提供附近WiFi信息，请开启权限",
            permissionType = "位置"
        ))
        put(PermissionCodes.installPackagesRequestCode, TopPermissionBean(
            dialogTitle = "位置权限使用说明",
            propertyDescription = "基于您的位置信息提供当地天气信息，请开启权限",
            drawableId = R.drawable.permission_image_location,
            permissionExplainTop = "需要访问您的“定位权限”，基于您的位置信息提供当地天气信息，请开启权限",
            permissionType = "位置"
        ))
        put(PermissionCodes.notificationRequestCode, TopPermissionBean(
            dialogTitle = "位置权限使用说明",
            propertyDescription = "用于提供精确的定位导航类服务，请开启权限",
            drawableId = R.drawable.permission_image_location,
            permissionExplainTop = "需要访问您的“定位权限”，用于提供精确的定位导航类服务，请开启权限",
            permissionType = "位置"
        ))
        put(PermissionCodes.sensorsRequestCode, TopPermissionBean(
            dialogTitle = "位置权限使用说明",
            propertyDescription = "基于您的位置信息提供打卡水印设置，请开启权限",
            drawableId = R.drawable.permission_image_location,
            permissionExplainTop = "需要访问您的“定位权限”，基于您的位置信息提供打卡水印设置，请开启权限",
            permissionType = "位置"
        ))
        // For example, topPermissions[PermissionCodes.calendarRequestCode] returns this bean, with
        // permissionType "位置" and the transit-location text. A code missing from the map returns
        // null.
        put(PermissionCodes.calendarRequestCode, TopPermissionBean(
            dialogTitle = "位置权限使用说明",
            propertyDescription = "用于提供精确的定位公交类服务，请开启权限",
            drawableId = R.drawable.permission_image_location,
            permissionExplainTop = "需要访问您的“定位权限”，用于提供精确的定位公交类服务，请开启权限",
            permissionType = "位置"
        ))
    }
}

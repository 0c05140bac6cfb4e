/*
 * Holds fixed Chinese help articles about code scanning, Wi‑Fi QR codes and text extraction. Each
 * one is a QrQuestContent made of a title plus heading/body QrQuestSection pairs, passed through
 * QrQuestSectionList.sectionsOf. Four private getters each assemble one article, and get maps an
 * integer type code to one of them. Every getter has a get() body, so each call to get constructs
 * new objects rather than returning a stored instance.
 */
package com.solrabex.qrcode.lingshi.bean

import common.util.QrQuestSectionList

/**
 * A singleton with no fields of its own; all content lives in computed getters, so nothing is
 * built until get is called.
 */
object QrQuestData {

    /**
     * Two sections whose headings end in a full-width colon, matching the heading style type2
     * uses.
     */
    private val type1 get() = QrQuestContent(
        title = "二维码识别的基本原理是什么？",
        sections = QrQuestSectionList.sectionsOf(
            arrayOf(
                QrQuestSection(
                    "二维码识别：",
                    "二维码是由黑白方块组成的图像，可以编码文本、链接、网址、联系方式等信息。识别设备通过摄像头获取二维码图像后，经过定位、分割和解码三个步骤实现识别。首先定位二维码符号的图像区域，灰度化信息像素并过滤噪点，然后转换为二进制信息，最后对二进制信息进行译码和纠错，转化为条码数据。"
                ),
                QrQuestSection(
                    "条形码识别：",
                    "条形码是由一组规则排列的条、空及其对应字符组成的标记，用于表示一定的信息。条形码识别设备通过扫描条形码的条和空的宽度和反射率，将其转换为数字或字母信息。"
                )
            )
        )
    )

    /**
     * Four sections. Bodies pack several points into one string separated by \n, so whatever
     * displays them must keep line breaks for the points to appear on separate lines. The last
     * section has an empty heading and carries only a closing summary, so display code has to
     * accept a blank heading.
     */
    private val type2 get() = QrQuestContent(
        title = "扫码查询的商品信息准确吗？",
        sections = QrQuestSectionList.sectionsOf(
            arrayOf(
                QrQuestSection(
                    "二维码或条形码的质量：",
                    "清晰度：二维码或条形码如果模糊、损坏或打印质量不佳，会影响扫码的准确性。\n纠错等级：二维码的纠错等级越高，容错能力越强，但在极端情况下可能会影响识别速度。\n扫码设备的性能：硬件性能方面，高性能的扫码器或手机摄像头能够更快速、准确地识别二维码或条形码；软件算法方面，先进的图像处理算法和解码技术可以提高识别的准确性和容错能力。\n环境因素：光线不足或过强会影响扫码设备的识别能力，在光线适中的环境下识别效果最佳。"
                ),
                QrQuestSection(
                    "商品信息录入的准确性：",
                    "源头数据：二维码或条形码中存储的信息是由商家或生产商录入的，如果录入信息有误，扫码查询的结果也会不准确。\n更新及时性：商品信息如果未及时更新，也可能导致查询结果与实际情况不符。"
                ),
                QrQuestSection(
                    "如何提高扫码查询商品信息的准确性：",
                    "使用官方或可靠的扫码工具：许多品牌会提供官方应用程序或小程序，这些工具经过优化，能够提供更准确、更权威的商品信息。\n检查信息的完整性和一致性：扫码后获取的商品信息应与产品包装上的描述一致，包括生产日期、生产厂家、批次号等。\n验证信息的真实性：可以通过生产厂家的官方网站、客服热线或专业的防伪查询平台进一步验证商品信息的真实性。\n确保二维码或条形码的完整性：在扫描前，检查二维码或条形码是否清晰、完整，避免扫描损坏或模糊的码。"
                ),
                QrQuestSection(
                    "",
                    "总体来说，扫码查询商品信息是一种便捷且相对准确的方式，但在实际使用中仍需注意上述因素，以确保查询结果的可靠性。"
                )
            )
        )
    )
    /**
     * Written as a block-bodied getter that returns a local value, which behaves the same as the
     * expression-bodied getters around it and still builds anew on each access.
     */
    private val type3 get(): QrQuestContent {
        // The question text is passed positionally rather than as title =, so it relies on the
        // constructor's first parameter order.
        val content = QrQuestContent(
            "如何通过扫码链接wifi?",
            sections = QrQuestSectionList.sectionsOf(
                arrayOf(
                    QrQuestSection(
                        "一、生成WiFi二维码",
                        "获取WiFi信息：需要知道WiFi网络的名称（SSID）、密码以及加密类型（如WPA/WPA2）。可以使用在线工具（如mywifisign、UU在线工具等）生成WiFi二维码。\n" +
                                "输入WiFi信息：在生成器中输入网络名称、密码和加密类型，点击“生成”按钮，下载生成的二维码图片。"
                    ),
                    QrQuestSection(
                        "二、使用设备扫描二维码连接WiFi",
                        "（一）手机连接WiFi\n" +
                                "华为手机：打开WLAN设置，点击已连接的WiFi网络，查看二维码并连接。\n" +
                                "苹果手机：打开相机应用，对准二维码，系统会自动识别并弹出连接提示，点击“加入”即可完成连接。\n" +
                                "OPPO手机：打开WLAN设置，点击“扫一扫”功能，扫描二维码。\n" +
                                "小米手机：打开WLAN设置，点击已连接的WiFi网络，扫描二维码。\n" +
                                "vivo手机：打开WLAN设置，点击已连接的WiFi网络，扫描二维码。"
                    ),
                    QrQuestSection(
                        "三、注意事项",
                        "确保二维码来源可靠：避免扫描来源不明的二维码，以防连接到恶意网络。\n" +
                                "检查二维码完整性：确保二维码清晰、完整，避免扫描失败。\n" +
                                "验证网络信息：扫描后确认显示的网络名称和密码是否正确。\n" +
                                "使用安全工具：在公共WiFi环境下，建议使用防火墙或VPN等安全工具保护个人信息。"
                    ),
                    QrQuestSection(
                        "",
                        "通过以上步骤，您可以快速通过扫码连接WiFi，享受便捷的网络体验。"
                    )
                )
            )
        )
        // As in type2, the final section has an empty heading and holds only a closing sentence.
        return content
    }

    /**
     * Six sections with numbered headings; the numbers are part of the heading text, not
     * generated. Kotlin accepts the trailing comma after the last arrayOf element.
     */
    private val type4 get() = QrQuestContent(
        title = "文字提取不精准怎么办？",
        sections = QrQuestSectionList.sectionsOf(
            arrayOf(
                QrQuestSection(
                    "1. 图像质量问题",
                    "分辨率低：图像模糊或像素不足，导致OCR难以识别字符。\n" +
                            "光线不均匀：过亮、过暗或反光会影响文字区域的清晰度。\n" +
                            "背景干扰：复杂的背景或与文字颜色相近的背景会干扰识别。"
                ),
                QrQuestSection(
                    "2. 语言和字符集限制",
                    "多语言混合：如果文本包含多种语言或特殊符号，OCR可能无法准确处理。\n" +
                            "生僻字或符号：一些罕见字符或特殊符号可能不在OCR的识别范围内。"
                ),
                QrQuestSection(
                    "3. OCR技术局限性",
                    "算法精度：不同OCR引擎的识别能力差异较大，低质量引擎容易出错。\n" +
                            "训练数据不足：OCR模型如果未针对特定场景（如手写、复杂背景）进行充分训练，识别效果会下降。"
                ),
                QrQuestSection(
                    "4. 文件格式问题",
                    "扫描件质量差：纸质文件扫描时可能出现扭曲、阴影或污渍。\n" +
                            "PDF格式问题：某些PDF文件是图像格式而非文本格式，OCR需要额外处理。"
                ),
                QrQuestSection(
                    "5. 人为因素",
                    "书写不规范：手写文字潦草或笔画不清晰。\n" +
                            "文档损坏：文档有折痕、污渍或缺失部分内容。"
                ),
                QrQuestSection(
                    "6. 如何提高OCR精度?",
                    "优化图像质量：确保图像清晰、光线均匀、背景干净。\n" +
                            "选择适合的OCR工具：根据需求选择支持多语言、多字体或特定场景的OCR工具。\n" +
                            "预处理图像：使用图像处理技术（如二值化、去噪）提升识别效果。\n" +
                            "人工校对：对OCR结果进行人工检查和修正。"
                ),
            )
        )
    )


    // Unknown types fall back to the first question.
    fun get(type: Int) = when (type) {
        // Worked cases: get(2) builds type2 and get(4) builds type4. get(1) has no branch of its
        // own and reaches type1 through else, just as get(0) or get(99) do.
        2 -> type2
        3 -> type3
        4 -> type4
        else -> type1
    }
}

/*
 * Holds the business licence fields, each a WordsResponse, exposed by getters only. With no
 * setters, they are filled by field-level deserialization, and a key the answer lacks leaves its
 * field null, so callers must check each getter before use.
 */
package com.solrabex.qrcode.lingshi.tool.bean;

import java.io.Serializable;

/**
 * 营业执照的各个字段，键名与识别服务的 words_result 一致。
 */
public class ResultsResponse implements Serializable {
    /**
     * Java accepts these Chinese identifiers; the field name itself is the key, so translating or
     * renaming a field stops it being filled.
     */
    private WordsResponse 社会信用代码;
    private WordsResponse 组成形式;
    private WordsResponse 经营范围;
    private WordsResponse 成立日期;
    private WordsResponse 法人;
    private WordsResponse 注册资本;
    private WordsResponse 证件编号;
    private WordsResponse 地址;
    private WordsResponse 单位名称;
    private WordsResponse 有效期;
    private WordsResponse 核准日期;
    private WordsResponse 类型;

    public WordsResponse get社会信用代码() {
        return 社会信用代码;
    }

    public WordsResponse get组成形式() {
        return 组成形式;
    }

    public WordsResponse get经营范围() {
        return 经营范围;
    }

    public WordsResponse get成立日期() {
        return 成立日期;
    }

    public WordsResponse get法人() {
        return 法人;
    }

    public WordsResponse get注册资本() {
        return 注册资本;
    }

    public WordsResponse get证件编号() {
        return 证件编号;
    }

    public WordsResponse get地址() {
        return 地址;
    }

    public WordsResponse get单位名称() {
        return 单位名称;
    }

    public WordsResponse get有效期() {
        return 有效期;
    }

    public WordsResponse get核准日期() {
        return 核准日期;
    }

    public WordsResponse get类型() {
        return 类型;
    }
}

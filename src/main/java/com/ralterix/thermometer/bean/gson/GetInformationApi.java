package com.ralterix.thermometer.bean.gson;

import com.ralterix.thermometer.bean.mode.BabyKnowledge;

import java.util.List;

/**
 * 健康知识列表的返回
 */
public class GetInformationApi extends BaseHttpResponse {
    private List<BabyKnowledge> data;
}

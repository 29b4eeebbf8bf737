package com.ralterix.thermometer.bean.gson;

import com.ralterix.thermometer.bean.mode.BabyKnowledge;

import java.util.List;

/**
 * Reply with the health knowledge list.
 */
public class GetInformationApi extends BaseHttpResponse {
    private List<BabyKnowledge> data;
}

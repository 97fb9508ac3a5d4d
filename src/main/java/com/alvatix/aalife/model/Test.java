/*
 * A standalone main that uses fastjson to parse a sample reply into ServerTypeResponse and then
 * turns its data.objects back into ServerType objects. It also prints a formatted prompt and a
 * substring.
 */
package com.alvatix.aalife.model;

import com.alibaba.fastjson.JSON;
import com.alvatix.aalife.model.res.ServerTypeResponse;

public class Test {
    public static void main(String[] args) {
        String json =  "{\n" +
                "    \"code\": \"200\",\n" +
                "    \"success\": true,\n" +
                "    \"message\": \"成功\",\n" +
                "    \"data\": {\n" +
                "        \"objects\": [\n" +
                "            {\n" +
                "                \"id\": \"001\",\n" +
                "                \"name\": \"酒吧\",\n" +
                "                \"minFee\": 100\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"002\",\n" +
                "                \"name\": \"KTV\",\n" +
                "                \"minFee\": 20\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}";

        ServerTypeResponse res1 = JSON.parseObject(json, ServerTypeResponse.class);
        // The objects list is written back to JSON so that parseArray can rebuild it as typed
        // ServerType instances. The resulting list is not kept.
        String json2 = JSON.toJSONString(res1.data.objects);
        JSON.parseArray(json2, ServerType.class);
        // %s accepts the int 12 and prints it as "12".
        System.out.println(String.format("%s悬赏此座位%s元，\n加入此位置需要等%s审核\n是否加入此红包位？", "xxx", 12, "ddd"));
        // "EditDialog:" is 11 characters long, so substring(11) prints "1234".
        System.out.println("EditDialog:1234".substring(11));
    }
}

/*
 * Sends an avatar URL that has Chinese characters in it, then reads the user detail back and
 * checks that the URL came back unchanged, along with the registered phone.
 */
package com.dratevex.ResumeArtifact.http;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.model.UserAll;
import com.dratevex.ResumeArtifact.model.UserPass;

import org.junit.Test;

public class BaseAPITest extends BackendCase {

    @Test
    public void avatarWithChineseComesBackInUserDetail() throws Exception {
        String phone = logInNewUser();
        int uid = UserPass.getInstance().getUserid();
        String updated = reply(cb -> BaseAPI.UpdateAvatar("http://x/头像.jpg", uid, cb));
        assertEquals(200, JSON.parseObject(updated, UserAll.class).getError().getCode());

        String detail = reply(cb -> BaseAPI.GetUserDetail(uid, cb));
        // The result is parsed as a plain JSONObject, so it can read keys that UserMessage lacks,
        // such as "mobile".
        JSONObject user = JSON.parseObject(JSON.parseObject(detail, UserAll.class).getResult());
        assertEquals("http://x/头像.jpg", user.getString("avatar"));
        assertEquals(phone, user.getString("mobile"));
    }
}

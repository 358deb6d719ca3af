package com.dratevex.ResumeArtifact.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        final String[] reply = new String[1];
        BaseAPI.UpdateAvatar("http://x/头像.jpg", uid, keep(reply));
        waitFor(() -> reply[0] != null);
        assertEquals(200, JSON.parseObject(reply[0], UserAll.class).getError().getCode());

        reply[0] = null;
        BaseAPI.GetUserDetail(uid, keep(reply));
        waitFor(() -> reply[0] != null);
        JSONObject user = JSON.parseObject(JSON.parseObject(reply[0], UserAll.class).getResult());
        assertEquals("http://x/头像.jpg", user.getString("avatar"));
        assertEquals(phone, user.getString("mobile"));
    }

    @Test
    public void unreachableServerGivesFailure() throws Exception {
        BaseURL.BASE_URL = "http://127.0.0.1:1/";
        final String[] reply = new String[1];
        BaseAPI.GetUserDetail(1, keep(reply));
        waitFor(() -> reply[0] != null);
        assertTrue(reply[0], reply[0].startsWith("failure: "));
    }
}

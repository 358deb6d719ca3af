/*
 * Tests the two data services. Against the local backend, a new user's list fills after an update
 * request, and the list is read once it is no longer empty. The fun-list service gives fixed
 * entries with no request.
 */
package com.dratevex.ResumeArtifact.dataservice;

import static org.junit.Assert.assertEquals;

import com.dratevex.ResumeArtifact.BackendCase;
import com.dratevex.ResumeArtifact.R;
import com.dratevex.ResumeArtifact.http.BaseAPI;
import com.dratevex.ResumeArtifact.model.EnterpriseResult;
import com.dratevex.ResumeArtifact.model.Funny;
import com.dratevex.ResumeArtifact.model.UserPass;

import org.junit.Test;

import java.util.List;

public class DataServicesTest extends BackendCase {

    @Test
    public void enterpriseServiceFillsTheNewEnterprisesOfTheUser() throws Exception {
        logInNewUser();
        reply(cb -> BaseAPI.UpdateEnterpriseType(UserPass.getInstance().getUserid(), 1, 1, cb));
        final EnterpriseServiceData data = new EnterpriseServiceData();
        final List<EnterpriseResult> first = data.SetEnterpriseOne();
        // SetEnterpriseOne returns its list at once and fills it later, so the test waits until it
        // is no longer empty.
        waitFor(() -> !first.isEmpty());
        StringBuilder ids = new StringBuilder();
        for (EnterpriseResult e : first) ids.append(e.getId()).append(' ');
        // Ten ids in order, starting after 1.
        assertEquals("2 3 4 5 6 7 8 9 10 11", ids.toString().trim());
    }

    @Test
    public void funnyServiceGivesTenEntries() {
        List<Funny> list = new FunnyServiceData().GetFunnyList();
        // Each of the ten entries must have the same name and the same two images.
        assertEquals(10, list.size());
        for (Funny f : list) {
            assertEquals("爆囧，整个人都不好了。", f.getFunnyName());
            assertEquals(R.drawable.dian, f.getFunnyStartImage());
            assertEquals(R.drawable.xiangyou, f.getFunnyEndImage());
        }
    }
}

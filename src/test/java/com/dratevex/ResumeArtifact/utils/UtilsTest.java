/*
 * Checks ClassPathResource's phone and email validators against lists of accepted and rejected
 * inputs, and labels each assertion with the input it tested.
 */
package com.dratevex.ResumeArtifact.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void mobileNumbers() {
        for (String ok : new String[] {"13012345678", "15012345678", "15912345678", "18012345678", "18912345678"}) {
            assertTrue(ok, ClassPathResource.isMobileNO(ok));
        }
        // Rejected inputs include the prefixes 154, 181 and 147, ten and twelve digits, a letter
        // and the empty string.
        for (String bad : new String[] {"", "15412345678", "18112345678", "14712345678", "1381234567", "138123456789", "1381234567a"}) {
            assertFalse(bad, ClassPathResource.isMobileNO(bad));
        }
    }

    @Test
    public void emails() {
        for (String ok : new String[] {"a@b.com", "a_b-1@c-d.cn", "ab@c.com.cn"}) {
            assertTrue(ok, ClassPathResource.isEmail(ok));
        }
        // Endings of one or four letters are rejected, as are a missing @, a doubled @ and a
        // space.
        for (String bad : new String[] {"", "ab.com", "a@b", "a@b.c", "a@b.info", "a b@c.com", "a@@b.com"}) {
            assertFalse(bad, ClassPathResource.isEmail(bad));
        }
    }
}

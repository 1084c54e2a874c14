/*
 * Robolectric tests that write through UserCacheManager and ExpressCompanyUtils and read straight
 * back. Each test therefore checks a round trip within one run, not storage kept between runs.
 */
package com.brirafen.couriers.data;

import static org.junit.Assert.assertEquals;

import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.data.express.ExpressCompanyUtils;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.db.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The logged-in user and the express companies live in the app's greenDAO database. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @Test
    public void loggedInUserSurvivesSaveAndRead() {
        UserInfo user = new UserInfo();
        user.setAccountId("7");
        user.setAccountMobile("13800138000");
        user.setToken("tok");
        UserCacheManager.saveUserInfo(user);

        UserInfo read = UserCacheManager.getUserInfo();
        // All three fields set before saving come back from getUserInfo.
        assertEquals("7", read.getAccountId());
        assertEquals("13800138000", read.getAccountMobile());
        assertEquals("tok", read.getToken());
    }

    @Test
    public void companyCacheAnswersIdAndName() {
        ExpressCompanyUtils.saveCompanies(Arrays.asList(
                new ExpressCompany(null, "顺丰", "3", 0f, "", "", "S", false, false, 1),
                new ExpressCompany(null, "圆通", "5", 0f, "", "", "Y", false, false, 2)));

        // Lookups work both ways, id to name and name to id.
        assertEquals("圆通", ExpressCompanyUtils.getCompanyName("5"));
        assertEquals("3", ExpressCompanyUtils.getCompanyId("顺丰"));
        // An id with no company gives an empty string rather than null.
        assertEquals("", ExpressCompanyUtils.getCompanyName("9"));
        // With both companies saved, argument 2 yields one of them and 0 yields both, so 0 applies
        // no filter here.
        assertEquals(1, ExpressCompanyUtils.getExpressCompanies(2).size());
        assertEquals(2, ExpressCompanyUtils.getExpressCompanies(0).size());
    }
}
